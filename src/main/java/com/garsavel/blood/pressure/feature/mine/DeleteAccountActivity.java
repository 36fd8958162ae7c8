/*
 * Handles one action. A tap on the delete button posts the current user's id to the server's
 * delete-user call, on schedulers set by RxSchedulers and bound to end when the activity is
 * destroyed. Only a successful response signs the user out of both UserManager and Firebase, opens
 * LoginSelectActivity and closes the other open activities. An error is only logged, and the
 * screen stays as it was.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityDeleteAccountBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogout;
import com.garsavel.blood.pressure.module.network.entity.response.DeleteUser;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.google.firebase.auth.FirebaseAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Deletes the account with all its members and readings on the server, then clears the session
 * and returns to the login screen, as logging out does.
 */
public class DeleteAccountActivity extends KeepBaseActivity {

    private PressureActivityDeleteAccountBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_delete_account);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_label_delete_account));
    }

    @Override
    protected void initEvent() {
        mBinding.tvDelete.setOnClickListener(v -> deleteUser());
    }

    @Override
    protected void loadData() {

    }

    private void deleteUser() {
        // With no logged-in user there is no id to send, so the tap does nothing.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // user/delete takes the same body as user/logout: the user id.
        ReqLogout reqDelete = new ReqLogout(UserManager.getInstance().getUserId());
        // bindUntilEvent(ActivityEvent.DESTROY) disposes the subscription if the screen is
        // destroyed first, so the callbacks never run on a dead activity.
        PressureApiService.Factory.create().deleteUser(reqDelete.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<DeleteUser>() {
                    @Override
                    public void onError(Throwable e) {
                        // The account and the local session are left as they were, and the user
                        // can tap again.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(DeleteUser deleteUser) {
                        // The local session and the Firebase sign-in are cleared before
                        // navigating, so the login screen starts signed out.
                        UserManager.getInstance().logout();
                        FirebaseAuth.getInstance().signOut();
                        // The login screen is started before the other activities, this one
                        // included, are finished, so an activity is still left open afterwards.
                        openActivity(LoginSelectActivity.class);
                        ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                    }
                }));
    }
}
