/*
 * Drives the customer-care chat against a BackendServer that is started before each test and
 * stopped after it. One test follows a user's message to the agent console and the agent's reply
 * back. The others check that blank text is never sent and that failed image sends are marked and
 * resent. The user and agent sessions are switched by logging in through AppTestSupport, which
 * replaces the session held by UserManager. The tests wait for sendStatus 0 after a send goes
 * through and for 2 after it fails, polling the adapter's rows.
 */
package com.garsavel.blood.pressure.feature.chat.view;

import static com.garsavel.blood.pressure.AppTestSupport.login;
import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.service.view.ChatActivity;
import com.garsavel.blood.pressure.feature.mine.MineTestSupport;
import com.garsavel.blood.pressure.feature.service.view.CustomerServiceActivity;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureMessageApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerCareActivityTest {
    /**
     * Kept as a field because the image test stops and restarts it part-way through.
     */
    private BackendServer server;

    @Before
    public void startBackend() {
        // Besides starting the server, this clears the app's static singletons and points the
        // pressure.backend property at the new server.
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void userMessageReachesTheAgentsListAndTheReplyComesBack() {
        // Type 4 with a device id signs in the chatting user; the agent signs in later with type 5
        // and an e-mail.
        UserDetailInfo user = login(4, "device-1", null);
        CustomerCareActivity userChat = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        send(userChat, "My cuff shows E2");
        // The send finishes on a network thread, so this polls the main looper until the one row
        // reports status 0.
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 0);

        // The agent's console lists the user with the message; the row opens their conversation.
        UserDetailInfo agent = login(5, null, "care@pressure.example");
        // Pins that the user record names this agent through its c_cid.
        assertEquals(agent.getUserid(), user.getC_cid());
        CustomerServiceActivity console = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        RecyclerView list = console.findViewById(R.id.rv_chat_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("My cuff shows E2", text(list, 0, R.id.tv_message));
        // The row's click starts ChatActivity; the intent is taken from Robolectric's
        // started-activity queue and used to build that screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(console).getNextStartedActivity();
        ChatActivity agentChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The agent's chat first loads the user's one message before the reply is typed.
        waitUntil(() -> rows(agentChat).size() == 1);
        send(agentChat, "Please check the tube");
        waitUntil(() -> rows(agentChat).size() == 2 && rows(agentChat).get(1).getSendStatus() == 0);

        // Back on the user's side, the chat shows the reply as a received text.
        UserManager.getInstance().login(user);
        // A freshly built chat loads its history from the server, so both messages appear without
        // any push.
        CustomerCareActivity again = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        waitUntil(() -> rows(again).size() == 2);
        RecyclerView chat = again.findViewById(R.id.rv_chat);
        // Position 1 is the agent's reply; both its view type and its text are checked.
        assertEquals(2, chat.getAdapter().getItemViewType(1));
        assertEquals("Please check the tube", text(chat, 1, R.id.id_text));
    }

    @Test
    public void blankMessageIsNotSent() {
        UserDetailInfo user = login(4, "device-1", null);
        CustomerCareActivity userChat = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        send(userChat, "   ");
        // Checked at once rather than waited for: whitespace-only text adds no row at all.
        assertEquals(0, rows(userChat).size());

        send(userChat, "Hello");
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 0);
        // Exactly one message stored on the server shows the blank send never went out, not even
        // after "Hello".
        assertEquals(1, PressureMessageApiService.Factory.create()
                .getCustomer(user.getUserid(), null, -1, 30).blockingFirst().getData().size());
    }

    @Test
    public void anImageThatCouldNotGoOutIsMarkedFailedAndResentWithItsUploadedAddress() throws IOException {
        UserDetailInfo user = login(4, "device-1", null);
        CustomerCareActivity userChat = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        // A plain file where the uploads' folder belongs makes the upload fail, as no network would.
        File uploads = new File(userChat.getFilesDir(), "amplify");
        // An empty file named amplify now occupies the path where the upload folder would be
        // created.
        Files.write(uploads.toPath(), new byte[0]);
        pickGif(userChat);
        // One row with status 2: the failed image stays in the chat instead of being dropped.
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 2);

        // The resend uploads the image again; this time the message itself cannot reach the server.
        uploads.delete();
        // With the blocking file gone the upload can succeed, but the stopped server makes the
        // message post fail.
        server.stop();
        resend(userChat);
        // Still one row, so a resend updates the existing row rather than adding a new one.
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 2);
        // The row object is kept so the next resend can be watched on the same instance.
        ChatInfo row = rows(userChat).get(0);

        server.start();
        // The property is set again from baseUrl after the restart, as startBackend does.
        System.setProperty("pressure.backend", server.baseUrl());
        resend(userChat);
        // Waiting on the saved row shows the successful resend updates it in place.
        waitUntil(() -> row.getSendStatus() == 0);
        String sent = PressureMessageApiService.Factory.create()
                .getCustomer(user.getUserid(), null, -1, 30).blockingFirst().getData().get(0).getMsg_body();
        // The server's stored body is an https address, and it equals the row's body, so the image
        // went out by its uploaded address.
        assertTrue(sent, sent.startsWith("https://"));
        assertEquals(row.getMsg_body(), sent);
    }

    @Test
    public void anAgentsImageThatCouldNotBeUploadedIsMarkedFailed() throws IOException {
        UserDetailInfo user = login(4, "device-1", null);
        login(5, null, "care@pressure.example");
        ServiceChatInfo thread = new ServiceChatInfo();
        // The thread is built by hand instead of through the console, naming the user by device-1
        // and their userid.
        thread.setCustomerUid(new ServiceChatInfo.CustomerInfo(null, "device-1", "Guest", user.getUserid()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatinfo", thread);
        ChatActivity agentChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The same plain file blocks the agent's upload.
        Files.write(new File(agentChat.getFilesDir(), "amplify").toPath(), new byte[0]);
        pickGif(agentChat);
        waitUntil(() -> rows(agentChat).size() == 1 && rows(agentChat).get(0).getSendStatus() == 2);
    }

    /** Picks one GIF, which the picker hands back uncompressed. */
    private static void pickGif(Activity activity) throws IOException {
        // Opens the picker, then MineTestSupport answers it with tube.gif.
        activity.findViewById(R.id.iv_picture).performClick();
        MineTestSupport.pickPhotos(activity, "tube.gif");
    }

    private static void resend(Activity activity) {
        RecyclerView chat = activity.findViewById(R.id.rv_chat);
        // Only row 0 is ever resent, which is all the image test holds.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_resend).performClick();
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_content)).setText(text);
        // The text is set before the tap because the send button reads the field.
        activity.findViewById(R.id.tv_send).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<ChatInfo> rows(Activity activity) {
        RecyclerView chat = activity.findViewById(R.id.rv_chat);
        // This is the adapter's own data list, so repeated calls see new rows and status changes.
        return ((BaseQuickAdapter<ChatInfo, ?>) chat.getAdapter()).getData();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Needs the row to be laid out; findViewHolderForAdapterPosition returns null for a
        // position without a view.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
