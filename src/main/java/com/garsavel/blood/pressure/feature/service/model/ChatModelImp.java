/*
 * Fetches a page of messages between the signed-in user and one customer, and posts a reply,
 * turning each API stream into success or error calls on an IBaseListener. Each method builds a
 * fresh service from PressureMessageApiService.Factory, applies RxSchedulers.compose with a
 * lifecycle binding that ends the stream when the activity reaches DESTROY, and subscribes through
 * PressureAPIObserver. Failures reach the listener wrapped in BaseException, so callers handle one
 * exception type.
 */
package com.garsavel.blood.pressure.feature.service.model;

import cn.oblenix.common.core.exception.BaseException;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;
import com.garsavel.blood.pressure.module.network.service.PressureMessageApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class ChatModelImp implements IChatModel {

    @Override
    public void getChatList(BaseActivity activity, String uid, String customer_id, int message_id, int page_size, IBaseListener<List<ChatInfo>> listener) {
        // message_id and page_size are passed through unchanged; ChatActivity sends -1 for its
        // first page and afterwards the rid of the top row of the last page it received.
        PressureMessageApiService.Factory.create().getCustomerCare(uid, customer_id, message_id, page_size).compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(activity, new PressureAPICallback<List<ChatInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(List<ChatInfo> t) {
                        listener.onSuccess(t);
                    }
                }));
    }

    @Override
    public void sendMsgRequest(BaseActivity activity, SendMsgData data, IBaseListener<SendMsgResponse> listener) {
        // The request body comes from SendMsgData.toRequestBody(); once the activity is destroyed
        // the lifecycle binding ends the stream, so neither listener method runs for a reply still
        // in flight.
        PressureMessageApiService.Factory.create().replyMsg(data.toRequestBody()).compose(RxSchedulers.compose(activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(activity, new PressureAPICallback<SendMsgResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(SendMsgResponse t) {
                        listener.onSuccess(t);
                    }
                }));
    }
}
