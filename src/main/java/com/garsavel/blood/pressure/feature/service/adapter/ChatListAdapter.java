/*
 * Binds chat messages to four row layouts: text or picture, each sent or received. For every row
 * it decides whether to show a time header by comparing with the previous message, and fills
 * either the text or the picture. It then loads the avatar: for the user's own messages it uses
 * the first member's avatar and shows the send status. For other messages it uses the other
 * party's avatar.
 */
package com.garsavel.blood.pressure.feature.service.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.util.SizeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {

    public ChatListAdapter(List<ChatInfo> data) {
        super(data);
        // Each message's item type picks a layout: 1 sent text, 2 received text, 3 sent picture, 4
        // received picture.
        addItemType(1, R.layout.pressure_item_chat_text_send);
        addItemType(2, R.layout.pressure_item_chat_text_recv);
        addItemType(3, R.layout.pressure_item_chat_pic_send);
        addItemType(4, R.layout.pressure_item_chat_pic_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // Registers these child views so taps on the picture and resend icon, and long presses on
        // the text, reach the adapter's child listeners.
        helper.addOnClickListener(R.id.id_pic).addOnClickListener(R.id.id_resend).addOnLongClickListener(R.id.id_text);

        int position = helper.getPosition();
        // The first row always shows its time; ctime is in milliseconds and is divided by 1000 for
        // secondToDate.
        if (position == 0) {//第一条显示
            helper.setGone(R.id.txt_chat_item_time, true)
                    .setText(R.id.txt_chat_item_time, PressureUtil.secondToDate(item.getCtime() / 1000));
        } else {
            ChatInfo preTimLogin = getItem(position - 1);
            // The gap limit is 600000 ms, or ten minutes. For example, a gap of 500000 ms hides
            // the header, while a gap of 600000 ms or more shows it.
            if (item.getCtime() - preTimLogin.getCtime() < 10 * 60 * 1000) {
                helper.setGone(R.id.txt_chat_item_time, false);
            } else {
                helper.setGone(R.id.txt_chat_item_time, true)
                        .setText(R.id.txt_chat_item_time, PressureUtil.secondToDate(item.getCtime() / 1000));
            }
        }

        // Type 1 is text, and any other type treats msg_body as an image URL and loads it with 10
        // dp rounded corners.
        if (item.getMsg_type() == 1) {
            setSkipLink(helper.getView(R.id.id_text), item.getMsg_body());
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item.getMsg_body())
                    .into((ImageView) helper.getView(R.id.id_pic))
                    .setRoundCorner(SizeUtils.dp2px(10))
                    .build());
        }

        if (UserManager.getInstance().isSelf(item.getSend_from())) {
            // Own messages always take their avatar from the first member of the logged-in user's
            // member list. Gender 2 picks the female default image, and any other value picks the
            // male one.
            UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember().get(0);
            if (null != member) {
                ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                        .url(member.getAvatar())
                        .into((ImageView) helper.getView(R.id.header))
                        .placeholder(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .error(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .setCircle()
                        .build());
            } else {
                ((ImageView) helper.getView(R.id.header)).setImageResource(R.mipmap.pressure_ic_default_user_man);
            }

            // Status 0 hides both the resend icon and the spinner, 1 shows only the spinner, and 2
            // shows only the resend icon. Any other value changes neither view.
            if (item.getSendStatus() == 0) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, false);
            } else if (item.getSendStatus() == 1) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, true);
            } else if (item.getSendStatus() == 2) {//发送失败
                helper.setGone(R.id.id_resend, true).setGone(R.id.pgb_chat_item, false);
            }
        } else {
            // Messages from others use the other party's avatar, with the generic default as
            // placeholder and error image.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item.getCustomerUid().getAvatar())
                    .placeholder(R.mipmap.pressure_ic_default_user)
                    .error(R.mipmap.pressure_ic_default_user)
                    .into((ImageView) helper.getView(R.id.header))
                    .setCircle()
                    .build());
        }
    }

    /**
     * Sets the text only when the body is non-empty; null or empty bodies leave the TextView
     * untouched.
     */
    private void setSkipLink(TextView txt, String body) {
        if (!TextUtils.isEmpty(body)) {
            txt.setText(body);
        }
    }
}
