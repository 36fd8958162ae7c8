/*
 * Declares the chat data operations: loading the message history and sending a message. Each takes
 * the calling activity and reports its result asynchronously to an IBaseListener.
 */
package com.garsavel.blood.pressure.feature.chat.model;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.base.IBaseModel;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatModel extends IBaseModel {

    // 获取聊天记录
    void getChatList(BaseActivity baseActivity, String rows, String rowTime, int isPrev, int isNext, IBaseListener<List<ChatInfo>> listener);

    // 发送消息请求数据
    void sendMsgRequest(final BaseActivity baseActivity, SendMsgData sendMsgData, IBaseListener<SendMsgResponse> listener);

}
