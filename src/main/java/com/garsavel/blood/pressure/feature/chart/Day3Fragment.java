/*
 * Shows a chart and summary of the current member's blood pressure readings over the last days()
 * days, which is 30 here. The host lifecycle calls initView(LayoutInflater, ViewGroup) to inflate
 * the binding and wire listeners, and loadData() to trigger getMonthData(), which fetches readings
 * from the API. Both the fetch and the EventBus subscribers write into mChartList, which
 * setChartData draws and the chart's selection listener indexes into. setData fills the summary
 * row for one reading, and setEmptyData swaps in the empty panel with "--" placeholders.
 */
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

public class Day3Fragment extends KeepBaseFragment {

    private static final String TAG = "Day3Fragment";
    /**
     * Set in initView(LayoutInflater, ViewGroup) before any other step runs, so every later method
     * assumes it is non-null.
     */
    private PressureFragmentChart3DayBinding mBinding;

    /**
     * Holds the readings in chart order after the reverse in onNext, so a point's x value can be
     * used directly as an index into it.
     */
    private List<RspMeasure> mChartList = new ArrayList<>();
    /**
     * The reading whose values the summary row currently shows; setData reads its date from this
     * field.
     */
    private RspMeasure mRspMeasure;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflation has to happen first, because initView() and initEvent() both touch mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_chart_3_day, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    private void initView() {
        if (UserManager.getInstance().isTouristLogin()) {
            // With days() at 30, a tourist logs "T_Chart_30Days" and a logged-in user logs
            // "F_Chart_30Days". A user who is neither logs nothing.
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_" + days() + "Days");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_" + days() + "Days");
        }
        mBinding.tvHistory.setText(getString(R.string.pressure_text_last_7day, String.valueOf(days())));
        mBinding.tvTags.setVisibility(View.GONE);
        mBinding.layoutData.tvSysAvg.setVisibility(View.VISIBLE);
        mBinding.layoutData.tvDiaAvg.setVisibility(View.VISIBLE);
        mBinding.layoutData.tvBpmAvg.setVisibility(View.VISIBLE);
    }

    private void initEvent() {

        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The entry's x value is cast to a list index, so the chart must place point k at
                // x = k. The empty check only guards against an empty list, not against an index
                // past its end.
                int index = (int) e.getX();
                if (mChartList != null && !mChartList.isEmpty()) {
                    mRspMeasure = mChartList.get(index);
                    setData(mRspMeasure);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Casts the host to MainActivity, so this fragment must be attached to that activity or
        // the click throws ClassCastException.
        mBinding.tvStart.setOnClickListener(v -> {
            ((MainActivity) getBaseActivity()).notifyFragment(1);
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean measureResult) {
        // A false result means no new measurement was saved, so nothing is refetched.
        if (measureResult) {
            loadData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo updateInfo) {

        if (updateInfo != null) {
            getMonthData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateDetailUserInfo")
    public void postEventGetUserInfo(UserDetailInfo userInfoEntity) {
        // Refetches on every event, including a null payload, unlike updateUserInfo.
        getMonthData();
    }


    @Override
    protected void loadData() {
        getMonthData();
    }

    /**
     * Takes no arguments, so all state comes from UserManager at fetch time.
     */
    public static Day3Fragment newInstance() {
        return new Day3Fragment();
    }

    /**
     * The number of days the page shows, today included.
     */
    protected int days() {
        // Subclasses can override this, and it drives the analytics event name, the header text
        // and the query range. For 30, the query runs from 29 days before today through today.
        return 30;
    }

    private void getMonthData() {

        // Without user info there is no member list to take a mid from, so the fetch is skipped
        // and the current view stays as it is.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        int memberIndex = UserManager.getInstance().getMember_number();
        // The member index stored in UserManager selects whose readings are fetched, which is why
        // the member-change event can ignore its argument.
        String mid = UserManager.getInstance().getUserInfo().getMember_list().get(memberIndex).getMid();

        // Page 1 with size 1000 is meant to fetch the whole range in one call. The range runs from
        // days() - 1 days before today up to today, which gives days() days including today.
        PressureApiService.Factory.create()
                .getMonthData(UserManager.getInstance().getUserId(), mid, 1, 1000, PressureUtil.getToday(), PressureUtil.getLastDay(days() - 1))
                .compose(RxSchedulers.compose(getBaseActivity(), this.bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(getBaseActivity(), new PressureAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        // An error shows the empty panel, and clearing the list afterwards stops a
                        // later chart tap from selecting a stale reading.
                        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                        mBinding.constraintChart.setVisibility(View.GONE);
                        setEmptyData();
                        if (mChartList != null) {
                            mChartList.clear();
                        }
                    }

                    @Override
                    public void onNext(RspMeasureList response) {
                        if (mChartList != null) {
                            // The list is cleared before the null check, so a null response leaves
                            // the list empty without changing the visible views.
                            mChartList.clear();
                        }

                        if (response == null) {
                            return;
                        }

                        if (response.getList() != null && !response.getList().isEmpty()) {
                            mBinding.constraintEmpty.setVisibility(View.GONE);
                            mBinding.constraintChart.setVisibility(View.VISIBLE);
                            mChartList = response.getList();

                            //反转，需要显示正序，最近时间在右边
                            Collections.reverse(mChartList);
                            // The reverse changes the response list in place, and mChartList now
                            // refers to that same list.
                            setChartData(mChartList);
                            // After the reverse, the last element is the most recent reading,
                            // which becomes the default shown in the summary.
                            mRspMeasure = mChartList.get(mChartList.size() - 1);
                            setData(mRspMeasure);
                        } else {
                            setEmptyData();
                        }
                    }
                }));
    }

    private void setData(RspMeasure rspMeasure) {
        // The timestamp is parsed with DEFAULT_FORMAT and shown with DATE_FORMAT_MMDDYY. It comes
        // from mRspMeasure while the numbers come from the argument, so both callers set
        // mRspMeasure to the same record first.
        String time = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYY);
        mBinding.layoutData.tvDataTime.setText(time);
        mBinding.layoutData.tvSys.setText(String.valueOf(rspMeasure.getSbp()));
        // Only diastolic goes through Constant.DecimalFormat; systolic and pulse are shown with
        // String.valueOf.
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

        //重置
        mBinding.lineChart.removeAllViews();
        // clear() drops the chart's data, so stale lines from a previous member or range are not
        // redrawn.
        mBinding.lineChart.clear();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "changMember")
    public void postChangeMember(int member_number) {
        // member_number is unused, because getMonthData reads the current index from UserManager.
        getMonthData();
    }


    private void setChartData(List<RspMeasure> rspMeasureList) {

        ChartsData chartsData = new ChartsData();
        List<List<ChartsBean>> listdatas = new ArrayList<>();

        // Builds three parallel series: series 0 is systolic, 1 is diastolic and 2 is pulse. For 5
        // readings this gives 3 lists of 5 beans, each tagged with its reading's date.
        for (int j = 0; j < 3; j++) {
            List<ChartsBean> list = new ArrayList<>();

            //循环得到的数据
            for (int k = 0; k < rspMeasureList.size(); k++) {
                ChartsBean chartsBean = new ChartsBean();

                chartsBean.setTradeDate(rspMeasureList.get(k).getDate());
                //是Sys还是dia还是脉搏
                if (j == 0) {
                    chartsBean.setValue(rspMeasureList.get(k).getSbp());
                } else if (j == 1) {
                    chartsBean.setValue(rspMeasureList.get(k).getDbp());
                } else {
                    chartsBean.setValue(rspMeasureList.get(k).getBpm());
                }
                list.add(chartsBean);
            }
            listdatas.add(list);
        }
        chartsData.setChartsBean(listdatas);

        LineChartManager lineChartManager = new LineChartManager(mBinding.lineChart);
        // The point count comes from series 0, and all three series have the same length because
        // each loops over the same list.
        lineChartManager.initChart(chartsData.getChartsBean().get(0).size(), true);
        lineChartManager.showLineChart(getContext(), mBinding.lineChart, chartsData);
    }

    private void initData() {
    }

}
