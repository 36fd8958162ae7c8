/*
 * Sends the login request through PressureApiService on RxSchedulers tied to the given activity.
 * It hands the response UserDetailInfo to the listener, or wraps any error in a BaseException.
 */
package com.garsavel.blood.pressure.component.login;

import cn.oblenix.common.core.exception.BaseException;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

class LoginModelImp implements ILoginModel {

    @Override
    public void login(BaseActivity baseActivity, ReqLogin params, IBaseListener<UserDetailInfo> listener) {
        PressureApiService apiService = PressureApiService.Factory.create();
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so neither
        // listener method is called after that.
        apiService.login(params.toRequestBody())
                .compose(RxSchedulers.compose(baseActivity, baseActivity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(baseActivity, new PressureAPICallback<UserDetailInfo>() {
                    @Override
                    public void onNext(UserDetailInfo userDetailInfo) {
                        listener.onSuccess(userDetailInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw Throwable is wrapped so listeners always receive a
                        // BaseException.
                        listener.onError(new BaseException(e));
                    }
                }));
    }
}
