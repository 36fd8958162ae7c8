/*
 * Implements the chat model on top of the message API service, issuing one request per call. Each
 * request runs through the shared scheduler transform, bound to the activity until DESTROY, and
 * passes its result to the caller's IBaseListener. Errors are wrapped in BaseException before
 * being handed on, so listeners receive a single exception type. Once the activity is destroyed,
 * the binding disposes the request and the listener gets no further callback.
 */
package com.garsavel.blood.pressure.feature.chat.model;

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
    public void getChatList(BaseActivity baseActivity, String rows, String rowTime, int isPrev, int isNext, final IBaseListener<List<ChatInfo>> listener) {
        // rows, rowTime, isPrev and isNext are passed unchanged to getCustomer. A fresh service
        // instance is created for every call.
        PressureMessageApiService.Factory.create()
                .getCustomer(rows, rowTime, isPrev, isNext)
                .compose(RxSchedulers.compose(baseActivity, baseActivity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(
                        baseActivity, new PressureAPICallback<List<ChatInfo>>() {
                    @Override
                    public void onNext(List<ChatInfo> chatInfos) {
                        listener.onSuccess(chatInfos);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        listener.onError(new BaseException(tr));
                    }

                }));
    }

    @Override
    public void sendMsgRequest(BaseActivity baseActivity, SendMsgData sendMsgData, final IBaseListener<SendMsgResponse> listener) {
        PressureMessageApiService.Factory.create()
                .sendMsg(sendMsgData.toRequestBody())
                .compose(RxSchedulers.compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(baseActivity, new PressureAPICallback<SendMsgResponse>() {
                    @Override
                    public void onError(Throwable tr) {
                        listener.onError(new BaseException(tr));
                    }

                    @Override
                    public void onNext(SendMsgResponse sendMsgResponse) {
                        listener.onSuccess(sendMsgResponse);
                    }

                }));
    }

}
