/*
 * Connects and disconnects a Fitbit account through the OAuth2 authorization-code flow, keeping
 * the result in the SPUtils store. A click while unauthorized saves a random state and opens the
 * authorize page in a Custom Tab. The redirect arrives as intent data, and onResume checks it
 * against the saved state before exchanging the code for a token. A successful exchange stores the
 * token JSON and sets type 1; a click while authorized revokes the token and resets type 0.
 * initData must run before initView, because initView reads mType to draw the toggle.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.GsonUtils;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityFitbitBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureFitAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.RspFitToken;
import com.garsavel.blood.pressure.module.network.service.PressureFitApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.UUID;

import okhttp3.FormBody;

public class FitbitActivity extends KeepBaseActivity {

    /**
     * Inflated in initView; both network callbacks update the toggle through it, so they rely on
     * the layout already being set.
     */
    private PressureActivityFitbitBinding mBinding;
    /**
     * 0：未授权，1：已授权
     */
    private int mType;
    /**
     * Parsed from the stored "fit_bit_token" JSON; it stays null when nothing is stored, and then
     * a click in the authorized state does nothing.
     */
    private RspFitToken mRspFitToken;

    @Override
    protected void initData() {
        // Defaults to 0, so a first launch shows the unauthorized state.
        mType = SPUtils.getInstance().getInt("fit_bit_type", 0);
        String fit_bit_token = SPUtils.getInstance().getString("fit_bit_token", "");
        // Parses only when a token string was saved by an earlier successful exchange.
        if (!TextUtils.isEmpty(fit_bit_token)) {
            mRspFitToken = GsonUtils.fromJson(fit_bit_token, RspFitToken.class);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_fitbit);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_fitbit));
        // The arrow's selected state mirrors mType: selected means authorized.
        if (mType == 1) {
            mBinding.ivFitbitArrow.setSelected(true);
        } else {
            mBinding.ivFitbitArrow.setSelected(false);
        }
    }

    @Override
    protected void initEvent() {
        mBinding.ivFitbitArrow.setOnClickListener(v -> {
            if (mType == 0) {
                // A fresh random state per attempt lets onResume reject callbacks that did not
                // come from this request.
                String state = UUID.randomUUID().toString();
                SPUtils.getInstance().put("fit_bit_state", state);
                // The redirect_uri here must equal the one sent in getFitToken, or the token
                // endpoint rejects the code.
                String url = "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id="
                        + "YOUR_FITBIT_CLIENT_ID" + "&redirect_uri=" + "bloodpressure://fitbitcallback"
                        + "&scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight"
                        + "&state=" + state;
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(FitbitActivity.this, Uri.parse(url));
            } else {
                // If the type says authorized but no token could be restored, the click is ignored
                // and the state stays 1.
                if (mRspFitToken != null) {
                    revokeToken(mRspFitToken.getAccess_token());
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is singleTask, so the Fitbit callback arrives here; onResume reads it.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // getQueryParameter throws UnsupportedOperationException on opaque URIs, so only
            // hierarchical ones are read.
            if (uri != null && uri.isHierarchical()) {
                String state = SPUtils.getInstance().getString("fit_bit_state", "");
                String code = uri.getQueryParameter("code");
                // All three must hold: a saved state, an equal "state" parameter and a non-empty
                // code.
                if (!TextUtils.isEmpty(state) && state.equals(uri.getQueryParameter("state"))
                        && !TextUtils.isEmpty(code)) {
                    // Removing the saved state makes the callback one-shot: a later onResume with
                    // the same intent finds no saved state and skips the exchange.
                    SPUtils.getInstance().remove("fit_bit_state", true);
                    getFitToken(code);
                }
            }
        }
    }

    /**
     * 授权获取token
     */
    private void getFitToken(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("client_id", "YOUR_FITBIT_CLIENT_ID")
                .add("grant_type", "authorization_code")
                .add("redirect_uri", "bloodpressure://fitbitcallback")
                .add("code", code)
                .build();
        // Binding to DESTROY drops the response if the activity is destroyed first, so the
        // callbacks never touch a dead binding.
        PressureFitApiService.Factory.create("https://api.fitbit.com/oauth2/").getFitToken(formBody)
                .compose(RxSchedulers.compose(this, this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureFitAPIObserver<>(this, new PressureAPICallback<RspFitToken>() {

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged; mType, the toggle and the stored values keep
                        // their previous values.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspFitToken rspFitToken) {
                        // A null body leaves every state unchanged.
                        if (rspFitToken != null) {
                            mType = 1;
                            mRspFitToken = rspFitToken;
                            mBinding.ivFitbitArrow.setSelected(true);
                            // Both values are saved so that initData restores the authorized state
                            // and token on the next launch.
                            SPUtils.getInstance().put("fit_bit_type", mType);
                            SPUtils.getInstance().put("fit_bit_token", GsonUtils.toJson(rspFitToken));
                            // The analytics event name depends on the login kind: "T_" for a
                            // tourist login, "F_" otherwise.
                            if (UserManager.getInstance().isTouristLogin()) {
                                PressureUtil.setFirebaseAnalytics(FitbitActivity.this, "T_Mine_Fitbit");
                            } else {
                                PressureUtil.setFirebaseAnalytics(FitbitActivity.this, "F_Mine_Fitbit");
                            }
                        }
                    }
                }));
    }

    /**
     * Sends the access token to the revoke endpoint as the form field "token".
     */
    private void revokeToken(String access_token) {
        FormBody formBody = new FormBody.Builder()
                .add("token", access_token)
                .build();
        PressureFitApiService.Factory.create("https://api.fitbit.com/oauth2/").revokeToken(formBody)
                .compose(RxSchedulers.compose(this, this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureFitAPIObserver<>(this, new PressureAPICallback<RspFitToken>() {

                    @Override
                    public void onError(Throwable e) {
                        // On failure the account stays marked as authorized.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspFitToken rspFitToken) {

                        // Any response counts as success: the type drops to 0 and the stored token
                        // is removed, so the next launch starts unauthorized.
                        mType = 0;
                        mBinding.ivFitbitArrow.setSelected(false);
                        SPUtils.getInstance().put("fit_bit_type", mType);
                        SPUtils.getInstance().remove("fit_bit_token", true);
                    }
                }));
    }
}
