/*
 * Shows one support conversation between the signed-in user and a customer, pages in earlier
 * history, and sends text and image messages. History flows from ChatPresenter into
 * onLoadMeassageSuccess, which fills ChatListAdapter; new messages from the customer arrive over
 * EventBus under the tag "service_message". Outgoing messages are added to the list first with
 * status 1 (sending) and set to 0 or 2 by sendMsgResult once the presenter answers. Images are
 * uploaded to storage first and only sent once a remote link exists. On destroy, the user's unread
 * stored messages are marked read.
 */
package com.garsavel.blood.pressure.feature.service.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.AndroidBug5497Workaround;
import com.garsavel.blood.pressure.customview.GlideEngine;
import com.garsavel.blood.pressure.customview.PictureStyle;
import com.garsavel.blood.pressure.customview.chat.ChatInput;
import com.garsavel.blood.pressure.databinding.PressureActivityChatBinding;
import com.garsavel.blood.pressure.feature.chat.view.IChatView;
import com.garsavel.blood.pressure.feature.service.adapter.ChatListAdapter;
import com.garsavel.blood.pressure.feature.service.presenter.ChatPresenter;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.ServiceMessageDao;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;
import com.garsavel.blood.pressure.module.network.entity.request.SendMsgData;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.SendMsgResponse;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;
import com.garsavel.blood.pressure.utils.AWSUtils;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class ChatActivity extends KeepBaseActivity implements IChatView{

    private ChatListAdapter mChatListAdapter;
    /**
     * True when the last page returned held a full mPageSize rows, meaning more history may
     * remain; pull-to-refresh loads only while it is true.
     */
    private Boolean mHasNextPage = false;
    /**
     * Paging cursor: -1 means nothing is loaded yet, so the next result replaces the list; after
     * that it holds the rid of the top row of the last page received.
     */
    private int mMessageId = -1;
    /**
     * Rows requested per page and the threshold for mHasNextPage: a page of 30 sets it true, a
     * page of 12 sets it false.
     */
    private int mPageSize = 30;
    /**
     * The signed-in user's side of the conversation, built in initData and attached to every row
     * this screen creates.
     */
    private ChatInfo.CustomerCareInfo customer_care_info;
    /**
     * The other party, copied from the ServiceChatInfo extra; its userid is the send_to target and
     * filters incoming messages.
     */
    private ChatInfo.CustomerInfo customer_info;
    private PressureActivityChatBinding mBinding;
    private ChatPresenter chatPresenter;
    /**
     * 图片样式
     */
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureStyle mPictureStyle;
    /**
     * Only created on KitKat or later, so it may be null and is checked before release in
     * onDestroy.
     */
    private AndroidBug5497Workaround bug5497Workaround;


    @Override
    protected void initData() {
        // Requires the "chatinfo" extra holding a ServiceChatInfo; without it this line throws, as
        // do the UserManager reads below when nobody is signed in.
        ServiceChatInfo serviceChatInfo = (ServiceChatInfo)getIntent().getExtras().getSerializable("chatinfo");
        customer_info = new ChatInfo.CustomerInfo();
        customer_info.setAvatar(serviceChatInfo.getCustomerUid().getAvatar());
        customer_info.setContact_info(serviceChatInfo.getCustomerUid().getContact_info());
        customer_info.setNickName(serviceChatInfo.getCustomerUid().getNickName());
        customer_info.setUserid(serviceChatInfo.getCustomerUid().getUserid());

        customer_care_info = new ChatInfo.CustomerCareInfo();
        customer_care_info.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
        customer_care_info.setContact_info(UserManager.getInstance().getUserInfo().getT_email());
        customer_care_info.setNickName(UserManager.getInstance().getUserInfo().getNick_name());
        customer_care_info.setUserid(UserManager.getInstance().getUserId());
        chatPresenter = new ChatPresenter(this);
        regesterPresenter(chatPresenter);
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        mPictureStyle = new PictureStyle(ChatActivity.this);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_chat);
        setTitleCenter(Gravity.CENTER);
        // A long press on the title copies the customer's contact info, the same value shown in
        // brackets in the title.
        getToolBarTitle().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(customer_info.getContact_info());
                showToast("Copy Success");
                return true;
            }
        });
        setToolBarTitle(customer_info.getNickName() + " (" + customer_info.getContact_info() + ")");
        // Registered here so onNewMessage receives "service_message" events while the screen
        // exists.
        EventBus.getDefault().register(this);

        initKeyboard();
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The adapter starts empty; history fills it through onLoadMeassageSuccess.
        mChatListAdapter = new ChatListAdapter(new ArrayList<>());
        mBinding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        mChatListAdapter.bindToRecyclerView(mBinding.rvChat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bug5497Workaround = AndroidBug5497Workaround.init(this);
        }
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh loads the next page of history; with no further page it just stops the
        // spinner so it does not stay visible.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            AnkeLog.e("setOnRefreshListener");
            if(mHasNextPage){
                getMsgRecord();
            }else{
                mBinding.refreshLayout.setRefreshing(false);
            }
        });

        // Two child views are handled here: the picture view opens a preview and the resend button
        // retries a failed row.
        mChatListAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            ChatInfo chatInfo = mChatListAdapter.getData().get(position);
            if (chatInfo != null) {
                if (view.getId() == R.id.id_pic) { // 图片消息
                    // Only type 2 (image) rows open a preview; msg_body is either the uploaded
                    // link or, if the upload never succeeded, the local path.
                    if(chatInfo.getMsg_type()==2){
                        ImagePreview.getInstance()
                                .setContext(this)
                                .setIndex(0)
                                .setImage(chatInfo.getMsg_body())
                                .setShowIndicator(false)
                                .setShowDownButton(false)
                                .setEnableDragClose(true)
                                .start();
                    }
                } else if (view.getId() == R.id.id_resend) { // 重新发送消息
                    // An image whose upload failed still holds its local file, so it is uploaded
                    // again in a new row.
                    if (chatInfo.getMsg_type() == 2 && new File(chatInfo.getMsg_body()).isFile()) {
                        mChatListAdapter.remove(position);
                        uploadPic(new File(chatInfo.getMsg_body()));
                        return;
                    }
                    chatInfo.setSendStatus(1);// 正在发送
                    // The resend reuses the row's original ctime as timestamp and targets the same
                    // row, so sendMsgResult updates it in place rather than adding a new one.
                    SendMsgData sendMsgData = new SendMsgData();
                    sendMsgData.setSend_from(UserManager.getInstance().getUserId());
                    sendMsgData.setUserid(UserManager.getInstance().getUserId());
                    sendMsgData.setSend_to(customer_info.getUserid());
                    sendMsgData.setMsg_body(chatInfo.getMsg_body());
                    sendMsgData.setMsg_type(chatInfo.getMsg_type());
                    sendMsgData.setTimestamp(chatInfo.getCtime());
                    sendMsg(sendMsgData,chatInfo);
                }
            }
        });

        // Long press copies a text bubble's body; the event is consumed for any child view, since
        // true is returned either way.
        mChatListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            ChatInfo chatInfo = mChatListAdapter.getData().get(position);
            if (chatInfo != null && view.getId() == R.id.id_text) {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(chatInfo.getMsg_body());
                showToast("Copy Success");
            }
            return true;
        });
    }

    @Override
    protected void loadData() {
        AnkeLog.e("loadData");
        // The first call runs with mMessageId at -1, so its result replaces the list.
        getMsgRecord();

    }

    /**
     * A null item is ignored. On success the item is broadcast under "send_message_success"; in
     * both cases the whole list is rebound and scrolled to the last row, even if the item sits
     * elsewhere, as after a resend.
     */
    private void sendMsgResult(boolean sendSuccess, ChatInfo sendItem){
        if (sendItem != null) {
            if (sendSuccess) {
                sendItem.setSendStatus(0);// 发送成功
                EventBus.getDefault().post(sendItem, "send_message_success");
            } else {
                sendItem.setSendStatus(2);// 发送失败
            }
            mChatListAdapter.notifyDataSetChanged();
            mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size() - 1);
        }
    }

    private void sendMsg(SendMsgData sendMsgData , ChatInfo sendItem){
        sendMsgRequest(sendMsgData, sendItem);
    }

    /**
     * Appends a row with status 1 before any reply and returns it, so the later send result can
     * change that exact object. The previous row is rebound as well, which after the append is the
     * second-to-last one.
     */
    private ChatInfo addMsgToList(SendMsgData sendMsgData){
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(1);//设置状态正在发送
        chatInfo.setMsg_body(sendMsgData.getMsg_body());
        chatInfo.setMsg_type(sendMsgData.getMsg_type());
        chatInfo.setSend_from(UserManager.getInstance().getUserId());
        chatInfo.setSend_to(customer_info.getUserid());
        chatInfo.setCtime(sendMsgData.getTimestamp());
        chatInfo.setCustomerCareUid(customer_care_info);
        chatInfo.setCustomerUid(customer_info);
        mChatListAdapter.addData(chatInfo);
        int current_position = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(current_position);
        int last_position = current_position - 1;
        if (last_position >= 0) mChatListAdapter.notifyItemChanged(last_position);
        return chatInfo;
    }

    private void initKeyboard(){
        // Text beyond 800 characters is cut at entry, so longer messages never reach sendMsg.
        mBinding.chatInput.setEtFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        mBinding.chatInput.setOnChatKeyBoardListener(new ChatInput.OnChatKeyBoardListener() {
            @Override
            public void onSendButtonClicked(String content) {
                // Text messages are type 1; no timestamp is set here, so the row's ctime is
                // whatever SendMsgData.getTimestamp() returns unset.
                SendMsgData sendMsgData = new SendMsgData();
                sendMsgData.setMsg_body(content);
                sendMsgData.setSend_from(UserManager.getInstance().getUserId());
                sendMsgData.setUserid(UserManager.getInstance().getUserId());
                sendMsgData.setSend_to(customer_info.getUserid());
                sendMsgData.setMsg_type(1);
                ChatInfo sendItem = addMsgToList(sendMsgData);
                sendMsg(sendMsgData, sendItem);
            }

            @Override
            public boolean onLeftIconClicked(View v) {
                selectPhoto();
                return true;
            }
        });
    }

    /**
     * Opens the picker for up to 9 images, compressed at quality 70; results arrive in
     * onActivityResult under request code 188, which must match the check there.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isCompress(true)
                .compressQuality(70)
                .setPictureStyle(mPictureStyle.getmPictureParameterStyle())// 动态自定义相册主题
                .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .maxSelectNum(9)
                .imageSpanCount(3)
                .forResult(188);
    }

    /**
     * The row is shown first with the local path as its body, then the file is uploaded; on
     * success the link built from the upload key replaces the body in both the request and the row
     * before sending.
     */
    private void uploadPic(File file){
        SendMsgData sendMsgData = new SendMsgData();
        sendMsgData.setMsg_body(file.getAbsolutePath());
        sendMsgData.setSend_from(UserManager.getInstance().getUserId());
        sendMsgData.setUserid(UserManager.getInstance().getUserId());
        sendMsgData.setSend_to(customer_info.getUserid());
        sendMsgData.setMsg_type(2);
        ChatInfo sendItem =  addMsgToList(sendMsgData);
        AWSUtils.uploadFile(file, AWSUtils.getChatImageKey(file), storageUploadFileResult -> {
            // The link is a fixed prefix followed by the key reported in the upload result.
            String fbLink = "https://media-bucket.example/public/" + storageUploadFileResult.getKey();
            sendMsgData.setMsg_body(fbLink);
            sendItem.setMsg_body(fbLink);
            sendMsg(sendMsgData, sendItem);
            return;
        }, storageException -> {
            // If the upload fails the item is never sent and is marked failed, so it can be resent.
            dismissLoadingDialog();
            showToast(R.string.pressure_upload_video_failed);
            sendMsgResult(false, sendItem);
        });
    }

    /**
     * Only messages whose sender is this conversation's customer are appended, as already
     * delivered (status 0); messages from anyone else are ignored here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage serviceMessage) {       // 新消息
        if(serviceMessage.getSendFrom().equals(customer_info.getUserid())){
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setSendStatus(0);// 状态为发送成功
            chatInfo.setMsg_body(serviceMessage.getMsg_body());
            chatInfo.setMsg_type(serviceMessage.getMsg_type());
            chatInfo.setSend_from(serviceMessage.getSendFrom());
            chatInfo.setSend_to(UserManager.getInstance().getUserId());
            chatInfo.setCtime(serviceMessage.getSendTime());
            chatInfo.setCustomerCareUid(customer_care_info);
            chatInfo.setCustomerUid(customer_info);
            mChatListAdapter.addData(chatInfo);
            int current_position = mChatListAdapter.getItemCount() - 1;
            mBinding.rvChat.scrollToPosition(current_position);
            int last_position = current_position - 1;
            if (last_position >= 0) mChatListAdapter.notifyItemChanged(last_position);
        }
    }

    private void sendMsgRequest(SendMsgData sendMsgData , ChatInfo sendItem){
        chatPresenter.sendMsgRequest(sendMsgData , sendItem);
    }

    /**
     * A null response counts as a failure, so the row is marked 2 and can be resent.
     */
    @Override
    public void sendSuccess(SendMsgResponse sendMsgResponse,ChatInfo sendItem) {
        if(sendMsgResponse != null){
            sendMsgResult(true, sendItem);
        }else{
            sendMsgResult(false, sendItem);
        }
    }

    @Override
    public void sendFaile(ChatInfo sendItem) {
        sendMsgResult(false, sendItem);
    }

    /**
     * Stops the refresh spinner, then merges one page of history. A null list leaves everything
     * unchanged, including the cursor and mHasNextPage.
     */
    @Override
    public void onLoadMeassageSuccess(List<ChatInfo> chatInfos) {
        mBinding.refreshLayout.setRefreshing(false);
        if(chatInfos != null){
            if(chatInfos.size() < mPageSize){
                mHasNextPage = false;
            }else{
                mHasNextPage = true;
            }
            if(chatInfos != null){
                // Reversed before display; pages after the first are inserted at position 0, above
                // the rows already shown.
                Collections.reverse(chatInfos);
                if(mMessageId == -1){
                    mChatListAdapter.setNewData(chatInfos);
                }else{
                    mChatListAdapter.addData(0, chatInfos);
                }
            }
            // Only the first non-empty load jumps to the bottom; later pages are added without
            // scrolling.
            if(mMessageId == -1 && chatInfos.isEmpty() == false) {
                mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size() - 1);
            }

            if(chatInfos.isEmpty()==false){
                // After the reverse, element 0 is the top row of the new page, and its rid becomes
                // the message_id for the next request.
                mMessageId = chatInfos.get(0).getRid();
            }
        }
    }

    @Override
    public void onLoadFaile() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Does nothing when no customer or no signed-in user is available; otherwise requests
     * mPageSize rows using the current cursor.
     */
    private void getMsgRecord(){
        if(customer_info == null){
            return;
        }
        if( UserManager.getInstance().getUserInfo()==null){
            return;
        }
        chatPresenter.getChatList(UserManager.getInstance().getUserId(), customer_info.getUserid(), this.mMessageId,this.mPageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(resultData);
            // A separate upload and message is made for each selected image, using its compressed
            // file, or its own file where the picker left it uncompressed.
            if (!localMedia.isEmpty()) {
                for (LocalMedia localMedia1:localMedia) {
                    File file = new File(PressureUtil.getPickedImagePath(localMedia1));
                    uploadPic(file);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(UserManager.getInstance().getUserInfo() != null){
            // Marks every unread stored message that belongs to the signed-in user as read, one
            // update per row; this is skipped when nobody is signed in.
            List<ServiceMessage> serviceMessages = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder().where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId())).list();
            if(serviceMessages!= null && serviceMessages.isEmpty() == false){
                for (ServiceMessage serviceMessage : serviceMessages) {
                    serviceMessage.setIsRead(true);
                    DbHelper.getInstance().getDaoSession().getServiceMessageDao().update(serviceMessage);
                }
            }
        }
        // Posted on every destroy, even when nothing was marked read, so listeners of
        // "update_message" are notified each time the chat closes.
        EventBus.getDefault().post(true, "update_message");
        if(bug5497Workaround!=null)bug5497Workaround.destory();
    }
}
