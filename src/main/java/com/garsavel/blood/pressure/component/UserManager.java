/*
 * Keeps the user's details, login flag and selected member index in one process-wide instance,
 * writing each change into SPUtils storage so the constructor can restore them on the next start.
 * login and setUserInfo store the user as JSON; logout removes the flag and user entries but keeps
 * member_number.
 */
package com.garsavel.blood.pressure.component;

import cn.oblenix.common.core.util.GsonUtils;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;

import java.util.Objects;

public class UserManager {

    /**
     * Null after logout and before any login; most readers check for this, while getUserId throws
     * through checkNull instead.
     */
    private UserDetailInfo mUserInfo;
    private boolean isLogin;

    private int member_number = 0;//which member is current selected

    private UserManager() {
        isLogin = SPUtils.getInstance().getBoolean("isLogin");
        member_number = SPUtils.getInstance().getInt("member_number", 0);
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("user_info"), UserDetailInfo.class);

    }

    /**
     * 是否是管理者
     */
    public boolean isAdmin() {
        return mUserInfo != null && mUserInfo.getIs_customer_care() == 1;
    }

    public UserDetailInfo.Member getCurrentMember() {
        if (mUserInfo == null || mUserInfo.getMember() == null || mUserInfo.getMember().isEmpty()) {
            return null;
        }
        // An out-of-range saved index falls back to the first member: with member_number 3 and two
        // members, index 0 is used.
        int index = member_number >= 0 && member_number < mUserInfo.getMember().size() ? member_number : 0;
        return mUserInfo.getMember().get(index);
    }

    public static UserManager getInstance() {
        // The holder class creates the instance on first use, and class initialization makes that
        // creation happen once across threads.
        return SingletonHolder.instance;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(UserDetailInfo userInfo) {
        this.mUserInfo = userInfo;
        SPUtils.getInstance().put("user_info", GsonUtils.toJson(userInfo));
    }

    //记录选中的
    public int getMember_number() {
        return member_number;
    }

    public void setMember_number(int member_number) {
        // The index is saved without a range check; getCurrentMember clamps it when reading.
        this.member_number = member_number;
        SPUtils.getInstance().put("member_number", member_number);
    }

    /**
     * 登录成功后保存用户信息
     */
    public void login(UserDetailInfo userInfo) {
        // A null user is ignored, leaving the previous login state unchanged.
        if (userInfo == null) return;
        this.isLogin = true;
        this.mUserInfo = userInfo;
        SPUtils.getInstance().put("user_info", GsonUtils.toJson(userInfo));
        SPUtils.getInstance().put("isLogin", true, true);
    }

    /**
     * 是否自己信息
     */
    public boolean isSelf(String id) {
        if (mUserInfo == null) return false;
        return mUserInfo.getUserid().equals(id);
    }

    // login type 4 is the tourist login
    public boolean isLogin() {
        // Requires both the flag and user details; login_type 4 counts as a tourist, so when both
        // are present exactly one of isLogin and isTouristLogin is true.
        return (this.isLogin && null != this.mUserInfo && mUserInfo.getLogin_type() != 4);
    }

    public boolean isTouristLogin() {
        return (this.isLogin && null != this.mUserInfo && mUserInfo.getLogin_type() == 4);
    }

    public UserDetailInfo getUserInfo() {
        return mUserInfo;
    }

    public String getUserId() {
        checkNull();
        return mUserInfo.getUserid();
    }

    private void checkNull() {
        Objects.requireNonNull(mUserInfo, "mUserInfo is null,you need login() Or CacheUtils.getInstance().setSerializable(Constant.CacheKey.USER_INFO)");
    }

    /**
     * 退出登录
     */
    public void logout() {
        SPUtils.getInstance().remove("isLogin", true);
        SPUtils.getInstance().remove("user_info", true);
        this.mUserInfo = null;
        this.isLogin = false;
    }

    private static class SingletonHolder {
        private static UserManager instance = new UserManager();
    }

}
