package com.garsavel.blood.pressure.feature.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.ui.base.BaseActivity;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.GsonUtils;
import cn.oblenix.common.core.util.MPermissionUtils;
import cn.oblenix.common.core.util.NotificationUtils;
import cn.oblenix.common.core.util.PermissionUtils;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.Utils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.crash.CustomActivityOnCrash;
import com.garsavel.blood.pressure.customview.SyFloatView;
import com.garsavel.blood.pressure.databinding.PressureActivityMainBinding;
import com.garsavel.blood.pressure.feature.chart.ChartFragment;
import com.garsavel.blood.pressure.feature.chat.view.CustomerCareActivity;
import com.garsavel.blood.pressure.feature.measure.MeasureFragment;
import com.garsavel.blood.pressure.feature.mine.MineFragment;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.garsavel.blood.pressure.feature.mine.SetUserInfoActivity;
import com.garsavel.blood.pressure.feature.service.view.CustomerServiceActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.ServiceMessageDao;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;
import com.garsavel.blood.pressure.module.network.APIResult;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.PressureFitAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.RspConfig;
import com.garsavel.blood.pressure.module.network.entity.response.RspFitToken;
import com.garsavel.blood.pressure.module.network.entity.response.RspUserToken;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.module.network.service.PressureFitApiService;
import com.garsavel.blood.pressure.utils.DialogUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Home screen with three tab pages (chart, measure, mine), a floating support button and app-wide
 * event handlers for login, offline and unread-message updates.
 */
