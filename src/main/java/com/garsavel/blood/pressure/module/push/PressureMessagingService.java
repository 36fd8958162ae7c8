/*
 * Turns pushed data into stored chat messages and notifications, and reports new push tokens to
 * the backend. onMessageReceived drops anything whose type is not "1", fills a ServiceMessage from
 * the data map, inserts it through the DAO, posts it on the EventBus and then calls
 * showNotification. All chat notifications share one channel and one notification id. onNewToken
 * sends the token with the device's Android id only while UserManager holds a user.
 */
package com.garsavel.blood.pressure.module.push;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.oblenix.common.core.module.network.RxSchedulers;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqToken;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Receives pushed chat messages. A chat message carries type "1" (as the chat notification that
 * opens MainActivity does), userid (the receiver), send_from, msg_body, msg_type and ctime
 * (milliseconds). It is stored unread for the receiver, which raises the unread count, and posted
 * as "service_message" to the open chat screens and MainActivity, and shown as a notification whose
 * tap starts MainActivity with type 1 and the userid, which opens the chat.
 */
public class PressureMessagingService extends FirebaseMessagingService {
    /**
     * Compared with the data's "type"; any other value, or no value, returns before anything is
     * stored.
     */
    private static final String TYPE_CHAT = "1";
    /**
     * Channel id, created again before each notify; creating a channel that already exists leaves
     * its importance as it is.
     */
    private static final String CHANNEL_CHAT = "service_message";
    /**
     * One id for every chat notification, so a newer message replaces the notification already
     * shown instead of stacking.
     */
    private static final int NOTIFICATION_CHAT = 1;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (!TYPE_CHAT.equals(data.get("type"))) {
            return;
        }
        ServiceMessage serviceMessage = new ServiceMessage();
        serviceMessage.setSendFrom(data.get("send_from"));
        serviceMessage.setMsg_body(data.get("msg_body"));
        // msg_type and ctime must be present and numeric: a missing or malformed value throws
        // NumberFormatException here, before the insert, so nothing is stored, posted or shown.
        serviceMessage.setMsg_type(Integer.parseInt(data.get("msg_type")));
        serviceMessage.setSendTime(Long.parseLong(data.get("ctime")));
        // The receiver's userid goes into blong, and showNotification later puts it into the tap
        // intent.
        serviceMessage.setBlong(data.get("userid"));
        DbHelper.getInstance().getDaoSession().getServiceMessageDao().insert(serviceMessage);
        // Subscribers get the message only when their tag matches this exact string.
        EventBus.getDefault().post(serviceMessage, "service_message");
        showNotification(serviceMessage);
    }

    private void showNotification(ServiceMessage serviceMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An int extra, while the push data carries its type as the string "1".
        intent.putExtra("type", 1);
        intent.putExtra("userid", serviceMessage.getBlong());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the latest
        // userid; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_CHAT, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.pressure_label_notification_channel_chat))
                .build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_CHAT)
                .setSmallIcon(R.mipmap.pressure_ic_logo)
                .setContentTitle(getString(R.string.pressure_title_customer_service))
                .setContentText(serviceMessage.getMsg_type() == 1 ? serviceMessage.getMsg_body() : getString(R.string.pressure_text_picture_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_CHAT, builder.build());
    }

    /**
     * A new token is sent to the backend for the signed-in user; without one, the next login sends
     * it as reg_token.
     */
    @Override
    public void onNewToken(String token) {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqToken reqToken = new ReqToken();
        reqToken.setRegistration_token(token);
        // The token is sent together with this device's Android id from PressureUtil.
        reqToken.setDevice_id(PressureUtil.getAndroidId(this));
        PressureApiService.Factory.create().updateToken(reqToken.toRequestBody())
                .compose(RxSchedulers.compose(null))
                .subscribe(new PressureAPIObserver<>(null, new PressureAPICallback<Object>() {
                    // The result is ignored.
                    @Override
                    public void onNext(Object object) {
                    }

                    // Errors are swallowed, and nothing here retries the update.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }
}
