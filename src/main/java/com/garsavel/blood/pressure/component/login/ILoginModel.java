/*
 * Contract for the model that performs a login with a ReqLogin inside an activity and reports the
 * resulting UserDetailInfo to an IBaseListener.
 */
package com.garsavel.blood.pressure.component.login;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.base.IBaseListener;
import com.garsavel.blood.pressure.base.IBaseModel;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

interface ILoginModel extends IBaseModel {
    void login(BaseActivity activity, ReqLogin reqLogin, IBaseListener<UserDetailInfo> listener);

}
