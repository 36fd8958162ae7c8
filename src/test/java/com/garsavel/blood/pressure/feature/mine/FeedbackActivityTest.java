/*
 * Robolectric tests that drive FeedbackActivity end to end against a local BackendServer that each
 * test starts before it runs and stops after it. Before each test, the setup logs in and builds
 * the activity through setup(). The first test fills the form, attaches two photos through the
 * picker, submits, waits for the activity to finish and then reads what the server recorded. The
 * second test checks that the send button and the order number check refuse input without ever
 * reaching the server.
 */
package com.garsavel.blood.pressure.feature.mine;

import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendServer server;
    private FeedbackActivity feedback;

    @Before
    public void openFeedback() {
        // The backend is started and the user logged in before the activity is built, so the
        // activity can pick up the account's email on creation, as checked below.
        server = AppTestSupport.startBackend();
        AppTestSupport.login("ann@example.com");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        // Each test gets a fresh server, so records from one test never show up in another.
        server.stop();
    }

    @Test
    public void feedbackWithTwoPhotosAndAnOrderReachesTheServer() throws Exception {
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("The cuff stops at 180.");
        ((EditText) feedback.findViewById(R.id.edt_order)).setText("123-1234567-1234567");
        assertEquals("ann@example.com", MineTestSupport.text(feedback, R.id.edt_email));
        RecyclerView photos = feedback.findViewById(R.id.rv_img);
        // Tapping the first tile opens the photo picker, which pickPhotos answers with a result
        // instead of a real choice.
        photos.getChildAt(0).performClick();
        MineTestSupport.pickPhotos(feedback, "one.jpg", "two.gif");
        // Photo tiles appear after the picker result is handled: one per picked photo besides the
        // tile already there, so 1 + 2 = 3.
        waitUntil(() -> photos.getChildCount() == 3);
        feedback.findViewById(R.id.btn_commit).performClick();
        // Uploading and submitting run asynchronously; the activity finishing marks the end of the
        // submit, so the server's list is complete when read next.
        waitUntil(feedback::isFinishing);

        List<Map<String, Object>> sent = MineTestSupport.stored(server, "feedback");
        assertEquals(1, sent.size());
        assertEquals("The cuff stops at 180.", sent.get(0).get("content"));
        assertEquals("123-1234567-1234567", sent.get(0).get("order_id"));
        List<?> urls = (List<?>) sent.get(0).get("image_url");
        assertEquals(2, urls.size());
        // pickPhotos leaves two.gif uncompressed, so the second URL shows that the uncompressed
        // path is uploaded too.
        assertTrue(urls.get(0).toString().startsWith("https://uploads.example/public/") && urls.get(0).toString().endsWith("one.jpg"));
        assertTrue(urls.get(1).toString().endsWith("two.gif"));
    }

    @Test
    public void emptyTextOrABadOrderNumberIsRefused() {
        View send = feedback.findViewById(R.id.btn_commit);
        EditText text = feedback.findViewById(R.id.edt_feedback);
        // Text of only spaces counts as empty and keeps the button disabled.
        text.setText("   ");
        assertFalse(send.isEnabled());
        text.setText("Hello");
        assertTrue(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.edt_order)).setText("12-345");
        // With the order field holding "12-345", the click shows the order error instead of
        // sending, and the activity stays open.
        send.performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.tv_order_error).getVisibility());
        assertTrue(MineTestSupport.<List<?>>stored(server, "feedback").isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
