/*
 * Shows and edits one reminder alarm that the server stores for this device. The activity asks for
 * the FCM registration token in the background and loads the alarm by Android ID. The reply fills
 * mRspAlarm, the on/off state in mType and the HH:mm time on screen. Tapping the icon flips the
 * status, and picking a time turns the reminder on. Both paths go through updateAlarm, which posts
 * the rid, time, device ID, current time and token, then redraws from the reply. No update is sent
 * until a load has set mRspAlarm.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.DESUtil;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.dialog.PickerTimeDialog;
import com.garsavel.blood.pressure.databinding.PressureActivityReminderBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqAlarm;
import com.garsavel.blood.pressure.module.network.entity.request.ReqSign;
import com.garsavel.blood.pressure.module.network.entity.response.RspAlarm;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ReminderActivity extends KeepBaseActivity implements PickerTimeDialog.OnPickerSelectListener{
    private static final String TAG = ReminderActivity.class.getSimpleName();
    private PressureActivityReminderBinding mBinding;
    /**
     * Set only when the token task succeeds; until then, or after a failure, it stays null and is
     * passed as-is to setReg_token.
     */
    private String mFirebaseInstanceId;
    /**
     * 0 means off (sound-off icon) and 1 means on; it is updated from every server reply and read
     * by the icon click to choose the new status.
     */
    private int mType;
    private RspAlarm mRspAlarm;
    /**
     * Start values for the time picker: 10:00 until the alarm loads, then the hour and minute from
     * the server.
     */
    private int mDefaultHour = 10;
    private int mDefaultMinutes = 0;

    @Override
    protected void initData() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token request is only logged, and the screen keeps working
                        // without a token.
                        if (!task.isSuccessful()) {
                            AnkeLog.e(TAG,"getInstanceId failed", task.getException());
                            return;
                        }

                        // Get the FCM registration token
                        String token = task.getResult();

                        mFirebaseInstanceId = token;
                        AnkeLog.e(TAG,"InstanceID Token received");
                    }
                });

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_reminder);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_reminder));
        // The screen-open analytics event uses the T_ name for tourist login and the F_ name for a
        // normal login; if neither applies, nothing is logged.
        if(UserManager.getInstance().isTouristLogin()){
            PressureUtil.setFirebaseAnalytics(this,"T_Mine_SetReminder");
        }else if(UserManager.getInstance().isLogin()){
            PressureUtil.setFirebaseAnalytics(this,"F_Mine_SetReminder");
        }
    }

    @Override
    protected void initEvent() {
        mBinding.ivRemind.setOnClickListener(v -> {
            String time = mBinding.tvTime.getText().toString().trim();
            // Sends the opposite of the current state, so mType 0 sends status 1 (turn on) and any
            // other value sends 0. The time is read back from the text view, so that text must
            // still be in H:mm form.
            if(mType == 0){
                updateAlarmStatus(time,1);
            }else{
                updateAlarmStatus(time,0);
            }
        });
        mBinding.constraintTime.setOnClickListener(v -> {
            PickerTimeDialog pickerTimeDialog = new PickerTimeDialog(ReminderActivity.this);
            pickerTimeDialog.setDefaultValue(mDefaultHour,mDefaultMinutes);
            // The chosen time comes back through onPickerTimeSelected on this activity.
            pickerTimeDialog.setListener(this);
            pickerTimeDialog.show();
        });
    }

    @Override
    protected void loadData() {
        // The alarm is looked up by Android ID, the same ID that updates send as device_id.
        getAlarm(PressureUtil.getAndroidId(this));
    }

    /**
     * Splits on ':' and uses the first two parts as hour and minute, so "07:30" gives "07" and
     * "30". If the text has no colon or no alarm has loaded yet, no request is made.
     */
    private void updateAlarmStatus(String time,int status) {
        String[] strTime = time.split(":");
        if(strTime != null && strTime.length > 1){
            if(mRspAlarm != null){
                updateAlarm(mRspAlarm.getRid(),strTime[0],strTime[1],status);
            }
        }
    }

    private void getAlarm(String androidId) {
        PressureApiService.Factory.create()
                .getAlarm(androidId)
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<RspAlarm>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspAlarm rspAlarm) {
                        if(rspAlarm != null){
                            mRspAlarm = rspAlarm;
                            // Any status other than 0 is treated as on.
                            if(mRspAlarm.getStatus() == 0){
                                mType = 0;
                                mBinding.ivRemind.setImageResource(R.mipmap.pressure_ic_sound_off);
                            }else{
                                mType = 1;
                                mBinding.ivRemind.setImageResource(R.mipmap.pressure_ic_sound_on);
                            }
                            mDefaultHour = mRspAlarm.getHour();
                            mDefaultMinutes = mRspAlarm.getMinute();
                            String defaultHhour = "";
                            String defaultMinutes = "";
                            // Pads single digits with a zero, so hour 7 and minute 5 show as
                            // "07:05". updateAlarmStatus later splits this same text.
                            if(mDefaultHour < 10){
                                defaultHhour = "0" + mDefaultHour;
                            }else{
                                defaultHhour = mDefaultHour+"";
                            }
                            if(mDefaultMinutes < 10){
                                defaultMinutes = "0" + mDefaultMinutes;
                            }else{
                                defaultMinutes = mDefaultMinutes + "";
                            }
                            mBinding.tvTime.setText(defaultHhour + ":" + defaultMinutes);
                        }
                    }
                }));
    }

    /**
     * hour and minutes arrive as strings and are parsed with Integer.parseInt. A part that is not
     * a number throws NumberFormatException here, before any request is built.
     */
    private void updateAlarm(String rid, String hour,String minutes,int status) {
        ReqAlarm reqAlarm = new ReqAlarm();
        reqAlarm.setRid(rid);
        reqAlarm.setStatus(status);
        reqAlarm.setHour(Integer.parseInt(hour));
        reqAlarm.setMinute(Integer.parseInt(minutes));
        reqAlarm.setDevice_id(PressureUtil.getAndroidId(this));
        reqAlarm.setNow(TimeUtils.getNowString());
        reqAlarm.setReg_token(mFirebaseInstanceId);
        ReqSign reqSign = new ReqSign();
        // des 加密
        try {
            byte[] str = DESUtil.desEncrypt(reqAlarm.toJson().getBytes(), "YOUR_KEY", "utf-8");
            String sgin = DESUtil.jdkBase64String(str);
            reqSign.setSign(sgin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PressureApiService.Factory.create()
                .updateAlarm(reqAlarm.toRequestBody())
                .compose(RxSchedulers.compose(this,bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<RspAlarm>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspAlarm rspAlarm) {
                        if(rspAlarm != null){
                            mRspAlarm = rspAlarm;
                            // The icon and mType follow the status this call requested, not the
                            // reply's status field. Each branch also logs an open or close event,
                            // with the T_ name for tourist login and the F_ name for a normal
                            // login.
                            if(status == 0){
                                mType = 0;
                                mBinding.ivRemind.setImageResource(R.mipmap.pressure_ic_sound_off);
                                if(UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"T_Mine_SetReminder_Close");
                                }else if(UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"F_Mine_SetReminder_Close");
                                }
                            }else{
                                mType = 1;
                                mBinding.ivRemind.setImageResource(R.mipmap.pressure_ic_sound_on);
                                if(UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"T_Mine_SetReminder_Open");
                                }else if(UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"F_Mine_SetReminder_Open");
                                }
                            }
                            // The picker's start values come from the reply's hour and minute.
                            mDefaultHour = mRspAlarm.getHour();
                            mDefaultMinutes = mRspAlarm.getMinute();
                            // The label shows the strings exactly as they were sent, so "07" and
                            // "30" give "07:30".
                            mBinding.tvTime.setText(hour + ":" + minutes);
                            showToast(R.string.pressure_text_alarm_update_successfully);
                            // A success event is logged after every non-null reply, in addition to
                            // the open or close event above.
                            if(UserManager.getInstance().isTouristLogin()){
                                PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"T_Mine_SetReminder_S");
                            }else if(UserManager.getInstance().isLogin()){
                                PressureUtil.setFirebaseAnalytics(ReminderActivity.this,"F_Mine_SetReminder_S");
                            }
                        }
                    }
                }));
    }

    @Override
    public void onPickerTimeSelected(String time) {
        // Picking a time always turns the reminder on. If it was off, mType and the icon switch
        // before the request is sent, so the icon already shows on even if the request later fails
        // or no alarm has loaded.
        if(!TextUtils.isEmpty(time)){
            if(mType == 0){
                mType = 1;
                mBinding.ivRemind.setImageResource(R.mipmap.pressure_ic_sound_on);
            }
            String[] strTime = time.split(":");
            if(strTime != null && strTime.length > 1 && mType == 1){
                if(mRspAlarm != null){
                    updateAlarm(mRspAlarm.getRid(),strTime[0],strTime[1],1);
                }
            }
        }
    }
}
