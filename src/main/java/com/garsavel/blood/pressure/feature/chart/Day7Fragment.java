/*
 * Fetches the current member's blood-pressure readings for a recent date range and shows them as a
 * three-line chart with a detail panel for one reading. Loading starts from loadData and from
 * several event-bus subscriptions, and all of them go through getWeekData. A non-empty result is
 * reversed, drawn by setChartData and its last element shown by setData. An empty result clears
 * the view and falls back to getMeasureList for the panel only. A tag popup re-filters the fetched
 * readings without a new request, and chart taps read from mShownList so the tapped point matches
 * the drawn list.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.SizeUtils;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.customview.RecyclerViewHorizontalDivider;
import com.garsavel.blood.pressure.customview.pop.BackgroundDarkPopupWindow;
import com.garsavel.blood.pressure.databinding.PressureFragmentChart3DayBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.entity.ChartsBean;
import com.garsavel.blood.pressure.module.database.entity.ChartsData;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.BloodPressureData;
import com.garsavel.blood.pressure.module.network.entity.response.RspMeasureList;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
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

public class Day7Fragment extends KeepBaseFragment {
    private static final String TAG = "Day7Fragment";
    private PressureFragmentChart3DayBinding mBinding;

    /**
     * Every reading from the last successful getWeekData response, in reversed order. Errors and
     * new fetches clear it, and filterByTag does nothing while it is empty.
     */
    private List<RspMeasure> mChartList = new ArrayList<>();
    /**
     * The readings the chart shows, in chart order: mChartList or the tag-filtered part of it.
     */
    private List<RspMeasure> mShownList = new ArrayList<>();
    /**
     * The reading shown in the detail panel and passed to DetailActivity on tap. It is null after
     * getMeasureList finds nothing, which makes the panel click a no-op.
     */
    private RspMeasure mRspMeasure;
    /**
     * Tag choices for the popup. postEventGetTag fills it with an "All" entry first, and the popup
     * adapter is built on this same list.
     */
    private List<RspTag.ListBean> mList = new ArrayList<>();
    private BackgroundDarkPopupWindow mPopupWindow;
    private RecyclerView mTagRv;
    private TagPopAdapter mTagPopAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_chart_3_day, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }


    /**
     * Logs one analytics event. A tourist login takes priority, and a user who is neither tourist
     * nor logged in logs nothing.
     */
    private void initView() {
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_Rencent7");
        } else {
            if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Rencent_7Days");
            }
        }
        initPopupWindow();
        mBinding.tvHistory.setText(getString(R.string.pressure_text_last_7day, "7"));
    }

    private void initEvent() {
        // Opens the detail screen with the selected reading under "data" and a display name under
        // "user_name".
        mBinding.layoutData.bgUserInformation.setOnClickListener(view -> {
            if (mRspMeasure == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mRspMeasure);
            // Default name is one-based: member number 0 gives "user1". A non-empty nickname of
            // that member replaces it.
            String userName = "user" + (UserManager.getInstance().getMember_number() + 1);
            if (UserManager.getInstance().getUserInfo() != null) {
                UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(UserManager.getInstance().getMember_number());
                if (member.getNick_name() != null && !"".equals(member.getNick_name())) {
                    userName = member.getNick_name();
                }
            }
            bundle.putSerializable("user_name", userName);
            getBaseActivity().openActivity(DetailActivity.class, bundle);
        });
        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is an index into the list the chart shows, which after a tag filter
                // is the filtered one.
                int pos = (int) e.getX();

                // Only emptiness is checked, so pos must fall inside mShownList. That holds while
                // the chart was last built by setChartData from this list.
                if (mShownList != null && !mShownList.isEmpty()) {
                    mRspMeasure = mShownList.get(pos);
                    setData(mRspMeasure);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mBinding.tvStart.setOnClickListener(view -> {
            ((MainActivity) getBaseActivity()).notifyFragment(1);
        });
        mBinding.tvTags.setOnClickListener(view -> {
            showPopupWindow();
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean event) {
        if (event) {
            getWeekData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "getTag")
    public void postEventGetTag(List<RspTag.ListBean> list) {
        // A null or empty list leaves the previous tags in place. Otherwise the list is rebuilt
        // with an "All" entry whose empty tid makes filterByTag show every reading.
        if (list != null && !list.isEmpty()) {
            mList.clear();
            mList.add(new RspTag.ListBean("", "All", false));
            mList.addAll(list);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo info) {
        if (info != null) {
            getWeekData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateDetailUserInfo")
    public void postEventGetUserInfo(UserDetailInfo info) {
        getWeekData();
    }

    @Override
    protected void loadData() {
        getWeekData();
    }


    private void initData() {
    }


    public static Day7Fragment newInstance() {
        return new Day7Fragment();
    }


    private void initPopupWindow() {
        // The popup and its adapter are built once. The adapter holds mList, and showPopupWindow
        // reloads it each time before showing.
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.pressure_ppw_tag, null);
            mTagRv = contentView.findViewById(R.id.rv_tag);
            mTagRv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            mTagPopAdapter = new TagPopAdapter(R.layout.pressure_item_tag, mList);
            RecyclerViewHorizontalDivider itemDecoration = new RecyclerViewHorizontalDivider(getBaseActivity(), RecyclerView.VERTICAL,
                    ContextCompat.getColor(getContext(), R.color.pressure_text_e7e7e7), 10, 10, false) {


            };

            mTagRv.addItemDecoration(itemDecoration);
            mTagRv.setAdapter(mTagPopAdapter);
            // Choosing a tag updates the label, redraws from the already fetched readings and
            // closes the popup.
            mTagPopAdapter.setOnItemClickListener((adapter, view, position) -> {
                RspTag.ListBean item = mTagPopAdapter.getItem(position);
                mBinding.tvTags.setText(item.getTag_name());
                filterByTag(item.getTid());
                mPopupWindow.dismiss();
            });

            mPopupWindow = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(R.anim.pressure_anim_filter_add);
            mPopupWindow.setFocusable(true);
            // An empty background drawable is set along with outside-touchable, which lets touches
            // outside the popup dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setDarkColor(ContextCompat.getColor(getBaseActivity(), R.color.pressure_half_transparent));
            mPopupWindow.resetDarkPosition();
            mPopupWindow.darkFillScreen();
        }
    }

    private void showPopupWindow() {
        if (mPopupWindow == null) {
            return;
        }
        if (mTagPopAdapter == null) {
            return;
        }
        if (mTagRv == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mTagRv.getLayoutParams();
        // Up to 8 entries wrap their height. More than that, e.g. "All" plus 8 tags for 9 entries,
        // caps the list at 260dp so it scrolls.
        if (mList == null || mList.isEmpty() || mList.size() <= 8) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = SizeUtils.dp2px(260.0F);
        }
        mTagRv.setLayoutParams(layoutParams);
        mTagPopAdapter.replaceData(mList);
        mPopupWindow.showAsDropDown(mBinding.tvTags, 13, 0);
    }

    private void filterByTag(String tid) {
        // With nothing fetched there is nothing to filter, so the label changes but the chart and
        // panel stay as they are.
        if (mChartList == null || mChartList.isEmpty()) {
            return;
        }
        List<RspMeasure> list = new ArrayList<>();
        // An empty tid, as on the "All" entry, copies the whole list. Otherwise a reading matches
        // when any of its five tag slots equals tid.
        if (TextUtils.isEmpty(tid)) {
            list.addAll(mChartList);
        } else {
            for (RspMeasure item : mChartList) {
                if (tid.equals(item.getTag1()) || tid.equals(item.getTag2()) || tid.equals(item.getTag3()) || tid.equals(item.getTag4()) || tid.equals(item.getTag5())) {
                    list.add(item);
                }
            }
        }
        if (!list.isEmpty()) {
            mBinding.constraintEmpty.setVisibility(View.GONE);
            mBinding.constraintChart.setVisibility(View.VISIBLE);
            // mChartList is already oldest first, so the filtered copy keeps that order.
            setChartData(list);
            // The detail panel shows the last element of the list as drawn, the newest reading.
            mRspMeasure = list.get(list.size() - 1);
            setData(mRspMeasure);
        } else {
            // No match shows the empty state and blanks the panel, while mChartList is kept so
            // another tag can still be chosen.
            mBinding.constraintEmpty.setVisibility(View.VISIBLE);
            mBinding.constraintChart.setVisibility(View.GONE);
            setEmptyData();
        }

    }

    /**
     * 近7天
     */
    private void getWeekData() {
        // Without user info there is no member to query, so nothing is fetched and the current
        // view stays. getMember_list().get throws if the stored member number is out of range.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        int memberNumber = UserManager.getInstance().getMember_number();
        UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(memberNumber);
        String mid = member.getMid();
        // Requests page 1 with up to 1000 records between PressureUtil.getToday() and
        // getLastDay(6). Delivery stops once the fragment is destroyed.
        PressureApiService.Factory.create().getWeekData(UserManager.getInstance().getUserId(),
                mid,
                1, 1000, PressureUtil.getToday(), PressureUtil.getLastDay(6))
                .compose(RxSchedulers.compose(getBaseActivity(), this.bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(getBaseActivity(), new PressureAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                        mBinding.constraintChart.setVisibility(View.GONE);
                        setEmptyData();
                        // Clearing mChartList after an error makes a later tag choice a no-op
                        // instead of showing stale readings.
                        if (mChartList != null) {
                            mChartList.clear();
                        }
                    }

                    @Override
                    public void onNext(RspMeasureList rspMeasureList) {
                        if (mChartList != null) {
                            mChartList.clear();
                        }
                        if (rspMeasureList != null) {
                            if (rspMeasureList.getList() != null && !rspMeasureList.getList().isEmpty()) {
                                mBinding.constraintEmpty.setVisibility(View.GONE);
                                mBinding.constraintChart.setVisibility(View.VISIBLE);
                                // mChartList now refers to the response's own list, and the
                                // reverse below reorders that list in place. The last element
                                // after reversing becomes the panel's reading.
                                mChartList = rspMeasureList.getList();
                                Collections.reverse(mChartList);
                                setChartData(mChartList);
                                mRspMeasure = mChartList.get(mChartList.size() - 1);
                                setData(mRspMeasure);
                            } else {
                                // An empty range still clears the chart, then asks getMeasureList
                                // for a reading to fill the panel.
                                setEmptyData();
                                getMeasureList();
                            }
                        } else {
                            setEmptyData();
                            getMeasureList();
                        }
                    }
                }));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "changMember")
    public void postChangeMember(int memberNumber) {
        getWeekData();
    }


    /**
     * The date is read from the mRspMeasure field, not from item, so every caller assigns
     * mRspMeasure to the same reading first. The last three characters of the formatted date are
     * dropped before display.
     */
    private void setData(RspMeasure item) {
        String ctime = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYYYY);
        mBinding.layoutData.tvDataTime.setText(ctime.substring(0, ctime.length() - 3));
        mBinding.layoutData.tvSys.setText(String.valueOf(item.getSbp()));
        mBinding.layoutData.tvDia.setText(Constant.DecimalFormat.format(item.getDbp()));
        mBinding.layoutData.tvBpm.setText(String.valueOf(item.getBpm()));

    }

    /**
     * Also hides the chart and shows the empty view, so callers that set the visibility themselves
     * first get the same result.
     */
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

    private void setChartData(List<RspMeasure> list) {
        // mShownList is replaced before drawing so chart taps resolve against the list being
        // drawn.
        mShownList = list;
        ChartsData mChartsData = new ChartsData();
        List<List<ChartsBean>> superChartsBean = new ArrayList<>();
        // Builds three series in fixed order, systolic, diastolic and pulse, each with one point
        // per reading and the reading's date. For 4 readings that makes 3 lists of 4 beans, and a
        // point's x position is the reading's index.
        for (int i = 0; i < 3; i++) {
            List<ChartsBean> childChartsBean = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                ChartsBean chartsBean = new ChartsBean();
                chartsBean.setTradeDate(list.get(j).getDate());
                if (i == 0) {
                    chartsBean.setValue(list.get(j).getSbp());
                } else if (i == 1) {
                    chartsBean.setValue(list.get(j).getDbp());
                } else {
                    chartsBean.setValue(list.get(j).getBpm());
                }

                childChartsBean.add(chartsBean);
            }
            superChartsBean.add(childChartsBean);
        }
        mChartsData.setChartsBean(superChartsBean);
        LineChartManager lineChartManager = new LineChartManager(mBinding.lineChart);
        // The chart is sized from the first series' length, which equals list.size() because all
        // three series are built from the same list.
        lineChartManager.initChart(mChartsData.getChartsBean().get(0).size(), true);
        lineChartManager.showLineChart(getContext(), mBinding.lineChart, mChartsData);
    }

    /**
     * get measure List
     */
    private void getMeasureList() {

        // Runs only after an empty getWeekData result, so the chart stays empty and only the
        // detail panel may be filled.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        int memberNumber = UserManager.getInstance().getMember_number();
        UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(memberNumber);
        String mid = member.getMid();
        // Fetches page 1 with up to 10 records and no date range, so the panel can show a reading
        // from outside the charted period.
        PressureApiService.Factory.create().getPressureData(UserManager.getInstance().getUserId(),
                mid,
                1, 10, "", 0, 0, 0)
                .compose(RxSchedulers.compose(this.bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(getBaseActivity(), new PressureAPICallback<BloodPressureData>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        setEmptyData();
                        mRspMeasure = null;
                    }

                    @Override
                    public void onNext(BloodPressureData bloodPressureData) {
                        // The first element of the page is shown. Unlike getWeekData's result,
                        // this list is not reversed.
                        List<RspMeasure> list = bloodPressureData.getList();
                        if (list != null && !list.isEmpty()) {
                            mRspMeasure = list.get(0);
                            setData(mRspMeasure);
                        } else {
                            setEmptyData();
                            mRspMeasure = null;
                        }
                    }
                }));
    }

}
