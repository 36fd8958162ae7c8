/*
 * Loads the conversation list for the signed-in user and reports it to ICustomerServiceView. It
 * reads the user id from UserManager on each call and turns a failed request or a null list into
 * the same error callback.
 */
package com.garsavel.blood.pressure.feature.service.presenter;

import cn.oblenix.common.core.exception.BaseException;

import com.garsavel.blood.pressure.base.BasePresenter;
import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.service.model.CustomerServiceModelImp;
import com.garsavel.blood.pressure.feature.service.model.ICustomerServiceModel;
import com.garsavel.blood.pressure.feature.service.view.ICustomerServiceView;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;

import java.util.List;

public class CustomerServicePresenter extends BasePresenter<ICustomerServiceModel, ICustomerServiceView> {

    public CustomerServicePresenter(ICustomerServiceView view) {
        attachModelView(new CustomerServiceModelImp(), view);
    }

    public void getChatList(int message_id, int page_size) {
        // With nobody signed in it returns without calling the view, so neither success nor error
        // is reported.
        if(UserManager.getInstance().getUserInfo() == null){
            return;
        }
        mModel.getChatList(getBaseActivity(), UserManager.getInstance().getUserId(), message_id, page_size, new IBaseListener<List<ServiceChatInfo>>() {
            @Override
            public void onSuccess(List<ServiceChatInfo> serviceChatInfos) {
                // A null list counts as an error, while an empty list is passed on as a success.
                if(serviceChatInfos != null){
                    mView.loadChatListSuccess(serviceChatInfos);
                }else{
                    mView.loadChatListError();
                }
            }

            @Override
            public void onError(BaseException e) {
                mView.loadChatListError();
            }
        });
    }
}
