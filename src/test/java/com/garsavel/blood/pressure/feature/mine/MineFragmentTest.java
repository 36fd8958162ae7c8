/*
 * Robolectric tests of the Mine tab in MainActivity and the screens it opens, each run against a
 * fresh BackendServer. They save a first member on first login and check the header and family
 * tiles. They also edit a second member with a photo avatar, validate the email field, send a star
 * rating that leads on to feedback, and follow Contact us to chat and feedback. Activities started
 * by a click are built from the recorded intent with MineTestSupport.next. Private helpers find
 * views by class name or text and synthesize touches on the birthday wheel and rating bar.
 */
package com.garsavel.blood.pressure.feature.mine;

import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static com.garsavel.blood.pressure.feature.mine.MineTestSupport.next;
import static com.garsavel.blood.pressure.feature.mine.MineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.gender_view.GenderView;
import com.garsavel.blood.pressure.feature.chat.view.CustomerCareActivity;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The Mine tab in MainActivity, on a phone tall enough to show the whole menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MineFragmentTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void savedMembersShowOnTheMineTabAndInTheEditor() throws Exception {
        AppTestSupport.login("ann@example.com");
        // A first login asks for member 1's details before the main screen.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SetMemberInfoActivity.class)
                .putExtra("member_info_number", 0).putExtra("type", 1);
        // Index 0 addresses member 1; the test relies on "type" 1 making the editor open
        // MainActivity after saving, as asserted below.
        SetMemberInfoActivity editor = Robolectric.buildActivity(SetMemberInfoActivity.class, first).setup().get();
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Ann");
        ((ViewGroup) editor.findViewById(R.id.iv_gender)).getChildAt(0).performClick();
        // Returns the birthday the picker shows once the year has been changed. The same value
        // must come back when member 1 is reopened.
        String birthday = pickEarlierBirthday(editor);
        editor.findViewById(R.id.btn_commit).performClick();
        waitUntil(editor::isFinishing);

        // getNextStartedActivity consumes the intent, and openMain then clears any others, so
        // later next calls only see intents from the tabs.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = MineTestSupport.openMain();
        View mine = mineFragment(main).getView();
        RecyclerView family = mine.findViewById(R.id.rv_my_family);
        // The tab loads asynchronously; two tiles are expected, the saved member and an unnamed
        // second one shown as "User2" by its position.
        waitUntil(() -> "Ann".equals(text(mine, R.id.tv_user_name)) && family.getChildCount() == 2);
        assertEquals("Ann", text(family.getChildAt(0), R.id.tv_name));
        assertEquals("User2", text(family.getChildAt(1), R.id.tv_name));

        // Member 2 from its tile, with a photo as avatar.
        family.getChildAt(1).performClick();
        // Takes the intent started by the tile click and builds the editor for member 2 from it.
        SetMemberInfoActivity second = next(main, SetMemberInfoActivity.class);
        ((EditText) second.findViewById(R.id.edt_name)).setText("Grandpa");
        second.findViewById(R.id.iv_upload).performClick();
        MineTestSupport.pickPhotos(second, "face.gif");
        second.findViewById(R.id.btn_commit).performClick();
        // The tile cuts names over six characters.
        waitUntil(() -> "Grandp...".equals(laidOut(family, 1, R.id.tv_name)));
        UserDetailInfo.Member grandpa = UserManager.getInstance().getUserInfo().getMember_list().get(1);
        // The avatar URL minus its public storage prefix is used as a key; the uploaded photo is
        // expected as a local file under the "amplify" folder of the app's files directory.
        String key = grandpa.getAvatar().substring("https://storage.example/public/".length());
        assertTrue(new File(new File(main.getFilesDir(), "amplify"), key).isFile());

        // Member 1 again from the header: what was saved is shown.
        mine.findViewById(R.id.view_top).performClick();
        SetMemberInfoActivity again = next(main, SetMemberInfoActivity.class);
        assertEquals("Ann", text(again, R.id.edt_name));
        // Tapping the first child of the gender view in the first editor is expected to store
        // gender value 2.
        assertEquals(2, ((GenderView) again.findViewById(R.id.iv_gender)).getGender());
        assertEquals(birthday, text(again, R.id.tv_birth));
    }

    @Test
    public void anInvalidEmailBlocksSaving() {
        AppTestSupport.login("ann@example.com");
        SetMemberInfoActivity editor = Robolectric.buildActivity(SetMemberInfoActivity.class).setup().get();
        EditText email = editor.findViewById(R.id.edt_email);
        View save = editor.findViewById(R.id.btn_commit);
        email.setText("ann@");
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_email_error).getVisibility());
        email.setText("ann@example.com");
        assertTrue(save.isEnabled());
        // An empty email re-enables saving, so the field is optional and only a malformed value
        // blocks it.
        email.setText("");
        assertTrue(save.isEnabled());
    }

    @Test
    public void aRatingIsSentAndOpensFeedback() {
        AppTestSupport.login("ann@example.com");
        MainActivity main = MineTestSupport.openMain();
        RecyclerView menu = mineFragment(main).getView().findViewById(R.id.rv_mine);
        // Row 1 of the menu opens the rating dialog, and its content view is searched for the bar
        // and the commit button.
        menu.getChildAt(1).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        tapStar(dialog.findViewById(R.id.rating_bar), 4);
        dialog.findViewById(R.id.tv_commit).performClick();
        // The list is fetched once and then polled, so this relies on the server adding to the
        // same list object rather than replacing it.
        List<Map<String, Object>> comments = MineTestSupport.stored(server, "comments");
        waitUntil(() -> !comments.isEmpty());
        assertEquals(4, ((Number) comments.get(0).get("level")).intValue());
        // The feedback screen is started after the rating is sent, so the test waits for an intent
        // before taking it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, FeedbackActivity.class);
    }

    @Test
    public void contactUsLeadsToTheChatAndToFeedback() {
        AppTestSupport.login("ann@example.com");
        MainActivity main = MineTestSupport.openMain();
        View mine = mineFragment(main).getView();
        // An unnamed member is numbered from 1 in the header, as on its tile.
        assertEquals("User1", text(mine, R.id.tv_user_name));
        RecyclerView menu = mine.findViewById(R.id.rv_mine);
        // Row 3 of the menu is Contact us; both of its links are checked from the same screen,
        // each click consuming its own intent.
        menu.getChildAt(3).performClick();
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        contact.findViewById(R.id.tv_customer_service).performClick();
        assertEquals(CustomerCareActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        contact.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    /** A text of the list's row after the next frame has laid the list out again. */
    private static String laidOut(RecyclerView list, int row, int id) {
        // Lets 20 ms of main looper time pass so the pending rebind and layout run before the tile
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return text(list.getChildAt(row), id);
    }

    /**
     * Searches the fragments MainActivity has added; failing the test when none is a MineFragment
     * is clearer than a later null error.
     */
    private static MineFragment mineFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** Turns the year wheel of the birthday picker back and confirms; returns the date shown. */
    private static String pickEarlierBirthday(SetMemberInfoActivity editor) {
        String before = text(editor, R.id.tv_birth);
        editor.findViewById(R.id.constraint_birth).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The first WheelView in depth-first order is taken as the year wheel.
        View yearWheel = find(picker, "WheelView");
        long now = SystemClock.uptimeMillis();
        // Down at y 0, move to y 400 and up, all at the same time, make a fast 400-pixel downward
        // drag that turns the wheel to earlier years.
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 400, 0));
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        find(picker, "OK").performClick();
        String after = text(editor, R.id.tv_birth);
        // Requiring a changed date makes sure the later check compares a chosen birthday rather
        // than the default.
        assertNotEquals(before, after);
        return after;
    }

    /** The first view of the given class name, or the first text view with the given text. */
    private static View find(View view, String what) {
        // contentEquals compares the CharSequence text without turning it into a String first. The
        // search goes depth first, parent before children, and returns null when nothing in the
        // tree matches.
        if (view.getClass().getSimpleName().equals(what)
                || view instanceof TextView && what.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the given star (1 to 5) of the dialog's rating bar. */
    private static void tapStar(View ratingBar, int star) {
        float density = ratingBar.getResources().getDisplayMetrics().density;
        int size = Math.round(32 * density);
        int space = Math.round(12 * density);
        // Assumes five 32 dp stars with four 12 dp gaps, centred in the padded width. At density 1
        // with no padding and width 300, the row is 5*32 + 4*12 = 208. The integer offset is (300
        // - 208) / 2 = 46, so star 4 lands at 46 + 3*44 + 16 = 194.
        int row = 5 * size + 4 * space;
        float x = ratingBar.getPaddingLeft() + (ratingBar.getWidth() - ratingBar.getPaddingLeft() - ratingBar.getPaddingRight() - row) / 2
                + (star - 1) * (size + space) + size / 2f;
        long now = SystemClock.uptimeMillis();
        // Only an up event is sent, at y 1; the test relies on that alone selecting the star under
        // x.
        ratingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
