/*
 * Shows one member's blood-pressure records in one of two tabs, tracked by mType: a chart panel,
 * or a paged detail list that can be filtered. loadData first fills the list from the local
 * database on an IO thread, then asks the server for tag options and the first page.
 * Pull-to-refresh, load-more, the three selector pop-ups and several EventBus events all lead to
 * getBloodPresureList, which reads the shared state mPageNum, tag_id, area and the member index
 * kept in UserManager. setListData moves mPageNum forward only after a full page of ten. A
 * deletion goes through DeleteDialog, then the server, then the local table, and finally posts
 * measureEvent so subscribers reload.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.customview.dialog.ConfirmDialog;
import com.garsavel.blood.pressure.customview.dialog.DeleteDialog;
import com.garsavel.blood.pressure.customview.loadmore.CustomLoadMoreView;
import com.garsavel.blood.pressure.customview.pop.BackgroundDarkPopupWindow;
import com.garsavel.blood.pressure.customview.pop.SelectorPopupWindow;
import com.garsavel.blood.pressure.databinding.PressureFragmentHomeBinding;
import com.garsavel.blood.pressure.feature.mainpage.IPageChange;
import com.garsavel.blood.pressure.feature.report.ReportSettingActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.RspMeasureDao;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqDeleteData;
import com.garsavel.blood.pressure.module.network.entity.response.BloodPressureData;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.DecimalUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more, login-confirm and delete callback, so those widgets call
 * straight back into the paging and delete methods below.
 */
public class ChartFragment extends KeepBaseFragment implements IPageChange, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ConfirmDialog.SaveCallback, DeleteDialog.DeleteCallback {

    private static final String TAG = "ChartFragment";
    private PressureFragmentHomeBinding mBinding;

    /**
     * Avatar drawables indexed by a one-based numeric avatar string minus one; obtained once in
     * initData and read by updateMember.
     */
    private TypedArray headerIcons;
    /**
     * Holds only the local-database query started in loadData and is disposed in onDestroy;
     * network subscriptions end through bindUntilEvent instead.
     */
    private Disposable mDisposable;

    private PressureDataAdapter mAdapter;
    private ConfirmDialog mConfirmDialog;
    private DeleteDialog mDeleteDialog;

    /**
     * Area filter sent with every list request: 0 when the first area entry is chosen, otherwise 6
     * minus the chosen position.
     */
    private int area = 0;
    /**
     * Tag filter sent with every list request; an empty string when the tag pop-up returns no item
     * for the clicked position.
     */
    private String tag_id = "";

    /**
     * 0 shows the chart panel and 1 shows the detail list with its selectors; each tab listener
     * returns early when its tab is already current.
     */
    private int mType = 0;
    private TagAdapter tagAdapter;
    private AreaAdapter areaAdapter;
    private MenberAdapter menberAdapter;
    private BackgroundDarkPopupWindow tagPopWindow;
    private SelectorPopupWindow tagPop;
    private SelectorPopupWindow areaPop;
    private SelectorPopupWindow memberPop;
    private ArrayList<RspTag.ListBean> mTagList;
    private BackgroundDarkPopupWindow areaPopWindow;
    private BackgroundDarkPopupWindow memberPopWindow;

    /**
     * Initial list handed to the adapter; later loads go through the adapter's replaceData and
     * addData.
     */
    private List<RspMeasure> mList = new ArrayList<>();
    /**
     * One-based number of the next page to request; every refresh and filter change resets it to
     * 1, and only setListData increments it, after a full page.
     */
    private int mPageNum = 1;


