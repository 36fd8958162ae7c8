/*
 * Callbacks for login results; loginFail does nothing by default, so implementers need only
 * loginSuccess.
 */
package com.garsavel.blood.pressure.component.login;

import com.garsavel.blood.pressure.base.IBaseView;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

interface ILoginView extends IBaseView {
    void loginSuccess(UserDetailInfo data, int type);

    default void loginFail() {
    }

}
