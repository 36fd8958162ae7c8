/*
 * Declares the two chat operations a presenter needs: loading a page of one conversation's history
 * and sending a message. Both take the activity that bounds the request's lifetime and report back
 * only through the given listener, since neither returns a value.
 */
package com.garsavel.blood.pressure.feature.service.model;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.base.IBaseModel;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatModel extends IBaseModel {

    void getChatList(BaseActivity activity, String uid, String customer_id, int message_id, int page_size, IBaseListener<List<ChatInfo>> listener);
    void sendMsgRequest(BaseActivity activity, SendMsgData data, IBaseListener<SendMsgResponse> listener);
}
