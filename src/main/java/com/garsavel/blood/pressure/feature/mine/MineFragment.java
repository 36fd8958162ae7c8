/*
 * Builds the profile tab: a fixed menu list, a two-column grid of family members, and a header
 * with the current member's name, avatar, sign-in badge and code. initView inflates the binding,
 * then runs initData, initView and initEvent in that order. That order matters because the member
 * adapter and header read familyBeans and headerIcons loaded first, and click wiring needs both
 * adapters to exist. The header and grid are redrawn by updateUserInfo, called once at setup and
 * again from main-thread event-bus subscribers. The rating menu entry opens a score dialog whose
 * result is posted as a comment record before the feedback screen opens.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.customview.CommonAdapter;
import com.garsavel.blood.pressure.customview.RecyclerViewHorizontalDivider;
import com.garsavel.blood.pressure.customview.dialog.ScoreDialog;
import com.garsavel.blood.pressure.databinding.PressureFragmentMineBinding;
import com.garsavel.blood.pressure.databinding.PressureItemMineBinding;
import com.garsavel.blood.pressure.databinding.PressureItemMyFamilyBinding;
import com.garsavel.blood.pressure.feature.mainpage.IPageChange;
import com.garsavel.blood.pressure.module.database.entity.MineItemBean;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqCommentRecord;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.garsavel.blood.pressure.utils.DecimalUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineFragment extends KeepBaseFragment implements IPageChange, ScoreDialog.ScoreCallback {

    private static final String TAG = "MineFragment";
    private PressureFragmentMineBinding mBinding;

    /**
     * Adapter for the fixed menu rows; its entries hold the activity to open on tap.
     */
    private CommonAdapter mAdapter;
    private CommonAdapter menberAdapter;
    /**
     * Replaced wholesale by updateUserInfo; it stays an empty list when no user info is cached at
     * setup.
     */
    List<UserDetailInfo.Member> familyBeans = new ArrayList<>();
    /**
     * Avatar icon table, indexed by a numeric avatar string minus one in both the grid and the
     * header.
     */
    TypedArray headerIcons;
    /**
     * A new dialog is created on each tap of the rating entry.
     */
    private ScoreDialog mScoreDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to the parent, because the returned root is attached by the
        // caller.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_mine, parent, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }


    private void initData() {
        // The tourist check runs first, so a tourist session logs only the tourist event; with
        // neither state, no event is sent.
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine");
        }
        // Without cached user info the grid starts empty until an update event arrives.
        if (UserManager.getInstance().getUserInfo() != null) {
            familyBeans = UserManager.getInstance().getUserInfo().getMember_list();
        }
        headerIcons = getResources().obtainTypedArray(R.array.pressure_user_image);
    }

    private void initView() {
        String[] names = getResources().getStringArray(R.array.pressure_mine_item_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.pressure_mine_item_icon);
        // Parallel to the names array by index, so names must not have more entries than this
        // array; the null slot is the rating entry, handled in initEvent.
        Class[] classList = {ReminderActivity.class, null, FeedbackActivity.class, ContactUsActivity.class, SystemSettingActivity.class};

        List<MineItemBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            MineItemBean bean = new MineItemBean();
            bean.setName(names[i]);
            // A missing icon entry falls back to resource 0.
            bean.setIcon(icons.getResourceId(i, 0));
            bean.setActivity(classList[i]);
            list.add(bean);
        }
        mAdapter = new CommonAdapter<MineItemBean, PressureItemMineBinding>(getContext(), R.layout.pressure_item_mine) {
            @Override
            public void onBindViewHolder(PressureItemMineBinding binding, MineItemBean bean, int position) {
                binding.ivMine.setImageResource(bean.getIcon());
                binding.tvMine.setText(bean.getName());
            }
        };
        mAdapter.setList(list);
        // A transparent divider serves as spacing between menu rows.
        mBinding.rvMine.addItemDecoration(new RecyclerViewHorizontalDivider(getBaseActivity(), 36, ContextCompat.getColor(getBaseActivity(), R.color.transparent), 0, 0, false));
        mBinding.rvMine.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mBinding.rvMine.setAdapter(mAdapter);


        menberAdapter = new CommonAdapter<UserDetailInfo.Member, PressureItemMyFamilyBinding>(getContext(), R.layout.pressure_item_my_family) {
            @Override
            public void onBindViewHolder(PressureItemMyFamilyBinding binding, UserDetailInfo.Member member, int position) {
                // An empty or null nickname falls back to a 1-based label, so position 0 shows
                // "User1". Long nicknames are cut to six characters, so "Grandmother" becomes
                // "Grandm...".
                if (member.getNick_name() == null || "".equals(member.getNick_name())) {
                    binding.tvName.setText("User" + (position + 1));
                } else {
                    String nick = member.getNick_name();
                    if (nick.length() > 6) {
                        nick = nick.substring(0, 6) + "...";
                    }
                    binding.tvName.setText(nick);
                }
                if (member.getAvatar() == null || "".equals(member.getAvatar())) {
                    // Gender 2 gets the women's default picture; any other value gets the men's.
                    binding.ivUser.setImageResource(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);
                } else {
                    // A numeric avatar selects a built-in icon, for example "3" reads index 2;
                    // other strings are treated as image URLs.
                    if (DecimalUtil.isNum(member.getAvatar())) {
                        int index = Integer.parseInt(member.getAvatar()) - 1;
                        int resourceId = headerIcons.getResourceId(index, 0);
                        binding.ivUser.setImageResource(resourceId);
                    } else {
                        // A remote avatar is drawn as a circle, with the gender default shown
                        // while loading and on failure.
                        ImageLoader.getInstance().display(getBaseActivity(), new ImageConfig.Builder()
                                .url(member.getAvatar())
                                .into(binding.ivUser)
                                .placeholder(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                                .error(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                                .setCircle()
                                .build());
                    }
                }
                // A missing timestamp means no reading yet, so the pressure shows "--/--" and the
                // date is blanked; otherwise it shows systolic over diastolic, such as "120/80".
                if (member.getCtime() == null || "".equals(member.getCtime())) {
                    binding.tvBloodPressure.setText("--/--");
                    binding.tvDate.setText("");
                } else {
                    binding.tvBloodPressure.setText(member.getSbp() + "/" + member.getDbp());
                    binding.tvDate.setText(DateUtil.DateToString(DateUtil.dealDateFormat(member.getCtime())));
                }
            }
        };
        menberAdapter.setList(familyBeans);
        // Members are laid out two per row.
        mBinding.rvMyFamily.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mBinding.rvMyFamily.setAdapter(menberAdapter);

        // Fills the header and grid from cached info at setup; nothing happens when no info is
        // cached.
        updateUserInfo(UserManager.getInstance().getUserInfo());
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<MineItemBean>() {
            @Override
            public void onItemClick(MineItemBean bean, int position) {
                // The second entry opens the rating dialog instead of an activity
                if (position == 1) {
                    // The fragment is the dialog's callback, so a chosen score arrives in
                    // onScoreClick and a cancel in onScoreCancelClick.
                    mScoreDialog = new ScoreDialog(getBaseActivity());
                    mScoreDialog.setCallback(MineFragment.this);
                    mScoreDialog.showDialog();
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open");
                } else {
                    // Menu entries without an activity do nothing on tap.
                    if (bean.getActivity() != null)
                        getBaseActivity().openActivity(bean.getActivity());
                }

            }

        });
        // Tapping the header edits the current member when logged in; otherwise it opens login
        // selection, logging an extra event for tourists.
        mBinding.viewTop.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("member_info_number", UserManager.getInstance().getMember_number());
                getBaseActivity().openActivity(SetMemberInfoActivity.class, bundle);
            } else {
                if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_Log");
                }
                getBaseActivity().openActivity(LoginSelectActivity.class);
            }
        });


        // The grid position doubles as the member index for the editor; "position" is passed
        // 1-based to match the "UserN" labels.
        menberAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<UserDetailInfo.Member>() {
            @Override
            public void onItemClick(UserDetailInfo.Member member, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("member_info_number", position);
                bundle.putInt("type", 0);
                bundle.putInt("position", position + 1);
                getBaseActivity().openActivity(SetMemberInfoActivity.class, bundle);
            }
        });
    }

    /**
     * Tags must match the posting side exactly. The posted position is ignored, and the cached
     * info is reread because the current member number has already changed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "changMember")
    private void change_member(int position) {
        updateUserInfo(UserManager.getInstance().getUserInfo());
    }

    /**
     * Both update tags carry the new user info and share the same redraw.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfoEvent(UserDetailInfo userInfo) {
        updateUserInfo(userInfo);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateDetailUserInfo")
    private void updateDetailUserInfo(UserDetailInfo userInfo) {
        updateUserInfo(userInfo);
    }


    /**
     * A null argument leaves the screen unchanged. Otherwise the grid list is swapped, and the
     * header member is picked from the list by UserManager's current member number, which must be
     * a valid index into that list.
     */
    private void updateUserInfo(UserDetailInfo userDetailInfo) {
        if (userDetailInfo == null) {
            return;
        }
        familyBeans = userDetailInfo.getMember_list();
        menberAdapter.setList(familyBeans);
        menberAdapter.notifyDataSetChanged();
        UserDetailInfo.Member member = userDetailInfo.getMember_list().get(UserManager.getInstance().getMember_number());
        if (member.getNick_name() == null || "".equals(member.getNick_name())) {
            // Numbered from 1 like the grid and the editor, so member 0 shows "User1".
            mBinding.tvUserName.setText("User" + (UserManager.getInstance().getMember_number() + 1));

        } else {
            mBinding.tvUserName.setText(member.getNick_name());
        }
        // The sign badge is shown only while not logged in.
        if (UserManager.getInstance().isLogin()) {
            mBinding.ivSign.setVisibility(View.GONE);
        } else {
            mBinding.ivSign.setVisibility(View.VISIBLE);
        }
        // The code comes from UserManager's cached info, not from the argument.
        mBinding.tvCode.setText(UserManager.getInstance().getUserInfo().getRid());
        if (member.getAvatar() == null || "".equals(member.getAvatar())) {
            // These avatar rules match the grid's: an empty avatar gets the gender default, a
            // numeric one a built-in icon, and anything else a circular remote image.
            mBinding.ivUserHeadImage.setImageResource(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);
        } else {
            // A numeric avatar is a 1-based index into the built-in header icons
            if (DecimalUtil.isNum(member.getAvatar())) {
                int index = Integer.parseInt(member.getAvatar()) - 1;
                int resourceId = headerIcons.getResourceId(index, 0);
                mBinding.ivUserHeadImage.setImageResource(resourceId);
            } else {
                ImageLoader.getInstance().display(getBaseActivity(), new ImageConfig.Builder()
                        .url(member.getAvatar())
                        .into(mBinding.ivUserHeadImage)
                        .placeholder(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .error(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .setCircle()
                        .build());
            }
        }
    }


    /**
     * Takes no arguments; all content comes from UserManager when the view is created.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }


    /**
     * Page switches need no work; content changes arrive through the event-bus subscribers.
     */
    @Override
    public void onPageSelected(String type) {

    }

    @Override
    public void onPageUnSelected() {

    }

    /**
     * No separate loading step; data is read synchronously during view creation.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Cancelling the rating records nothing.
     */
    @Override
    public void onScoreCancelClick() {

    }

    /**
     * The score is cast to int, so 4.5 is sent as level 4. The user id is set only when user info
     * is cached. The request is bound to the fragment's DESTROY event, so a late response is
     * dropped.
     */
    private void saveComment(float score, int isAnonymous) {
        ReqCommentRecord reqCommentRecord = new ReqCommentRecord();
        reqCommentRecord.setLevel((int) score);
        reqCommentRecord.setIs_anonymous(isAnonymous);
        if (UserManager.getInstance().getUserInfo() != null) {
            reqCommentRecord.setUserid(UserManager.getInstance().getUserId());
        }
        PressureApiService.Factory.create().saveComment(reqCommentRecord.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(getBaseActivity(), new PressureAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged, and the feedback screen is not opened.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        // The feedback screen opens for every saved score, before the star event
                        // is logged.
                        getBaseActivity().openActivity(FeedbackActivity.class);
                        // Buckets use the raw float, not the sent level: 3.5 is sent as level 3
                        // but logs the 4-star event. Scores above 5 log no event.
                        if (score <= 1) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open_1star");
                        } else if (score <= 2) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open_2star");
                        } else if (score <= 3) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open_3star");
                        } else if (score <= 4) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open_4star");
                        } else if (score <= 5) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Mine_Manual_Praise_Open_5star");
                        }
                    }
                }));
    }

    @Override
    public void onScoreClick(float score) {
        // Ratings from this screen are always sent as not anonymous (0).
        saveComment(score, 0);
    }

}
