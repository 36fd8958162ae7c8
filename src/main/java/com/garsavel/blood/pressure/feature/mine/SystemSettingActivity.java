/*
 * Builds the system-settings screen, which has a row list, a log-out button and a score-dialog
 * callback. Rows come from a string array and are paired by index with target screens; the middle
 * row shows the size of the report folder and can clear it. The log-out button asks for
 * confirmation, calls the logout API, clears the local user and then returns to the login-choice
 * screen. Scores sent from the score dialog are posted to the server, and the feedback screen
 * opens on success. initEvent uses mAdapter, so initView must run before initEvent.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.DESUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.PrivacyActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.customview.CommonAdapter;
import com.garsavel.blood.pressure.customview.RecyclerViewHorizontalDivider;
import com.garsavel.blood.pressure.customview.dialog.CommonDialog;
import com.garsavel.blood.pressure.customview.dialog.ScoreDialog;
import com.garsavel.blood.pressure.databinding.PressureActivitySystemSettingBinding;
import com.garsavel.blood.pressure.databinding.PressureSystemItemBinding;
import com.garsavel.blood.pressure.module.database.entity.MineItemBean;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqCommentRecord;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogout;
import com.garsavel.blood.pressure.module.network.entity.request.ReqSign;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.FileSizeUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends KeepBaseActivity implements ScoreDialog.ScoreCallback {

    private PressureActivitySystemSettingBinding mBinding;

    /**
     * Raw CommonAdapter shared by initView, which fills it, and initEvent, which attaches the
     * click handler; the cache row rebinds through it after clearing.
     */
    CommonAdapter mAdapter;

    private ScoreDialog mScoreDialog;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Sign-in options request an ID token for the web client id resource plus the email, and
        // the client built from them is kept in mGoogleSignInClient.
        mAuth = FirebaseAuth.getInstance();
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_system_setting);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_system_settings));
        // Rows are matched to classArray by index, so the string array must have at most three
        // entries or classArray[i] throws. Index 1 has no target class because it is the cache
        // row, which initEvent handles separately.
        String[] strArray = getResources().getStringArray(R.array.pressure_system_setting);
        Class<?>[] classArray = {PrivacyActivity.class, null, DeleteAccountActivity.class};
        List<MineItemBean> stringList = new ArrayList<>();
        for (int i = 0, length = strArray.length; i < length; i++) {
            MineItemBean bean = new MineItemBean();
            bean.setName(strArray[i]);
            bean.setActivity(classArray[i]);
            stringList.add(bean);
        }
        mAdapter = new CommonAdapter<MineItemBean, PressureSystemItemBinding>(this, R.layout.pressure_system_item) {
            @Override
            public void onBindViewHolder(PressureSystemItemBinding itemBinding, MineItemBean item, int position) {
                // Only row 1 shows a size: the readable total of filesDir/report/, where
                // CreateReportActivity writes its PDF and CSV files. It is recomputed on every
                // bind, so notifyDataSetChanged after clearing shows the new size.
                if (position == 1) {
                    itemBinding.tvSize.setText(FileSizeUtil.getAutoFileOrFilesSize(getFilesDir() + "/report/"));
                } else {
                    // Other rows set empty text explicitly because a recycled item binding may
                    // still hold the size text from row 1.
                    itemBinding.tvSize.setText("");
                }
                itemBinding.tvItemTitle.setText(item.getName());
            }
        };
        mAdapter.setList(stringList);
        mBinding.rvSystemSetting.addItemDecoration(new RecyclerViewHorizontalDivider(this, 2, ContextCompat.getColor(this, R.color.transparent), 0, 0, false));
        mBinding.rvSystemSetting.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSystemSetting.setAdapter(mAdapter);
        // Both the visibility and the selected/enabled state of the log-out button depend on
        // isLogin; a guest never sees the button.
        if (UserManager.getInstance().isLogin()) {
            mBinding.tvLogOut.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLogOut.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().isLogin()) {
            mBinding.tvLogOut.setSelected(true);
            mBinding.tvLogOut.setEnabled(true);
        }
    }

    @Override
    protected void initEvent() {
        // Position 1 asks for confirmation before clearing the cache. Every other row opens its
        // class with a "type" extra of 1, and a row whose class is null does nothing.
        mAdapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<MineItemBean>) (itemEntityInfo, position) -> {
            if (position == 1) {
                new CommonDialog.CommonDialogBuilder(this)
                        .setConfirmText("Clear")
                        .setOnConfirmClick(new CommonDialog.OnConfirmClick() {
                            @Override
                            public void onConfirmClick() {
                                // Deletes the report folder itself as well as its contents;
                                // CreateReportActivity.isFolderExists creates it again before the
                                // next report is written.
                                deleteFiles(new File(getFilesDir() + "/report/"));
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setOnCancelClick(new CommonDialog.OnCancelClick() {
                            @Override
                            public void onCancelClick() {
                            }
                        })
                        .setContent("Are you sure you want to clear the cache?")
                        .build()
                        .showDialog();
            } else {
                if (itemEntityInfo.getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    openActivity(itemEntityInfo.getActivity(), bundle);
                }
            }

        });

        mBinding.tvLogOut.setOnClickListener(v -> {
            showLogoutDialog();
        });
    }


    /**
     * Depth-first delete. A file is removed directly; a directory has each child removed first,
     * because File.delete cannot remove a non-empty directory, and is then removed itself. A path
     * that does not exist only prints a message.
     */
    public static void deleteFiles(File file) {
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件
                for (File file1 : files) {//遍历目录下所有的文件
                    deleteFiles(file1);//把每个文件用这个方法进行迭代
                }
                file.delete();
            }
        } else {
            System.out.println("文件不存在");
        }
    }


    /**
     * Only confirming does anything, by calling loginOut; no cancel handler is set, so cancel just
     * closes the dialog.
     */
    private void showLogoutDialog() {
        new CommonDialog.CommonDialogBuilder(this)
                .setContent(getString(R.string.pressure_text_whether_to_exit_the_current_account))
                .setConfirmText(getString(R.string.anke_dialog_confirm))
                .setCancelText(getString(R.string.anke_dialog_cancel))
                .setOnConfirmClick(() -> {
                    loginOut();
                })
                .build()
                .show();
    }

    /**
     * Returns at once when no user is stored. Otherwise it posts the user id to the logout
     * endpoint, bound to this activity until DESTROY, so a late response is dropped. The local
     * session is cleared only on success; on error the message is logged and the user stays logged
     * in.
     */
    private void loginOut() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqLogout reqLogout = new ReqLogout(UserManager.getInstance().getUserInfo().getUserid());
        PressureApiService.Factory.create().loginOut(reqLogout.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<Object>(this, new PressureAPICallback<Object>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        // Steps run in order: log the analytics event, clear the local user, sign
                        // out of Firebase, open the login-choice screen, then ask ActivityManager
                        // to finish the activities other than LoginSelectActivity.
                        PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Quit_Log");
                        UserManager.getInstance().logout();
                        signOut();
                        if (UserManager.getInstance().isLogin()) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "F_Mine_Logout");
                        }
                        openActivity(LoginSelectActivity.class);
                        ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                    }
                }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScoreClick(float score) {
        saveComment(score, 0);
    }

    @Override
    public void onScoreCancelClick() {
        saveComment(0, 0);
    }


    /**
     * The star is cast to int for the request, so 3.5 is sent as level 3, while the analytics
     * bucket below uses the raw float. The user id is added only when a user is stored. A
     * DES-encrypted, Base64 form of the request JSON is put into a ReqSign, and encryption errors
     * are only printed.
     */
    private void saveComment(float star, int is_anonymous) {
        ReqCommentRecord reqCommentRecord = new ReqCommentRecord();
        reqCommentRecord.setLevel((int) star);
        reqCommentRecord.setIs_anonymous(is_anonymous);
        if (UserManager.getInstance().getUserInfo() != null) {
            reqCommentRecord.setUserid(UserManager.getInstance().getUserId());
        }
        ReqSign reqSign = new ReqSign();
        try {
            String s = DESUtil.jdkBase64String(DESUtil.desEncrypt(reqCommentRecord.toJson().getBytes(), "DES_KEY_PLACEHOLDER", "utf-8"));
            reqSign.setSign(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PressureApiService.Factory.create().saveComment(reqCommentRecord.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<Object>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        // Feedback opens for every score. The event is chosen by the first upper
                        // bound the float does not exceed: 0 from cancel logs 1star, 3.5 logs
                        // 4star, and a value above 5 logs nothing.
                        openActivity(FeedbackActivity.class);
                        if (star <= 1) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Mine_Manual_Praise_Open_1star");
                        } else if (star <= 2) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Mine_Manual_Praise_Open_2star");
                        } else if (star <= 3) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Mine_Manual_Praise_Open_3star");
                        } else if (star <= 4) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Mine_Manual_Praise_Open_4star");
                        } else if (star <= 5) {
                            PressureUtil.setFirebaseAnalytics(SystemSettingActivity.this, "Mine_Manual_Praise_Open_5star");
                        }
                    }
                }));
    }

    /**
     * Signs out of FirebaseAuth only; the local user is cleared separately by UserManager.logout
     * inside loginOut.
     */
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