    /**
     * Order matters here: initData must load headerIcons before initView, because initView may
     * call updateMember, which reads them, and initEvent needs the adapter and pop-ups that
     * initView creates.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_home, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }


    private void initData() {
        headerIcons = getResources().obtainTypedArray(R.array.pressure_user_image);
    }

    private void initView() {

        // The analytics event name depends on tourist versus regular login; no event is logged if
        // the user is in neither state.
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart");
        }

        // Applies the tab styling for the current mType; the tab click listeners in initEvent
        // repeat these same settings when the user switches.
        if (mType == 0) {
            mBinding.constraintFragment.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.constraintSelector.setVisibility(View.GONE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabChart.setBackgroundResource(R.drawable.pressure_shape_tab_left_selected);
            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.pressure_text_616161));
            mBinding.tabDetail.setBackgroundResource(R.drawable.pressure_shape_tab_right_unselected);
        } else {
            mBinding.constraintFragment.setVisibility(View.GONE);
            mBinding.swipeRefresh.setVisibility(View.VISIBLE);
            mBinding.constraintSelector.setVisibility(View.VISIBLE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.pressure_text_616161));
            mBinding.tabChart.setBackgroundResource(R.drawable.pressure_shape_tab_left_unselected);
            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabDetail.setBackgroundResource(R.drawable.pressure_shape_tab_right_selected);
        }
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.pressure_text_369be4);
        mBinding.rvDetail.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new PressureDataAdapter(R.layout.pressure_layout_merrure_data_item, mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvDetail);
        mAdapter.setEmptyView(R.layout.pressure_empty_view);
        // Load-more starts disabled; setListData turns it on once a page comes back with at least
        // ten rows.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvDetail.setAdapter(mAdapter);

        mConfirmDialog = new ConfirmDialog(getBaseActivity());
        mConfirmDialog.setCallback(this);

        // Each selector is built once and reused: item listeners are attached through the
        // SelectorPopupWindow, while the BackgroundDarkPopupWindow returned by build is the one
        // shown and dismissed.
        tagAdapter = new TagAdapter(getContext());
        tagPop = new SelectorPopupWindow(getContext(), tagAdapter);
        tagPopWindow = tagPop.build();

        areaAdapter = new AreaAdapter(getContext());
        areaPop = new SelectorPopupWindow(getContext(), areaAdapter);
        areaPopWindow = areaPop.build();

        menberAdapter = new MenberAdapter(getContext());
        memberPop = new SelectorPopupWindow(getContext(), menberAdapter);
        memberPopWindow = memberPop.build();

        // Fills the member pop-up and header from the cached user info when it exists; otherwise
        // they stay empty until an updateDetailUserInfo event arrives.
        if (UserManager.getInstance().getUserInfo() != null) {
            int number = UserManager.getInstance().getMember_number();

            upDataMenberInfo(UserManager.getInstance().getUserInfo(), number);
        }
    }

    /**
     * A non-null user reloads the tags and restarts the list at page 1; a null post is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo postUserInfo) {
        if (postUserInfo != null) {
            getTagList();
            onRefresh();
        }
    }

    /**
     * Refreshes the member pop-up from the posted info but keeps the member index already stored
     * in UserManager.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateDetailUserInfo")
    public void postEventGetUserInfo(UserDetailInfo test) {
        int number = UserManager.getInstance().getMember_number();

        upDataMenberInfo(test, number);
    }

    /**
     * Only the member header is redrawn; the list itself is not reloaded here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_messure_change_member")
    public void postMessureChangeMember(int number) {
        updateMember(number);
    }

    /**
     * The header is drawn from UserManager's cached info rather than from the userDetailInfo
     * argument, and number must be a valid index into that cached member list.
     */
    private void upDataMenberInfo(UserDetailInfo userDetailInfo, int number) {
        menberAdapter.setmList(userDetailInfo.getMember_list());
        menberAdapter.notifyDataSetChanged();
        updateMember(number);
    }

