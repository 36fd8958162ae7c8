/*
 * Lets the user pick a report date range, one of two family members, a name, a birth date and a
 * gender, then requests a PDF report for that member and range. initView fills default values and
 * selects the first member, and initEvent wires the click and text listeners. The shared
 * DateDialog reports back through onDateClick, and start_date_select tells it which field to
 * write. On a month change it fetches the dates that have records, so the dialog can mark them. A
 * successful response with at least one entry opens CreateReportActivity with the form values; an
 * empty one shows a no-data toast.
 */
package com.garsavel.blood.pressure.feature.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.customview.dialog.DateDialog;
import com.garsavel.blood.pressure.customview.dialog.OptionsPickerDialog;
import com.garsavel.blood.pressure.databinding.PressureActivityReportSettingBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.DateRecord;
import com.garsavel.blood.pressure.module.network.entity.response.PdfReport;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportSettingActivity extends KeepBaseActivity implements DateDialog.DateClickCallBack {

    PressureActivityReportSettingBinding mBinding;
    /**
     * Holds the last non-null getReport response; it is sent on as a Serializable extra to the
     * next screen.
     */
    private PdfReport pdfReport;

    /**
     * The single onDateClick callback serves both date fields, so each click listener sets this
     * flag before it shows the dialog.
     */
    private boolean start_date_select = true;

    private TimePickerView mTimePickerView;
    /**
     * Zero-based index into the member list, while UserIndex values are one-based: tvUser1 maps to
     * 0 and tvUser2 maps to 1.
     */
    private int member_number = 0;
    /**
     * A new dialog is built on every date click, and getMonthDateData writes its marked dates into
     * whichever dialog was built last.
     */
    DateDialog mDateDialog;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_report_setting);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_report_setting));
        // The default start is six days before today, so the default range covers seven days
        // counting today.
        mBinding.tvFromDate.setText(DateUtil.DateToString(DateUtil.calcDateByDiatance(new Date(), -6)));
        mBinding.tvEndDate.setText(DateUtil.DateToString(new Date()));

        // Selecting the first member at start also fills the name, birth and gender fields when
        // member data exists, and sets the button state.
        selectUser(UserIndex.USER_1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBinding.tvFromDate.setOnClickListener(v -> {
            mDateDialog = new DateDialog(this);
            mDateDialog.setCallback(this);
            start_date_select = true;
            // Only the current start text is passed for the start field, while the end field's
            // dialog also gets the start date.
            mDateDialog.showDialog(mBinding.tvFromDate.getText().toString(), null);
        });

        mBinding.tvEndDate.setOnClickListener(v -> {
            mDateDialog = new DateDialog(this);
            mDateDialog.setCallback(this);
            start_date_select = false;
            mDateDialog.showDialog(mBinding.tvEndDate.getText().toString(), mBinding.tvFromDate.getText().toString());
        });

        mBinding.edtName.addTextChangedListener(new MyTextWatch());

        mBinding.constraintBirth.setOnClickListener(v -> {
            showTimePickerView();
        });

        mBinding.tvUser1.setOnClickListener(v -> {
            selectUser(UserIndex.USER_1);
            // member_number must agree with the index given to selectUser, which reads the member
            // list at index - 1.
            member_number = 0;
        });

        mBinding.tvUser2.setOnClickListener(v -> {
            selectUser(UserIndex.USER_2);
            member_number = 1;
        });

        mBinding.btnGenerateReport.setOnClickListener(v -> {
            String startDate = mBinding.tvFromDate.getText().toString();
            String endDate = mBinding.tvEndDate.getText().toString();
            // The request gets the dates with every hyphen removed, while the bundle built later
            // uses the text as shown.
            getData(startDate.replace("-", ""), endDate.replace("-", ""));
        });

    }

    @Override
    protected void loadData() {

    }

    private void getData(String startDate, String endDate) {
        UserDetailInfo userInfo = UserManager.getInstance().getUserInfo();
        // Without user info, or when the selected index is past the end of the member list, no
        // request is made and nothing is shown.
        if (userInfo == null || userInfo.getMember_list().size() <= member_number) {
            return;
        }

        String mid = UserManager.getInstance().getUserInfo().getMember_list().get(member_number).getMid();
        PressureApiService.Factory.create()
                .getReport(userInfo.getUserid(), mid, startDate, endDate)
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<PdfReport>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same no-network message, whatever the cause.
                        OnRequestError(getString(R.string.anke_label_no_net));
                    }

                    @Override
                    public void onNext(PdfReport _pdfReport) {
                        // A null response is ignored, with no navigation and no message.
                        if (_pdfReport != null) {
                            pdfReport = _pdfReport;
                            onSuccessRequest();
                        }
                    }
                }));
    }

    private void OnRequestError(String errorMessage) {
        showToast(errorMessage);
    }

    private void onSuccessRequest() {
        if (pdfReport != null) {
            toCreateReportActivity();
        }
    }

    private void toCreateReportActivity() {
        // An empty report list shows a toast instead of opening the report screen.
        if (pdfReport.getList().size() > 0) {
            String startDate = mBinding.tvFromDate.getText().toString();
            String endDate = mBinding.tvEndDate.getText().toString();
            String name = mBinding.edtName.getText().toString();
            String birth = mBinding.tvBirth.getText().toString();
            int gender = mBinding.gvGender.getGender();

            Bundle bundle = new Bundle();
            bundle.putString("from_date", startDate);
            bundle.putString("end_date", endDate);
            bundle.putInt("gender", gender);
            bundle.putString("name", name);
            bundle.putString("birth", birth);
            bundle.putSerializable("pdfReport", pdfReport);
            openActivity(CreateReportActivity.class, bundle);
        } else {
            showToast(R.string.pressure_text_no_measurement_data);
        }
    }

    /**
     * Marks one of the two member tabs as selected with white text and the other in gray. It fills
     * the form from member index - 1 only when the list has more than one member. With a single
     * member, or no user info, the fields keep their current values.
     */
    private void selectUser(@UserIndex int index) {

        if (index == UserIndex.USER_1) {
            mBinding.tvUser1.setSelected(true);
            mBinding.tvUser2.setSelected(false);
            mBinding.tvUser1.setTextColor(0xffffffff);
            mBinding.tvUser2.setTextColor(getColor(R.color.pressure_text_616161));
        } else {
            mBinding.tvUser1.setSelected(false);
            mBinding.tvUser2.setSelected(true);
            mBinding.tvUser1.setTextColor(getColor(R.color.pressure_text_616161));
            mBinding.tvUser2.setTextColor(0xffffffff);
        }

        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().getMember_list().size() > 1) {
            // Converts the one-based UserIndex to a list position, so USER_2 reads element 1.
            UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(index - 1);
            if (member != null) {
                if (member.getNick_name() == null || "".equals(member.getNick_name())) {
                    // A missing or empty nickname falls back to "User" plus the index, giving
                    // "User1" or "User2".
                    mBinding.edtName.setText("User" + index);
                } else {
                    mBinding.edtName.setText(member.getNick_name());
                }

                // An empty birthday leaves whatever text tvBirth already shows.
                if (member.getBirthday() != null && !"".equals(member.getBirthday())) {
                    mBinding.tvBirth.setText(member.getBirthday());
                }

                // Gender 2 is kept, and any other value, including 0 or unknown, is shown as 1.
                if (member.getGender() == 2) {
                    mBinding.gvGender.setGender(2);
                } else {
                    mBinding.gvGender.setGender(1);
                }
            }
        }

        // Runs after the name may have changed, so the button's enabled state matches the new
        // text.
        checkButtonEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The picker is created once and reused. Its callback writes the chosen date in the YYMMDD
     * format and switches the text to the darker color.
     */
    private void showTimePickerView() {
        if (mTimePickerView == null) {
            mTimePickerView = OptionsPickerDialog.create(this, (date, v) -> {
                mBinding.tvBirth.setTextColor(ContextCompat.getColor(this, R.color.pressure_text_262626));
                mBinding.tvBirth.setText(TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD));
            });
        }
        // The picker opens on the date currently shown in tvBirth, parsed with the same format the
        // callback writes.
        String nowTimeStr = mBinding.tvBirth.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(nowTimeStr, Constant.DATE_FORMAT_YYMMDD));
        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * Only afterTextChanged does anything: every edit of the name re-checks whether the generate
     * button may be used.
     */
    class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkButtonEnabled();
        }
    }


    /**
     * Loads page 1, up to 50 records, for the selected member within the given month bounds. The
     * ctime of each record is collected and handed to the current date dialog. Errors are only
     * logged.
     */
    private void getMonthDateData(String starTime, String endTime) {
        UserDetailInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getMember_list().size() <= member_number) {
            return;
        }

        String mid = UserManager.getInstance().getUserInfo().getMember_list().get(member_number).getMid();
        PressureApiService
                .Factory
                .create()
                .getRecordDateData(userInfo.getUserid(), mid, 1, 50, endTime, starTime)
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<DateRecord>(this, new PressureAPICallback<DateRecord>() {

                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(DateRecord recordDate) {
                        if (recordDate != null) {
                            List<String> list = new ArrayList<>();
                            for (DateRecord.Data data : recordDate.getList()) {
                                list.add(data.getCtime());
                            }
                            // Only the collected ctime strings reach the dialog; the rest of each
                            // record is dropped.
                            mDateDialog.setDateList(list);
                        }
                    }
                }));

    }

    /**
     * The generate button is enabled and selected only while the name field is non-empty. The
     * returned flag is not read by any caller shown here.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString())) {
            mBinding.btnGenerateReport.setSelected(false);
            mBinding.btnGenerateReport.setEnabled(false);
            return false;
        } else {
            mBinding.btnGenerateReport.setSelected(true);
            mBinding.btnGenerateReport.setEnabled(true);
            return true;
        }
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        Date date = DateUtil.createDate(year, month, day);
        if (start_date_select) {
            mBinding.tvFromDate.setText(DateUtil.DateToString(date));
            // Picking a start date also moves the end to six days later, keeping a seven-day
            // window, while picking an end date never moves the start.
            mBinding.tvEndDate.setText(DateUtil.DateToString(DateUtil.calcDateByDiatance(date, 6)));
        } else {
            mBinding.tvEndDate.setText(DateUtil.DateToString(date));
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The first and last day of the shown month bound the record query that marks dates in the
        // dialog.
        String first_day = PressureUtil.getMonthFirstDay(year, month);
        String last_day = PressureUtil.getMonthLastDay(year, month);
        getMonthDateData(first_day, last_day);
    }
}