public class MainActivity extends KeepBaseActivity implements IPermissionChange {
    private static final String TAG = MainActivity.class.getSimpleName();
    private PressureActivityMainBinding mBinding;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private TypedArray mIcons;
    private static final long EXIT_INTERVAL = 2000;
    /**
     * Timestamps of the last two back presses, used to require a double press within EXIT_INTERVAL
     * to exit.
     */
    private long mHints[] = new long[2];
    private String mFirebaseInstanceId;
    /**
     * Index of the tab to reselect in onNewIntent; overwritten from the launching intent and on
     * every page change.
     */
    private int mPosition = 1;
    private int type = 0;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentForWindow();
        NotificationUtils.requestNotificationPermissions(this);
        // Called from onCreate; onPermissionGranted loops over mFragments, so this relies on the
        // base class having run initData before this point.
        permission("android.permission-group.LOCATION");
    }

    @Override
    protected void initData() {
        mTitles = Arrays.asList(getResources().getStringArray(R.array.pressure_main_tab_title));
        mIcons = getResources().obtainTypedArray(R.array.pressure_main_tab_icons);
        mPosition = getIntent().getIntExtra("mPosition", 0);
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getStringExtra("userid");
        // type 1 with a userid matching the logged-in user opens the support chat directly; admins
        // get the service view, others the care view.
        if (type == 1) {
            // getUserInfo is checked first so getUserId is only read when a user is logged in.
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserId().equals(userId)) {
                if (UserManager.getInstance().isAdmin()) {
                    openActivity(CustomerServiceActivity.class);
                } else {
                    openActivity(CustomerCareActivity.class);
                }
            }
        }
        mFragments = getHomeFragment();
        // The token arrives asynchronously; touristLogin reads mFirebaseInstanceId and sends null
        // if the token has not arrived yet.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                mFirebaseInstanceId = token;
                AnkeLog.d(TAG, "InstanceID Token:" + token);
            }
        });
        checkCrash();
    }

    private void checkCrash() {
        Intent intent = getIntent();
        if (intent != null) {
            CustomActivityOnCrash.whiteLog(this, intent);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_main);
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        SyFloatView.getInstance(this).show();

        SyFloatView.getInstance(this).setListener(new SyFloatView.FloatingLayerListener() {
            @Override
            public void onClick() {
                //这是 点击悬浮球 监听回调。
                Log.e("MainAc", "这是 点击悬浮球 监听回调。");
                if (UserManager.getInstance().isAdmin()) {
                    openActivity(CustomerServiceActivity.class);
                } else {
                    openActivity(CustomerCareActivity.class);
                }
            }

            @Override
            public void onClose() {
                //这是 关闭悬浮球 监听回调。
                Log.e("MainAc", "这是 关闭悬浮球 监听回调。");
            }
        });
    }

    /**
     * Order fixes tab indexes: 0 chart, 1 measure, 2 mine. Index 1 is hard-coded elsewhere as the
     * measure page.
     */
    public List<Fragment> getHomeFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChartFragment.newInstance());
        fragments.add(MeasureFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    @Override
    protected void initEvent() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), (ArrayList) mFragments, mTitles);
        mBinding.viewPager.setAdapter(adapter);
        // Keeping every page alive means none is destroyed while switching, so the page callbacks
        // always reach live fragments.
        mBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        mBinding.viewPager.addOnPageChangeListener(new PageChangeListener());
        // Swiping is disabled; pages change only through tabs or notifyFragment.
        mBinding.viewPager.setScroll(false);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        initTabView();
        mBinding.fab.setOnClickListener((v) -> notifyFragment(1));//click to measure.
    }

    /**
     * use custom view
     */
    private void initTabView() {
        for (int i = 0, length = mBinding.tabLayout.getTabCount(); i < length; i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            if (tab != null) {
                // The middle tab sits under the floating action button, so its parent is made
                // unclickable and the button triggers measuring instead.
                if (i == 1) {
                    tab.setCustomView(createTabView(mTitles.get(i), mIcons.getResourceId(i, 0)));
                    ((View) tab.getCustomView().getParent()).setClickable(false);
                } else {
                    tab.setCustomView(createTabView(mTitles.get(i), mIcons.getResourceId(i, 0)));
                }
            }
        }
        // The TypedArray must not be read after recycle, so tab icons are resolved only here and
        // initTabView must run once.
        mIcons.recycle();
        // Starts on the measure page regardless of the mPosition read from the intent.
        notifyFragment(1);
    }

    private View createTabView(String tabName, int tabIcon) {
        // A null parent means the layout params from the XML root are dropped; TabLayout supplies
        // its own.
        View view = LayoutInflater.from(this).inflate(R.layout.pressure_content_tab_indicator, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageResource(tabIcon);
        return view;
    }

    /**
     * make the status bar transparent
     */
    public void setTransparentForWindow() {
        if (Build.VERSION.SDK_INT >= 21) {
            //21表示5.0
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //19表示4.4
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void loadData() {
        // No stored user means a tourist login; otherwise the profile is refreshed from the
        // server.
        if (UserManager.getInstance().getUserInfo() == null) {
            touristLogin();
        } else {
            getUserInfo(UserManager.getInstance().getUserInfo());
            // A user who is not yet registered is sent to enter the first member's details (index
            // 0 of the member list).
            if (UserManager.getInstance().getUserInfo().isRegister()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("member_info_number", 0);
                openActivity(SetMemberInfoActivity.class, bundle);
            }
        }
        String fitBitToken = SPUtils.getInstance().getString("fit_bit_token", "");
        if (!TextUtils.isEmpty(fitBitToken)) {
            // The parsed token is not used further here.
            RspFitToken rspFitToken = GsonUtils.fromJson(fitBitToken, RspFitToken.class);
        }
        getConfig();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "show_chart")
    public void postEventShow(boolean isLogin) {
        if (isLogin) {
            mBinding.tabLayout.getTabAt(0).select();
        }
    }

    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN, tag = "measureEvent")
    public void updateUserInfo(boolean f) {
        if (f) {
            getUserInfo(UserManager.getInstance().getUserInfo());
        }
    }

    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN, tag = "Offline")
    public void postEventOffline(boolean isOffline) {
        if (isOffline) {
            // The dialog is shown on whichever activity is on top, not necessarily this one, and
            // only if it is a BaseActivity.
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity != null && activity instanceof BaseActivity) {
                PressureUtil.setFirebaseAnalytics((BaseActivity) activity, "Token_Expired");
                DialogUtil.showOfflineDialog((BaseActivity) activity);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, including checkCrash, see the new
        // extras.
        setIntent(intent);
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getStringExtra("userid");
        if (type == 1) {
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserId().equals(userId)) {
                if (UserManager.getInstance().isAdmin()) {
                    openActivity(CustomerServiceActivity.class);
                } else {
                    openActivity(CustomerCareActivity.class);
                }
            }
        }
        // Reselects the last page the user was on, since mPosition is tracked by
        // PageChangeListener.
        TabLayout.Tab tab = mBinding.tabLayout.getTabAt(mPosition);
        if (tab != null) {
            tab.select();
        }
        checkCrash();
    }

    public void setNewChat(int position, boolean isVisibility, int count) {
        // Throws if the tab at position has no custom view; only call after initTabView. The badge
        // shows only when visible is requested and count is at least 1.
        TextView view = mBinding.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_new_chat_count);
        if (isVisibility && count > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Grants immediately if everything is already allowed; otherwise asks the system, whose answer
     * comes back in onRequestPermissionsResult with code 1000.
     */
    public void permission(String... permissions) {
        if (PermissionUtils.isGranted(PermissionUtils.getPermissions(permissions))) {
            AnkeLog.d(TAG, "应用已经获取到了统一授权");
            onPermissionGranted();
        } else {
            permissionAuth(permissions);
        }
    }

    /**
     * the function is notify the fragments call this function when get the permissions.
     */
    @Override
    public void onPermissionGranted() {
        Utils.initAppEnvironment("com.garsavel.blood.pressure");
        for (Fragment fragment : mFragments) {
            if (fragment instanceof IPermissionChange) {
                ((IPermissionChange) fragment).onPermissionGranted();
            }
        }
    }

    /**
     * 权限授权
     */
    private void permissionAuth(String... permissions) {
        // Request code 1000 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PermissionUtils.getPermissions(permissions), 1000);
    }

    /**
     * the function is notify the fragments call this function when permission not allow.
     */
    @Override
    public void onPermissionDenied() {
        for (Fragment fragment : mFragments) {
            if (fragment instanceof IPermissionChange) {
                ((IPermissionChange) fragment).onPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // All requested permissions must be granted; any refusal is treated as denied and
            // shows a tips dialog.
            if (PermissionUtils.isGranted(grantResults)) {
                AnkeLog.d(TAG, "应用获取到统一授权");
                PressureUtil.setFirebaseAnalytics(this, "Ble_location_open");
                onPermissionGranted();
            } else {
                AnkeLog.d(TAG, "应用没有获取到统一授权");
                PressureUtil.setFirebaseAnalytics(this, "P_Refuse");
                PressureUtil.setFirebaseAnalytics(this, "Ble_location_close");
                onPermissionDenied();
                MPermissionUtils.showTipsDialog(this);
            }
        }
    }

    /**
     * Tells the page at index it is selected and every other page it is not, then syncs the tab
     * and the button icon; the button looks active only on the measure page at index 1. Every
     * fragment must implement IPageChange.
     */
    public void notifyFragment(int index) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (index == i) {
                ((IPageChange) mFragments.get(i)).onPageSelected(mTitles.get(index));
            } else {
                ((IPageChange) mFragments.get(i)).onPageUnSelected();
            }
        }
        mBinding.tabLayout.getTabAt(index).select();
        if (index == 1) {
            mBinding.fab.setImageResource(R.mipmap.pressure_ic_measure);
        } else {
            mBinding.fab.setImageResource(R.mipmap.pressure_ic_measure_normal);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            notifyFragment(position);
            mPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void touristLogin() {
        ReqLogin login = new ReqLogin();
        // Login type 4 with the Android ID as both device id and token.
        login.setLogin_type(4);
        login.setReg_token(mFirebaseInstanceId);
        login.setDevice_id(PressureUtil.getAndroidId(this));
        login.setToken(PressureUtil.getAndroidId(this));
        Observable<APIResult<UserDetailInfo>> userDetailInfo = PressureApiService.Factory.create().login(login.toRequestBody());
        userDetailInfo.compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<UserDetailInfo>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(UserDetailInfo response) {
                        if (response != null) {
                            UserManager.getInstance().login(response);
                            // A tourist session starts on member 0; a new tourist is then asked
                            // for member 0's details.
                            UserManager.getInstance().setMember_number(0);
                            EventBus.getDefault().post(response, "updateUserInfo");
                            if (response.isRegister()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("member_info_number", 0);
                                bundle.putInt("type", 1);
                                openActivity(SetMemberInfoActivity.class, bundle);
                            }
                        }
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Shifts the older press out and records the new one; with two slots, mHints[0] is the
            // previous press. A gap over 2000 ms only shows a hint, a second press within 2000 ms
            // exits.
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] > EXIT_INTERVAL) {
                showToast(getString(R.string.pressure_label_double_exit));
            } else {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitApp() {
        // System.exit ends the process, so finish is never reached in practice.
        System.exit(0);
        finish();
    }

    private void refreshToken(String refreshToken) {
        RequestBody requestBody = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build();
        // The new token is saved as JSON under fit_bit_token, the same key loadData reads.
        Observable<RspFitToken> observable = PressureFitApiService.Factory.create("https://api.fitbit.com/oauth2/").refreshToken(requestBody);
        observable.compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureFitAPIObserver<>(this, new PressureAPICallback<RspFitToken>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(RspFitToken response) {
                        if (response != null) {
                            SPUtils.getInstance().put("fit_bit_token", GsonUtils.toJson(response));
                        }
                    }
                }));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo userDetailInfo) {
        if (UserManager.getInstance().getUserInfo() != null) {
            getUserInfo(UserManager.getInstance().getUserInfo());
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateMemberInfo")
    private void updateMemberInfo(boolean b) {
        if (UserManager.getInstance().getUserInfo() != null) {
            getUserInfo(UserManager.getInstance().getUserInfo());
        }
    }

    private void getConfig() {
        Observable<APIResult<RspConfig>> observable = PressureApiService.Factory.create().getConfig();
        observable.compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<RspConfig>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(RspConfig response) {
                        if (response != null) {
                            SPUtils.getInstance().put("config", GsonUtils.toJson(response), true);
                        }
                    }
                }));
    }

    private void getUserInfo(UserDetailInfo userDetailInfo) {
        Observable<APIResult<UserDetailInfo>> observable = PressureApiService.Factory.create().getUserInfo(userDetailInfo.getUserid());
        observable.compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<UserDetailInfo>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(UserDetailInfo response) {
                        if (response != null) {
                            UserDetailInfo userInfo = UserManager.getInstance().getUserInfo();
                            // The server's member list is copied into member_list and each birth
                            // into birthday so the rest of the app reads the usual fields.
                            response.setMember_list(response.getMember());
                            for (UserDetailInfo.Member member : response.getMember()) {
                                member.setBirthday(member.getBirth());
                            }
                            // Login type, token, customer-care flag and c_cid are kept from the
                            // stored user because this response is merged over it, and the stored
                            // user is read non-null.
                            response.setLogin_type(userInfo.getLogin_type());
                            response.setToken(userInfo.getToken());
                            response.setIs_customer_care(userInfo.getIs_customer_care());
                            response.setC_cid(userInfo.getC_cid());
                            UserManager.getInstance().setUserInfo(response);
                            EventBus.getDefault().post(response, "updateDetailUserInfo");
                        }
                    }
                }));
    }

    private void refreshUserToken() {
        Observable<APIResult<RspUserToken>> observable = PressureApiService.Factory.create().refreshUserToken();
        observable.compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(null, new PressureAPICallback<RspUserToken>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(RspUserToken response) {
                        if (response != null) {
                            // Assumes a stored user exists; the refreshed token is saved by
                            // logging in again with the same user.
                            UserManager.getInstance().getUserInfo().setToken(response.getToken());
                            UserManager.getInstance().login(UserManager.getInstance().getUserInfo());
                            if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().isRegister()) {
                                openActivity(SetUserInfoActivity.class);
                            }
                            getUserInfo(UserManager.getInstance().getUserInfo());
                            EventBus.getDefault().post(true, "refreshUserToken");
                        }
                    }
                }));
    }

    private void showFloatView() {
        SyFloatView.getInstance(this).display();
        if (UserManager.getInstance().getUserInfo() != null) {
            long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder().where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId())).count();
            // A non-admin without an assigned c_cid always shows a badge of 1 whatever the
            // database count.
            if (!UserManager.getInstance().isAdmin() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
                count = 1;//非管理员 如果cid空说明没有接单小助手是没有未读消息的
            }
            if (count == 0) {
                SyFloatView.getInstance(this).redDotViewGone();
            } else if (count > 99) {
                SyFloatView.getInstance(this).redDotVisible("99+");
            } else {
                SyFloatView.getInstance(this).redDotVisible(String.valueOf(count));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        showFloatView();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage serviceMessage) {
        onMessageChange(true);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message")
    public void onMessageChange(boolean model) {
        if (UserManager.getInstance().getUserInfo() != null) {
            long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder().where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId())).count();
            if (!UserManager.getInstance().isAdmin() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
                count = 1;//非管理员 如果cid空说明没有接单小助手是没有未读消息的
            }
            if (count == 0) {
                SyFloatView.getInstance(this).redDotViewGone();
            } else if (count > 99) {
                SyFloatView.getInstance(this).redDotVisible("99+");
            } else {
                SyFloatView.getInstance(this).redDotVisible(String.valueOf(count));
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        SyFloatView.getInstance(this).hide();
    }

    @Override
    public void onDestroy() {
        // The floating view is a singleton built with this activity, so it is closed and released
        // before the activity is destroyed.
        SyFloatView.getInstance(this).close();
        SyFloatView.getInstance(this).destory();
        super.onDestroy();
    }
}