    /**
     * Posted with true after measurements change, including by deleteRecord below; false is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean isSucessed) {

        if (isSucessed) {
            getTagList();
            onRefresh();
        }
    }

    /**
     * Requests up to 100 tags, starting at page 1, for the current user, and the subscription ends
     * when the fragment is destroyed; without cached user info nothing is sent.
     */
    private void getTagList() {

        if (UserManager.getInstance().getUserInfo() == null) return;

        PressureApiService.Factory.create()
                .getTagList(1, 100, UserManager.getInstance().getUserId())
                .compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(getBaseActivity(), new PressureAPICallback<RspTag>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(RspTag rspTag) {

                        // A null response or a null list leaves the previous tags in place;
                        // otherwise the new list feeds the tag pop-up, which is then resized, and
                        // is rebroadcast under the getTag tag.
                        if (rspTag != null && rspTag.getList() != null) {
                            mTagList = rspTag.getList();
                            tagAdapter.setmTagList(mTagList);
                            tagPop.resetListViewHeight(7);

                            //发送EventBus
                            EventBus.getDefault().post(mTagList, "getTag");
                        }
                    }
                }));
    }

    private void initEvent() {

        // Every filter change below resets mPageNum to 1 before reloading, so the new results
        // replace the list instead of being appended to it.
        tagPop.setOnItemClickListener((parent, view, position, id) -> {
            RspTag.ListBean listBean = tagAdapter.getItem(position);
            // A null item at the clicked position clears the tag filter and sets the label to All
            // tags.
            if (listBean != null) {
                tag_id = listBean.getTid();
                mBinding.tvTags.setText(listBean.getTag_name());
                tagPopWindow.dismiss();
            } else {
                tag_id = "";
                mBinding.tvTags.setText("All tags");
                tagPopWindow.dismiss();
            }

            mPageNum = 1;
            getBloodPresureList();
        });

        areaPop.setOnItemClickListener((parent, view, position, id) -> {
            String type = areaAdapter.getItem(position);
            mBinding.tvAreas.setText(type);
            areaPopWindow.dismiss();

            // Position 0 sends area 0, and the other positions count down: position 1 sends 5 and
            // position 5 sends 1.
            if (position == 0) {
                area = 0;
            } else {
                area = 6 - position;
            }

            mPageNum = 1;
            getBloodPresureList();
        });

        memberPop.setOnItemClickListener((parent, view, position, id) -> {

            memberPopWindow.dismiss();
            mPageNum = 1;

            // The chosen index is stored first because getBloodPresureList reads it from
            // UserManager to pick the member id.
            UserManager.getInstance().setMember_number(position);

            getBloodPresureList();

            // Copies the chosen member's profile fields onto the cached user info and saves it
            // through login, so anything else that reads UserManager sees that member.
            UserDetailInfo detailInfo = UserManager.getInstance().getUserInfo();
            if (detailInfo != null) {
                UserDetailInfo.Member data = UserManager.getInstance().getUserInfo().getMember_list().get(position);
                detailInfo.setNick_name( data.getNick_name());
                detailInfo.setAvatar(data.getAvatar());
                detailInfo.setBirthday(data.getBirthday());
                detailInfo.setGender(data.getGender());
                detailInfo.setT_email(data.getT_email());
                detailInfo.setEmail(data.getEmail());
                UserManager.getInstance().login(detailInfo);
            }

            updateMember(position);

            // Other subscribers learn the new member index through the changMember tag.
            EventBus.getDefault().post(position, "changMember");
        });

        mBinding.ivMemberHead.setOnClickListener(view -> {
            memberPopWindow.showAsDropDown(mBinding.ivMemberHead, -13, 0);
        });

        mBinding.tabChart.setOnClickListener(view -> {

            // Already on the chart tab, so there is nothing to redraw or log.
            if (mType == 0) {
                return;
            }

            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart");
            }

            mBinding.constraintFragment.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.constraintSelector.setVisibility(View.GONE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabChart.setBackgroundResource(R.drawable.pressure_shape_tab_left_selected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.pressure_text_616161));
            mBinding.tabDetail.setBackgroundResource(R.drawable.pressure_shape_tab_right_unselected);
            mType = 0;
        });

        mBinding.tabDetail.setOnClickListener(view -> {
            // Already on the details tab, so there is nothing to redraw or log.
            if (mType == 1) {
                return;
            }

            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_Details");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Details");
            }

            mBinding.constraintFragment.setVisibility(View.GONE);
            mBinding.swipeRefresh.setVisibility(View.VISIBLE);
            mBinding.constraintSelector.setVisibility(View.VISIBLE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.pressure_text_616161));
            mBinding.tabChart.setBackgroundResource(R.drawable.pressure_shape_tab_left_unselected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabDetail.setBackgroundResource(R.drawable.pressure_shape_tab_right_selected);
            mType = 1;

            // Logged in addition to the tourist or regular details event above.
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Data_Details");
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Opens DetailActivity with the tapped record and a display name: the current
                // member's non-empty nickname, otherwise user followed by the one-based member
                // index (index 0 gives user1).
                case R.id.content:
                    RspMeasure mRspMeasure = (RspMeasure) adapter.getItem(position);
                    if (mRspMeasure != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mRspMeasure);

                        String userid = "user" + (UserManager.getInstance().getMember_number() + 1);
                        if (UserManager.getInstance().getUserInfo() != null) {

                            UserDetailInfo.Member data = UserManager.getInstance().getUserInfo().getMember_list().get(UserManager.getInstance().getMember_number());
                            if (data.getNick_name() != null && !"".equals(data.getNick_name())) {
                                userid = data.getNick_name();
                            }
                        }

                        bundle.putSerializable("user_name", userid);

                        getBaseActivity().openActivity(DetailActivity.class, bundle);
                    }

                    break;
                // The right view opens a new DeleteDialog each time; the position travels with the
                // record so that deleteRecord can remove that row once the server confirms.
                case R.id.right:
                    if (mConfirmDialog != null) {
                        RspMeasure rspMeasure = (RspMeasure) adapter.getItem(position);
                        if (rspMeasure != null) {
                            mDeleteDialog = new DeleteDialog(getBaseActivity());
                            mDeleteDialog.setCallback(this);
                            mDeleteDialog.showDialog(rspMeasure, position);
                        }
                    }
                    break;
            }
        });

        // Tourists get a login prompt whose OK button leads to onOkClick; logged-in users go
        // straight to report settings.
        mBinding.tvReport.setOnClickListener(view -> {
            if (UserManager.getInstance().isTouristLogin()) {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setBtnText(getResources().getString(R.string.pressure_text_btn_login));
                    mConfirmDialog.setTitle(getResources().getString(R.string.pressure_text_report_dialog_tips));
                    mConfirmDialog.showDialog();
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_H_Tips_Log");
                }
            } else {
                getBaseActivity().openActivity(ReportSettingActivity.class);
            }
        });

        mBinding.tvTags.setOnClickListener(view -> {
            tagPopWindow.showAsDropDown(mBinding.tvTags, -13, 0);
        });

        mBinding.tvAreas.setOnClickListener(view -> {
            areaPopWindow.showAsDropDown(mBinding.tvAreas, -13, 0);
        });
    }

    /**
     * Draws the name and avatar of the member at position in the cached member list; position must
     * be within that list.
     */
    private void updateMember(int position) {

        // Without cached user info there is no member list to index, so nothing is drawn.
        if (UserManager.getInstance().getUserInfo() == null) return;

        UserDetailInfo.Member data = UserManager.getInstance().getUserInfo().getMember_list().get(position);
        // An empty or null nickname falls back to User plus the one-based index, so position 2
        // shows User3.
        if (data.getNick_name() != null && !"".equals(data.getNick_name())) {
            mBinding.tvMemberName.setText(data.getNick_name());
        } else {
            mBinding.tvMemberName.setText("User" + (position + 1));
        }

        if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
            // A numeric avatar picks a bundled icon, so "3" selects headerIcons entry 2; any other
            // non-empty string is loaded as a circular image from that URL.
            if (DecimalUtil.isNum(data.getAvatar())) {
                int index = Integer.parseInt(data.getAvatar()) - 1;

                // 0 is the value returned when that entry holds no resource id.
                int resourceId = headerIcons.getResourceId(index, 0);
                mBinding.ivMemberHead.setImageResource(resourceId);
            } else {
                ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder()
                        .url(data.getAvatar())
                        .into(mBinding.ivMemberHead)
                        .placeholder(data.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .error(data.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .setCircle()
                        .build());
            }
        } else {
            // With no avatar, gender 2 selects the women default icon and any other value selects
            // the men icon.
            mBinding.ivMemberHead.setImageResource(data.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);
        }
    }

    
    /**
     * Requires cached user info. It queries this user's stored measurements, filtered by user id
     * only, newest first on an IO thread, and emits them on the main thread only when rows exist.
     * Tags and the first network page are requested right away, without waiting for the query.
     */
    @Override
    protected void loadData() {

        if (UserManager.getInstance().getUserInfo()== null)return;

        mDisposable = Observable.create((ObservableOnSubscribe<List<RspMeasure>>) emitter -> {
            List<RspMeasure> list = DbHelper.getInstance().getDaoSession().getRspMeasureDao().queryBuilder()
                    .where(RspMeasureDao.Properties.Userid.eq(UserManager.getInstance().getUserId()))
                    .orderDesc(RspMeasureDao.Properties.Ctime).list();

            // An empty result emits nothing and never completes, so the list stays as it is until
            // the network answers.
            if (list != null && !list.isEmpty()) {
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && !list.isEmpty()) {
                        // setLocalData shows the cached rows until the network page arrives.
                        setLocalData(list);
                    }
                });

        getTagList();
        getBloodPresureList();

    }

    @Override
    public void onPageSelected(String scheme) {
    }

    @Override
    public void onPageUnSelected() {

    }

    /**
     * Used by pull-to-refresh and by the event handlers: restarting at page 1 makes the result
     * replace the list.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        getBloodPresureList();
    }

    /**
     * Requests mPageNum as setListData left it after the last full page.
     */
    @Override
    public void onLoadMoreRequested() {
        getBloodPresureList();
    }

    /**
     * Fetches one page of ten rows for the selected member with the current tag and area filters,
     * and shows the spinner while it waits. Without user info it only stops the spinner. The
     * member index stored in UserManager must be within the member list.
     */
    private void getBloodPresureList() {

        if (UserManager.getInstance().getUserInfo() == null) {
            mBinding.swipeRefresh.setRefreshing(false);
            return;
        }

        mBinding.swipeRefresh.setRefreshing(true);

        int number = UserManager.getInstance().getMember_number();

        String mem_id = UserManager.getInstance().getUserInfo().getMember_list().get(number).getMid();

        Log.e("chartdebug", mem_id+"    "+number);
        PressureApiService.Factory.create()
                .getPressureData(UserManager.getInstance().getUserId(),
                        mem_id, mPageNum, 10, tag_id,
                        0, 0, area)
                .compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(getBaseActivity(), new PressureAPICallback<BloodPressureData>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                        mBinding.swipeRefresh.setRefreshing(false);
                        // On failure, a page above 1 marks load-more as failed so it can be
                        // retried, while page 1 shows the empty view.
                        if (mPageNum > 1) {
                            mAdapter.loadMoreFail();
                        } else {
                            mAdapter.setEmptyView(R.layout.pressure_empty_view);
                        }
                    }

                    @Override
                    public void onNext(BloodPressureData bloodPressureData) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        List<RspMeasure> mData = bloodPressureData.getList();
                        if (mData != null) {
                            // An empty first page clears the list; an empty later page means the
                            // previous full page was the last one, so load-more is ended and
                            // turned off.
                            if (mData.isEmpty()) {
                                if (mPageNum == 1) {
                                    setListData(mData);
                                    mAdapter.setEmptyView(R.layout.pressure_empty_view);
                                } else {
                                    mAdapter.loadMoreEnd();
                                    if (mAdapter.isLoadMoreEnable()) {
                                        mAdapter.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                setListData(mData);
                            }
                        }
                    }
                }));
    }

    /**
     * Replaces the adapter rows with the database rows and leaves mPageNum and the load-more state
     * untouched.
     */
    private void setLocalData(List<RspMeasure> list) {
        mAdapter.replaceData(list);
    }

    /**
     * Page 1 replaces the rows and later pages are appended. Fewer than ten rows marks the end;
     * ten or more enables load-more and advances mPageNum. For example, a full page 1 sets it to 2
     * for the next onLoadMoreRequested, while a page of 7 leaves it unchanged and disables further
     * loading.
     */
    private void setListData(List<RspMeasure> data) {

        if (mPageNum == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }

        if (data.size() < 10) {
            mAdapter.loadMoreEnd();
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            if (!mAdapter.isLoadMoreEnable())
                mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
            mPageNum++;
        }

        mAdapter.notifyDataSetChanged();
    }

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }



    /**
     * Only the database query needs disposing here; the network calls end through
     * bindUntilEvent(DESTROY).
     */
    @Override
    public void onDestroy() {

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * OK in the tourist report prompt leads to login selection.
     */
    @Override
    public void onOkClick() {
        getBaseActivity().openActivity(LoginSelectActivity.class);
    }

    @Override
    public void onDeleteClick(RspMeasure rspMeasure, int position){
        deleteRecord(rspMeasure,position);
    }

    /**
     * Sends the user id with the record's object id and member id. Only after the server answers
     * does it remove the row at position, delete the local copy and post measureEvent, which also
     * makes this fragment reload its tags and page 1. On error nothing is removed.
     */
    private void deleteRecord(RspMeasure rspMeasure, int position) {

        if (UserManager.getInstance().getUserInfo() == null) return;

        ReqDeleteData params = new ReqDeleteData();
        params.setUserid(UserManager.getInstance().getUserId());
        params.setObj_id(rspMeasure.get_id());
        params.setMid(rspMeasure.getMid());
        RequestBody requestBody = params.toRequestBody();

        PressureApiService.Factory.create().deleteRecord(requestBody)
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(getBaseActivity(), new PressureAPICallback<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        mAdapter.remove(position);
                        DbHelper.getInstance().getDaoSession().getRspMeasureDao().delete(rspMeasure);

                        EventBus.getDefault().post(true, "measureEvent");
                    }
                }));
    }
}
