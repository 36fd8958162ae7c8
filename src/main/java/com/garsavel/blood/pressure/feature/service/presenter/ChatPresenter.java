/*
 * Connects the chat screen to its model: the view asks for history or a send, the presenter calls
 * ChatModelImp with the activity from getBaseActivity(), and routes the outcome back to IChatView.
 * It keeps no state of its own beyond the model and view attached in the constructor.
 */
package com.garsavel.blood.pressure.feature.service.presenter;

import cn.oblenix.common.core.exception.BaseException;

import com.garsavel.blood.pressure.base.BasePresenter;
import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.feature.service.model.ChatModelImp;
import com.garsavel.blood.pressure.feature.service.model.IChatModel;
import com.garsavel.blood.pressure.feature.chat.view.IChatView;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;

import java.util.List;

public class ChatPresenter extends BasePresenter<IChatModel,IChatView> {

    public ChatPresenter(IChatView view) {
        attachModelView(new ChatModelImp(), view);
    }

    public void getChatList(String uid, String customer_id, int message_id, int page_size) {
        mModel.getChatList(getBaseActivity(), uid, customer_id , message_id , page_size , new IBaseListener<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> chatInfos) {
                mView.onLoadMeassageSuccess(chatInfos);
            }

            @Override
            public void onError(BaseException e) {
                // The exception itself is dropped; the view is only told that loading failed.
                mView.onLoadFaile();
            }
        });
    }

    /**
     * send_info is the row already shown in the list; it is carried through untouched so the view
     * can update that same row whether the send succeeds or fails.
     */
    public void sendMsgRequest(SendMsgData sendMsgData,ChatInfo send_info) {
        mModel.sendMsgRequest(getBaseActivity(), sendMsgData, new IBaseListener<SendMsgResponse>() {
            @Override
            public void onSuccess(SendMsgResponse sendMsgResponse) {
                mView.sendSuccess(sendMsgResponse,send_info);
            }

            @Override
            public void onError(BaseException e) {
                mView.sendFaile(send_info);
            }
        });
    }
}
