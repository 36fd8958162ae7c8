package com.garsavel.blood.pressure.feature.service.view;

import com.garsavel.blood.pressure.base.IBaseView;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;

import java.util.List;

/**
 * View callbacks from CustomerServicePresenter; a failed or empty-bodied load both arrive as
 * loadChatListError.
 */
public interface ICustomerServiceView extends IBaseView {

    /**
     * An empty list counts as a success and ends paging.
     */
    void loadChatListSuccess(List<ServiceChatInfo> serviceChatInfos);

    /**
     * Carries no cause, so failure and an empty body look the same.
     */
    void loadChatListError();
}
