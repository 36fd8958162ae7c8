/*
 * Bridges the chat screen and its model: each request takes the current activity from the base
 * presenter, runs through the model, and reports back to the view by callback. Loading history
 * ends in either a list of messages or a bare failure signal. Sending carries the caller's own
 * ChatInfo row through the callback, so the view can mark that exact row sent or failed.
 */
package com.garsavel.blood.pressure.feature.chat.presenter;

import cn.oblenix.common.core.exception.BaseException;

import com.garsavel.blood.pressure.base.BasePresenter;
import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.feature.chat.model.ChatModelImp;
import com.garsavel.blood.pressure.feature.chat.model.IChatModel;
import com.garsavel.blood.pressure.feature.chat.view.IChatView;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;

import java.util.List;

public class ChatPresenter extends BasePresenter<IChatModel, IChatView> {

    /**
     * The model is created here and bound together with the view, so mModel and mView are set
     * before any request method runs.
     */
    public ChatPresenter(IChatView view) {
        attachModelView(new ChatModelImp(), view);
    }


    public void getChatList(String uid, String cid, int messageId, int size) {
        mModel.getChatList(getBaseActivity(), uid, cid, messageId, size, new IBaseListener<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> data) {
                mView.onLoadMeassageSuccess(data);
            }

            @Override
            public void onError(BaseException exception) {
                mView.onLoadFaile();
            }
        });
    }


    public void sendMsgRequest(SendMsgData data, ChatInfo send_info) {
        mModel.sendMsgRequest(getBaseActivity(), data, new IBaseListener<SendMsgResponse>() {
            @Override
            public void onSuccess(SendMsgResponse data) {
                mView.sendSuccess(data, send_info);
            }

            @Override
            public void onError(BaseException exception) {
                mView.sendFaile(send_info);
            }
        });
    }

}
