/*
 * Declares loading of the signed-in user's conversation list, paged by message_id and page_size,
 * with the result reported later to a listener and tied to an activity's lifetime.
 */
package com.garsavel.blood.pressure.feature.service.model;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.base.IBaseModel;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;

import java.util.List;

public interface ICustomerServiceModel extends IBaseModel{

    void getChatList(BaseActivity activity, String uid, int message_id, int page_size, IBaseListener<List<ServiceChatInfo>> listener);


}
