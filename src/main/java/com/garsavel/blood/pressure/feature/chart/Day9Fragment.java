package com.garsavel.blood.pressure.feature.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.databinding.PressureFragmentChart3DayBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.entity.ChartsBean;
import com.garsavel.blood.pressure.module.database.entity.ChartsData;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.RspMeasureList;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.LineChartManager;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Chart of the current member's daily averages over the last 90 days, like the 30-day page.
 */
public class Day9Fragment extends KeepBaseFragment {

    private PressureFragmentChart3DayBinding mBinding;

    /**
     * Daily averages oldest first, so a chart entry's x value is its index here.
     */
    private List<RspMeasure> mChartList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_chart_3_day, container, false);
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_90Days");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_90Days");
        }
        mBinding.tvHistory.setText(getString(R.string.pressure_text_last_7day, "90"));
        mBinding.tvTags.setVisibility(View.GONE);
        mBinding.layoutData.tvSysAvg.setVisibility(View.VISIBLE);
        mBinding.layoutData.tvDiaAvg.setVisibility(View.VISIBLE);
        mBinding.layoutData.tvBpmAvg.setVisibility(View.VISIBLE);

        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (!mChartList.isEmpty()) {
                    setData(mChartList.get((int) e.getX()));
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mBinding.tvStart.setOnClickListener(v -> ((MainActivity) getBaseActivity()).notifyFragment(1));
        return mBinding.getRoot();
    }

    @Override
    protected void loadData() {
        getQuarterData();
    }

    public static Day9Fragment newInstance() {
        return new Day9Fragment();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean measureResult) {
        if (measureResult) {
            getQuarterData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo info) {
        if (info != null) {
            getQuarterData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateDetailUserInfo")
    public void postEventGetUserInfo(UserDetailInfo info) {
        getQuarterData();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "changMember")
    public void postChangeMember(int memberNumber) {
        getQuarterData();
    }

    private void getQuarterData() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        int memberIndex = UserManager.getInstance().getMember_number();
        String mid = UserManager.getInstance().getUserInfo().getMember_list().get(memberIndex).getMid();

        // From 89 days before today up to today: 90 days including today.
        PressureApiService.Factory.create()
                .getMonthData(UserManager.getInstance().getUserId(), mid, 1, 1000, PressureUtil.getToday(), PressureUtil.getLastDay(89))
                .compose(RxSchedulers.compose(getBaseActivity(), this.bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(getBaseActivity(), new PressureAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mChartList.clear();
                        setEmptyData();
                    }

                    @Override
                    public void onNext(RspMeasureList response) {
                        mChartList.clear();
                        if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                            mBinding.constraintEmpty.setVisibility(View.GONE);
                            mBinding.constraintChart.setVisibility(View.VISIBLE);
                            // Served newest first; the chart shows the newest day on the right.
                            mChartList = response.getList();
                            Collections.reverse(mChartList);
                            setChartData(mChartList);
                            setData(mChartList.get(mChartList.size() - 1));
                        } else {
                            setEmptyData();
                        }
                    }
                }));
    }

    private void setData(RspMeasure rspMeasure) {
        String time = TimeUtils.date2String(TimeUtils.string2Date(rspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYY);
        mBinding.layoutData.tvDataTime.setText(time);
        mBinding.layoutData.tvSys.setText(String.valueOf(rspMeasure.getSbp()));
        mBinding.layoutData.tvDia.setText(Constant.DecimalFormat.format(rspMeasure.getDbp()));
        mBinding.layoutData.tvBpm.setText(String.valueOf(rspMeasure.getBpm()));
    }

    private void setEmptyData() {
        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
        mBinding.constraintChart.setVisibility(View.GONE);
        mBinding.layoutData.tvDataTime.setText("--");
        mBinding.layoutData.tvSys.setText("--");
        mBinding.layoutData.tvDia.setText("--");
        mBinding.layoutData.tvBpm.setText("--");
        mBinding.lineChart.removeAllViews();
        mBinding.lineChart.clear();
    }

    /**
     * Three series in the order systolic, diastolic, pulse, one point per day.
     */
    private void setChartData(List<RspMeasure> list) {
        List<List<ChartsBean>> series = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            List<ChartsBean> points = new ArrayList<>();
            for (RspMeasure item : list) {
                ChartsBean chartsBean = new ChartsBean();
                chartsBean.setTradeDate(item.getDate());
                chartsBean.setValue(j == 0 ? item.getSbp() : j == 1 ? item.getDbp() : item.getBpm());
                points.add(chartsBean);
            }
            series.add(points);
        }
        ChartsData chartsData = new ChartsData();
        chartsData.setChartsBean(series);

        LineChartManager lineChartManager = new LineChartManager(mBinding.lineChart);
        lineChartManager.initChart(list.size(), true);
        lineChartManager.showLineChart(getContext(), mBinding.lineChart, chartsData);
    }
}
