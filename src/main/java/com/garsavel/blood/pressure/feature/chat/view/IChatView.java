/*
 * Callbacks the chat presenter uses to hand the screen its history-loading outcomes and its send
 * results, each send result paired with the row that was sent.
 */
package com.garsavel.blood.pressure.feature.chat.view;

import com.garsavel.blood.pressure.base.IBaseView;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatView extends IBaseView {

    void  sendSuccess(SendMsgResponse data,ChatInfo chatInfo);

    void  sendFaile(ChatInfo chatInfo);

    void onLoadMeassageSuccess(List<ChatInfo> data);

    void onLoadFaile();
}
