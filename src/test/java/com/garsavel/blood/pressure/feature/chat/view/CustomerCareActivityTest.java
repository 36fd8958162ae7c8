package com.garsavel.blood.pressure.feature.chat.view;

import static com.garsavel.blood.pressure.AppTestSupport.login;
import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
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
import com.garsavel.blood.pressure.feature.service.view.CustomerServiceActivity;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureMessageApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerCareActivityTest {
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
    public void userMessageReachesTheAgentsListAndTheReplyComesBack() {
        UserDetailInfo user = login(4, "device-1", null);
        CustomerCareActivity userChat = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        send(userChat, "My cuff shows E2");
        // Waits for the server to take the message, which shows as a send status of 0.
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 0);

        // The agent's console lists the user with the message; the row opens their conversation.
        UserDetailInfo agent = login(5, null, "care@pressure.example");
        // The user has been assigned to this agent, so the agent's console lists them.
        assertEquals(agent.getUserid(), user.getC_cid());
        CustomerServiceActivity console = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        RecyclerView list = console.findViewById(R.id.rv_chat_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("My cuff shows E2", text(list, 0, R.id.tv_message));
        // Opening the row starts the chat screen; its intent is built into the agent's chat below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(console).getNextStartedActivity();
        ChatActivity agentChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitUntil(() -> rows(agentChat).size() == 1);
        send(agentChat, "Please check the tube");
        // The reply comes after the user's message, as row 1.
        waitUntil(() -> rows(agentChat).size() == 2 && rows(agentChat).get(1).getSendStatus() == 0);

        // Back on the user's side, the chat shows the reply as a received text.
        UserManager.getInstance().login(user);
        CustomerCareActivity again = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        waitUntil(() -> rows(again).size() == 2);
        RecyclerView chat = again.findViewById(R.id.rv_chat);
        // View type 2 marks a received text in this chat's adapter.
        assertEquals(2, chat.getAdapter().getItemViewType(1));
        assertEquals("Please check the tube", text(chat, 1, R.id.id_text));
    }

    @Test
    public void blankMessageIsNotSent() {
        UserDetailInfo user = login(4, "device-1", null);
        CustomerCareActivity userChat = Robolectric.buildActivity(CustomerCareActivity.class).setup().get();
        // A message that is only spaces adds no row.
        send(userChat, "   ");
        assertEquals(0, rows(userChat).size());

        send(userChat, "Hello");
        waitUntil(() -> rows(userChat).size() == 1 && rows(userChat).get(0).getSendStatus() == 0);
        // The server also has exactly one message, so the blank one never reached it.
        assertEquals(1, PressureMessageApiService.Factory.create()
                .getCustomer(user.getUserid(), null, -1, 30).blockingFirst().getData().size());
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_content)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<ChatInfo> rows(Activity activity) {
        RecyclerView chat = activity.findViewById(R.id.rv_chat);
        return ((BaseQuickAdapter<ChatInfo, ?>) chat.getAdapter()).getData();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
