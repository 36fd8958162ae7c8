/*
 * Follows one pushed customer-service message from arrival to read. A guest first writes to
 * customer service so the backend assigns an agent id. The messaging service then receives a push
 * built from a Bundle, stores it unread and raises the badge on MainActivity. Tapping the posted
 * notification goes back through MainActivity's new intent to CustomerCareActivity, and closing
 * the chat marks the message read and hides the badge.
 */
package com.garsavel.blood.pressure.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.chat.view.CustomerCareActivity;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.ServiceMessageDao;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureMessageApiService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PressureMessagingServiceTest {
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
    public void pushedMessageIsCountedUnreadUntilItsNotificationOpensTheChat() {
        // A user who has written to customer service, so they have an agent (c_cid).
        UserDetailInfo user = AppTestSupport.login(4, "device-1", null);
        // The user's first message goes to the backend, and its answer carries c_cid. That value
        // is copied onto the user, who is logged in again so UserManager holds it.
        SendMsgData first = new SendMsgData();
        first.setUserid(user.getUserid());
        first.setSend_from(user.getUserid());
        first.setMsg_body("Hello");
        first.setMsg_type(1);
        user.setC_cid(PressureMessageApiService.Factory.create().sendMsg(first.toRequestBody()).blockingFirst().getData().getC_cid());
        UserManager.getInstance().login(user);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.tv_float_red_dot);
        // The badge must be hidden before any push arrives.
        assertEquals(View.GONE, badge.getVisibility());

        Bundle data = new Bundle();
        // The message is addressed to the user and sent from the agent id obtained above. Every
        // value is a string because a RemoteMessage data map holds only strings.
        data.putString("type", "1");
        data.putString("userid", user.getUserid());
        data.putString("send_from", user.getC_cid());
        data.putString("msg_body", "How can we help?");
        data.putString("msg_type", "1");
        data.putString("ctime", String.valueOf(System.currentTimeMillis()));
        // setupService creates the service, and calling onMessageReceived directly delivers the
        // message without any push transport.
        Robolectric.setupService(PressureMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Idling the main looper runs the work the service posted, such as the badge update,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unread(user));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One unread message shows as the count 1.
        assertEquals("1", badge.getText().toString());

        // Tapping the notification brings MainActivity back with type 1 and the userid: it opens
        // the chat, and leaving the chat marks the message read.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification's content intent is a PendingIntent, and its shadow returns the Intent
        // it wraps. newIntent then delivers that Intent to the running MainActivity.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Clearing the started activities means getNextStartedActivity returns only what the tap
        // started.
        shadowOf(main.get()).clearNextStartedActivities();
        main.newIntent(tap);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CustomerCareActivity.class.getName(), open.getComponent().getClassName());
        // The chat is driven through pause, stop and destroy, and the test expects leaving it to
        // mark the message read.
        Robolectric.buildActivity(CustomerCareActivity.class, open).setup().pause().stop().destroy();
        // Idling again lets the read-state change and the badge refresh posted during teardown run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unread(user));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * This counts rows whose IsRead is false and whose Blong equals the user id, and both
     * conditions must hold.
     */
    private static long unread(UserDetailInfo user) {
        return DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder()
                .where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(user.getUserid()))
                .count();
    }
}
