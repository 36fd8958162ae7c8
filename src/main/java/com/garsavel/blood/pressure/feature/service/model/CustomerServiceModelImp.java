/*
 * Loads the signed-in user's list of customer conversations from the message API and hands it to
 * an IBaseListener. The call is scheduled with RxSchedulers.compose and bound to the activity so
 * it stops at DESTROY; any error is wrapped in BaseException before it reaches the listener.
 */
package com.garsavel.blood.pressure.feature.service.model;

import cn.oblenix.common.core.exception.BaseException;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;
import com.garsavel.blood.pressure.module.network.service.PressureMessageApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CustomerServiceModelImp implements ICustomerServiceModel {

    @Override
    public void getChatList(BaseActivity activity, String uid, int message_id, int page_size, IBaseListener<List<ServiceChatInfo>> listener) {
        // uid selects whose conversations are listed, while message_id and page_size are forwarded
        // as paging values without checks; the list is not inspected here, so a null list reaches
        // onSuccess as it is.
        PressureMessageApiService.Factory.create().getMessageList(uid, message_id, page_size).compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(activity, new PressureAPICallback<List<ServiceChatInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(List<ServiceChatInfo> t) {
                        listener.onSuccess(t);
                    }
                }));
    }
}
