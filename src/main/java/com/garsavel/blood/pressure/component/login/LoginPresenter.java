/*
 * Links an ILoginView to LoginModelImp through BasePresenter. login passes the request and the
 * base activity to the model, then reports back to the view through loginSuccess or loginFail.
 */
package com.garsavel.blood.pressure.component.login;

import cn.oblenix.common.core.exception.BaseException;

import com.garsavel.blood.pressure.base.BasePresenter;
import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {
    public LoginPresenter(ILoginView view) {
        attachModelView(new LoginModelImp(), view);
    }

    void login(ReqLogin reqLogin) {
        mModel.login(getBaseActivity(), reqLogin, new IBaseListener<UserDetailInfo>() {
            @Override
            public void onSuccess(UserDetailInfo data) {
                // Passes on the request's login_type so the view knows which kind of login
                // succeeded.
                mView.loginSuccess(data,reqLogin.getLogin_type());
            }

            @Override
            public void onError(BaseException e) {
                mView.loginFail();
            }
        });

    }
}
