/*
 * Runs the customer-service chat screen: history is loaded a page at a time through ChatPresenter
 * and shown in a list, and the user can send text or pick images, which are uploaded to storage
 * before their URL is sent. Each outgoing message first appears as a ChatInfo row marked sending
 * (status 1). That same row object travels through the presenter, so the result sets it to 0 on
 * success or 2 on failure. Incoming messages arrive over the event bus and are appended. Leaving
 * the screen marks the user's stored service messages read and posts an update event.
 */
package com.garsavel.blood.pressure.feature.chat.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.TimeUtils;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.AndroidBug5497Workaround;
import com.garsavel.blood.pressure.customview.GlideEngine;
import com.garsavel.blood.pressure.customview.PictureStyle;
import com.garsavel.blood.pressure.customview.chat.ChatInput;
import com.garsavel.blood.pressure.databinding.PressureActivityCustomerCareBinding;
import com.garsavel.blood.pressure.feature.chat.adapter.ChatListAdapter;
import com.garsavel.blood.pressure.feature.chat.presenter.ChatPresenter;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.ServiceMessageDao;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.AWSUtils;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CustomerCareActivity extends KeepBaseActivity implements IChatView {

    private PressureActivityCustomerCareBinding mBinding;
    private ChatListAdapter mChatListAdapter;
    private ChatPresenter chatPresenter;
    /**
     * Set after each history load: true only when the last page came back full, so a
     * pull-to-refresh asks for older messages; false stops further requests.
     */
    private Boolean mHasNextPage = false;
    /**
     * Paging cursor: -1 means nothing is loaded yet, so the next load replaces the list.
     * Afterwards it holds the rid of the top (oldest) shown message, and loads are prepended.
     */
    private int mMessageId = -1;
    /**
     * Page size sent with each history request and compared with the returned count to decide
     * whether older pages remain.
     */
    private int mPageSize = 30;
    /**
     * Built in initData from the logged-in user's profile and attached to every row this screen
     * creates; its userid also becomes the send_to of outgoing messages.
     */
    private ChatInfo.CustomerInfo customer_info;
    private AndroidBug5497Workaround bug5497Workaround;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureStyle mPictureStyle;

    @Override
    protected void initData() {
        getIntent().getExtras();
        // Requires a logged-in user, since the profile fields are read straight from
        // UserManager.getUserInfo().
        customer_info = new ChatInfo.CustomerInfo();
        customer_info.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
        customer_info.setContact_info(UserManager.getInstance().getUserInfo().getT_email());
        customer_info.setNickName(UserManager.getInstance().getUserInfo().getNick_name());
        customer_info.setUserid(UserManager.getInstance().getUserId());
        // The presenter binds this activity as its view, so the IChatView callbacks below receive
        // the load and send results.
        chatPresenter = new ChatPresenter(this);
        regesterPresenter(chatPresenter);
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        mPictureStyle = new PictureStyle(this);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_customer_care);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle("Customer Service");
        // Registering lets onNewMessage receive events tagged "service_message".
        EventBus.getDefault().register(this);
        initKeyboard();
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        mChatListAdapter = new ChatListAdapter(new ArrayList<>());
        mBinding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first history load replaces its data.
        mChatListAdapter.bindToRecyclerView(mBinding.rvChat);
        // The keyboard layout workaround is only set up on API 19 and above, so bug5497Workaround
        // stays null on older devices and onDestroy checks for that.
        if (Build.VERSION.SDK_INT >= 19) {
            bug5497Workaround = AndroidBug5497Workaround.init(this);
        }
        // Analytics event names use a T_ prefix for tourist logins and F_ for full logins; a user
        // in neither state logs nothing. The same pattern repeats for every event below.
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "T_Service");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "F_Service");
        }
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh loads the next older page. When none remains the spinner is stopped at
        // once; otherwise onLoadMeassageSuccess or onLoadFaile stops it.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            AnkeLog.e("setOnRefreshListener");
            if (mHasNextPage) {
                getMsgRecord();
            } else {
                mBinding.refreshLayout.setRefreshing(false);
            }

        });


        mChatListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatInfo chatInfo = mChatListAdapter.getData().get(position);
            if (chatInfo != null) {
                // Tapping the picture of an image message (type 2) opens a full-screen preview of
                // the single image whose URL or path is in msg_body.
                if (view.getId() == R.id.id_pic) {
                    if (chatInfo.getMsg_type() == 2) {
                        ImagePreview
                                .getInstance()
                                // 上下文，必须是activity
                                .setContext(this)
                                // 设置从第几个开始看（索引从0开始）
                                .setIndex(0)
                                // 直接传图片url
                                .setImage(chatInfo.getMsg_body())
                                // 是否显示索引指示器
                                .setShowIndicator(false)
                                // 是否显示右下方下载按钮
                                .setShowDownButton(false)
                                // 是否允许拖动关闭
                                .setEnableDragClose(true)
                                // 启动预览
                                .start();
                    }
                } else if (view.getId() == R.id.id_resend) {
                    // An image whose upload failed still holds its local file, so it is uploaded
                    // again in a new row.
                    if (chatInfo.getMsg_type() == 2 && new File(chatInfo.getMsg_body()).isFile()) {
                        // The old row is removed because uploadPic appends its own row for the
                        // same file, which would otherwise show the image twice.
                        mChatListAdapter.remove(position);
                        uploadPic(new File(chatInfo.getMsg_body()));
                        return;
                    }
                    // Any other failed message is resent in place. The row goes back to sending
                    // and keeps its original ctime as the request timestamp, and the same ChatInfo
                    // is passed on so the result updates this row.
                    chatInfo.setSendStatus(1);
                    SendMsgData data = new SendMsgData();
                    data.setSend_from(UserManager.getInstance().getUserId());
                    data.setUserid(UserManager.getInstance().getUserId());
                    data.setMsg_body(chatInfo.getMsg_body());
                    data.setMsg_type(chatInfo.getMsg_type());
                    data.setTimestamp(chatInfo.getCtime());
                    mChatListAdapter.notifyItemChanged(position);
                    sendMsg(data, chatInfo);
                }
            }
        });
        // Long-pressing a text bubble copies its body to the clipboard. Returning true consumes
        // the long press for every child view, even when nothing is copied.
        mChatListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            ChatInfo chatInfo = mChatListAdapter.getData().get(position);
            if (chatInfo != null) {
                if (view.getId() == R.id.id_text) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(chatInfo.getMsg_body());
                    showToast("Copy Success");
                }
            }
            return true;
        });
    }


    @Override
    protected void loadData() {
        AnkeLog.e("loadData");
        getMsgRecord();
    }

    /**
     * Maps a send result onto the row's status (0 sent, 2 failed), refreshes the whole list, then
     * scrolls to the last row; a null row is ignored.
     */
    private void sendMsgResult(boolean sendResult, ChatInfo chatInfo) {
        if (chatInfo != null) {
            if (sendResult) {
                chatInfo.setSendStatus(0);
            } else {
                chatInfo.setSendStatus(2);
            }
            mChatListAdapter.notifyDataSetChanged();
            mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size() - 1);
        }

    }


    /**
     * This method and sendMsgRequest only forward to the presenter, so every send path ends in
     * sendSuccess or sendFaile with the same chatInfo.
     */
    private void sendMsg(SendMsgData sendMsgData, ChatInfo chatInfo) {
        sendMsgRequest(sendMsgData, chatInfo);
    }


    /**
     * Appends an outgoing row marked sending (1) with the current time, scrolls to it, and returns
     * it so the caller can pass it to the send request.
     */
    private ChatInfo addMsgToList(SendMsgData sendMsgData) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(1);
        chatInfo.setMsg_body(sendMsgData.getMsg_body());
        chatInfo.setMsg_type(sendMsgData.getMsg_type());
        chatInfo.setSend_from(UserManager.getInstance().getUserId());
        chatInfo.setSend_to(customer_info.getUserid());
        chatInfo.setCtime(TimeUtils.getNowMills());
        chatInfo.setCustomerUid(customer_info);
        mChatListAdapter.addData(chatInfo);
        int itemCount = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(itemCount);
        // The row before the new one is rebound as well. With 5 rows after adding, the new row is
        // index 4 and index 3 is refreshed; a first row (index 0) skips this step.
        int beforePos = itemCount - 1;
        if (beforePos >= 0) {
            mChatListAdapter.notifyItemChanged(beforePos);
        }
        return chatInfo;
    }


    private void initKeyboard() {
        // Typed messages are capped at 800 characters by the input filter.
        mBinding.chatInput.setEtFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        mBinding.chatInput.setOnChatKeyBoardListener(new ChatInput.OnChatKeyBoardListener() {
            @Override
            public void onSendButtonClicked(String content) {
                // A text message is type 1. Its row is added before the request is made, so it
                // shows as sending at once.
                SendMsgData sendMsgData = new SendMsgData();
                sendMsgData.setMsg_body(content);
                sendMsgData.setSend_from(UserManager.getInstance().getUserId());
                sendMsgData.setUserid(UserManager.getInstance().getUserId());
                sendMsgData.setSend_to(customer_info.getUserid());
                sendMsgData.setMsg_type(1);
                ChatInfo chatInfo = addMsgToList(sendMsgData);
                sendMsg(sendMsgData, chatInfo);
            }

            @Override
            public boolean onLeftIconClicked(View view) {
                selectPhoto();
                if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "T_Service_Select_Images");
                } else if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "F_Service_Select_Images");
                }
                return true;
            }
        });
    }

    private void selectPhoto() {
        // Opens the picker for up to 9 compressed images; the choice comes back in
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isCompress(true)
                .compressQuality(70)
                .setPictureStyle(mPictureStyle.getmPictureParameterStyle())
                .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .maxSelectNum(9).imageSpanCount(3).forResult(188);
    }

    /**
     * Uploads one image file and sends its URL as a type 2 message. The row is added before the
     * upload starts, so it shows as sending while the file is in transit.
     */
    private void uploadPic(File file) {
        SendMsgData sendMsgData = new SendMsgData();
        // The row first shows the local file path; once the upload succeeds the row's and the
        // request's body are replaced by the public URL before the message is sent.
        sendMsgData.setMsg_body(file.getAbsolutePath());
        sendMsgData.setSend_from(UserManager.getInstance().getUserId());
        sendMsgData.setUserid(UserManager.getInstance().getUserId());
        sendMsgData.setSend_to(customer_info.getUserid());
        sendMsgData.setMsg_type(2);
        ChatInfo chatInfo = addMsgToList(sendMsgData);
        // The storage key is derived from the file. On success the public URL is built from the
        // key the upload returns, and only then is the send request made.
        AWSUtils.uploadFile(file, AWSUtils.getChatImageKey(file), (StorageUploadFileResult result) -> {
            String imgurl = "https://chat-media.example/public/" + result.getKey();
            sendMsgData.setMsg_body(imgurl);
            chatInfo.setMsg_body(imgurl);
            sendMsg(sendMsgData, chatInfo);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "T_Service_Send_Images_S");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "F_Service_Send_Images_S");
            }
        }, (StorageException exception) -> {
            // On upload failure no message is sent and the row is marked failed. Because its body
            // is still the local path, a tap on resend takes the re-upload branch in initEvent.
            dismissLoadingDialog();
            showToast(R.string.pressure_upload_video_failed);
            sendMsgResult(false, chatInfo);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(this, "T_Service_Send_Images_F");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(this, "F_Service_Send_Images_F");
            }
        });
    }

    /**
     * Runs on the main thread for events tagged "service_message". Each incoming message becomes a
     * row already marked sent (0), addressed to the current user, and appended at the end.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage message) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(0);
        chatInfo.setMsg_body(message.getMsg_body());
        chatInfo.setMsg_type(message.getMsg_type());
        chatInfo.setSend_from(message.getSendFrom());
        chatInfo.setSend_to(UserManager.getInstance().getUserId());
        chatInfo.setCtime(message.getSendTime());
        chatInfo.setCustomerUid(customer_info);
        mChatListAdapter.addData(chatInfo);
        int itemCount = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(itemCount);
        // As in addMsgToList, the previous row is rebound when one exists.
        int beforePos = itemCount - 1;
        if (beforePos >= 0) {
            mChatListAdapter.notifyItemChanged(beforePos);
        }
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "T_Service_Receive_S");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "F_Service_Receive_S");
        }
    }


    private void sendMsgRequest(SendMsgData data, ChatInfo chatInfo) {
        chatPresenter.sendMsgRequest(data, chatInfo);
    }

    /**
     * A null response counts as a failure. On success, a non-empty c_cid in the response is
     * written into the user info and handed to UserManager.login, so later history requests pass
     * it as cid.
     */
    @Override
    public void sendSuccess(SendMsgResponse response, ChatInfo chatInfo) {
        if (response != null) {
            sendMsgResult(true, chatInfo);
            if (!TextUtils.isEmpty(response.getC_cid())) {
                UserDetailInfo userDetailInfo = UserManager.getInstance().getUserInfo();
                userDetailInfo.setC_cid(response.getC_cid());
                UserManager.getInstance().login(userDetailInfo);
            }
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "T_Service_Send_S");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "F_Service_Send_S");
            }
        } else {
            sendMsgResult(false, chatInfo);
        }
    }

    @Override
    public void sendFaile(ChatInfo chatInfo) {
        sendMsgResult(false, chatInfo);
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "T_Service_Send_F");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(CustomerCareActivity.this, "F_Service_Send_F");
        }
    }


    @Override
    public void onLoadMeassageSuccess(List<ChatInfo> data) {
        mBinding.refreshLayout.setRefreshing(false);
        if (data == null) {
            return;
        }
        // If the user has no c_cid yet, it is taken from the first message's customer care user id
        // and saved, so later loads send it.
        if (data != null && !data.isEmpty() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
            UserDetailInfo userDetailInfo = UserManager.getInstance().getUserInfo();
            userDetailInfo.setC_cid(data.get(0).getCustomerCareUid().getUserid());
            UserManager.getInstance().login(userDetailInfo);
        }
        // A full page means older messages may remain: 30 of 30 sets mHasNextPage true, 12 sets it
        // false. When exactly 30 were left, the next pull returns an empty page and ends paging.
        if (data.size() < mPageSize) {
            mHasNextPage = false;
        } else {
            mHasNextPage = true;
        }
        if (data != null) {
            // The page is reversed before use. Its first element then lands at the top of the
            // list, and its rid becomes the cursor for the next older page.
            Collections.reverse(data);
            // The first load (cursor -1) replaces the list and jumps to the newest row. Later
            // loads insert the page above the existing rows without scrolling.
            if (mMessageId == -1) {
                mChatListAdapter.setNewData(data);
            } else {
                mChatListAdapter.addData(0, data);
            }
            if (mMessageId == -1 && !data.isEmpty()) {
                mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size() - 1);
            }
            // An empty page leaves the cursor unchanged.
            if (!data.isEmpty()) {
                mMessageId = data.get(0).getRid();
            }

        }

    }

    @Override
    public void onLoadFaile() {
        mBinding.refreshLayout.setRefreshing(false);
    }


    /**
     * Requests a page of mPageSize messages with mMessageId as the cursor and the stored c_cid as
     * cid. Nothing is requested when UserManager has no user info.
     */
    private void getMsgRecord() {
        UserManager.getInstance().getUserInfo();
        if (UserManager.getInstance().getUserInfo() != null) {
            chatPresenter.getChatList(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getC_cid(), mMessageId, mPageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        for (LocalMedia localMedia : images) {
                            // 选图时开启了压缩，取压缩后的路径
                            File file = new File(PressureUtil.getPickedImagePath(localMedia));
                            uploadPic(file);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UserManager.getInstance().getUserInfo() != null) {
            List<ServiceMessage> serviceMessages = DbHelper
                    .getInstance()
                    .getDaoSession()
                    .getServiceMessageDao()
                    .queryBuilder()
                    .where(ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()))
                    .list();
            if (serviceMessages != null && !serviceMessages.isEmpty()) {
                for (ServiceMessage serviceMessage : serviceMessages) {
                    serviceMessage.setIsRead(true);
                    DbHelper.getInstance().getDaoSession().getServiceMessageDao().update(serviceMessage);
                }
            }
        }
        EventBus.getDefault().post(true, "update_message");
        // Only present when initView created it on API 19 and above.
        if (bug5497Workaround != null) {
            bug5497Workaround.destory();
        }
    }
}
