/*
 * Renders a customer-service chat thread using four row layouts: text or picture, each either sent
 * or received. convert decides whether to show the time header from the gap to the previous
 * message, then fills the text or loads the picture. It sets the avatar and, for the user's own
 * messages, the sending-status views. Own messages take the avatar from the signed-in member's
 * profile; all others use a bundled customer-care image.
 */
package com.garsavel.blood.pressure.feature.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.SizeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.garsavel.blood.pressure.utils.WebpUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatInfo,BaseViewHolder> {

    public ChatListAdapter( List<ChatInfo> data) {
        super(data);
        // Keys 1 to 4 must match the item type each ChatInfo reports, because that type selects
        // which layout is inflated for the row.
        addItemType(1, R.layout.pressure_item_chat_text_send);
        addItemType(2, R.layout.pressure_item_chat_text_recv);
        addItemType(3, R.layout.pressure_item_chat_pic_send);
        addItemType(4, R.layout.pressure_item_chat_pic_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // ctime is divided by 1000 before formatting, so it is treated as milliseconds here and in
        // the ten-minute check below.
        AnkeLog.e("test", PressureUtil.secondToDate(item.getCtime() / 1000) + "    " + item.getMsg_body());
        // In this library, child views registered here report taps to the adapter's item-child
        // listeners, and long taps to the item-child long-click listener.
        helper.addOnClickListener(R.id.id_pic)
                .addOnClickListener(R.id.id_resend)
                .addOnLongClickListener(R.id.id_text);
        int layoutPosition = helper.getPosition();
        // 与上一条消息间隔不足10分钟时隐藏时间
        if (layoutPosition == 0) {
            // In this library setGone(id, true) makes the view visible. The first row always shows
            // its time because there is no earlier message to compare against.
            helper.setGone(R.id.txt_chat_item_time,true).setText(R.id.txt_chat_item_time, PressureUtil.secondToDate(item.getCtime() / 1000));
        } else {
            ChatInfo lastChatInfo = getItem(layoutPosition - 1);
            // 1000 * 60 * 10 is 600000 ms. A message sent at 10:05 after one at 10:00 hides its
            // header, while one sent at 10:11 shows it.
            if ((item.getCtime() - lastChatInfo.getCtime()) < 1000 * 60 * 10) {
                helper.setGone(R.id.txt_chat_item_time,false);
            } else {
                helper.setGone(R.id.txt_chat_item_time,true).setText(R.id.txt_chat_item_time, PressureUtil.secondToDate(item.getCtime() / 1000));
            }
        }

        // 文本消息显示文字，否则加载图片
        if (item.getMsg_type() == 1) {
            setSkipLink(helper.getView(R.id.id_text), item.getMsg_body());
        }else {
            // For non-text types the message body is used as the image URL, and the image is
            // loaded with corners rounded by 10dp.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder().url(item.getMsg_body()).into((ImageView) helper.getView(R.id.id_pic)).setRoundCorner(SizeUtils.dp2px(10)).build()); //加载图

        }
        // 判断是否是我发送的消息
        if (UserManager.getInstance().isSelf(item.getSend_from())) {
            // Only the first member entry of the current user's info supplies the avatar and
            // gender.
            UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember().get(0);
            // 加载发送者头像
            if (member!=null){
                // Gender 2 selects the female default picture as both placeholder and error image;
                // any other value gets the male one.
                ImageLoader.getInstance().display(mContext, new ImageConfig.Builder().url(member.getAvatar()).into((ImageView) helper.getView(R.id.header)) //加载的地址
                        .placeholder(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .error(member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man).setCircle().build()); //显示到那个控件上

            }else {
                ((ImageView)helper.getView(R.id.header)).setImageResource(R.mipmap.pressure_ic_default_user_man);
            }
            // 显示消息状态（重发 / 发送中）
            if (item.getSendStatus() == 0) {
                // Status 0 hides both the resend button and the progress bar. Status 1 shows only
                // the progress bar, and status 2 shows only the resend button.
                helper.setGone(R.id.id_resend,false).setGone(R.id.pgb_chat_item,false);
            } else if (item.getSendStatus() == 1) {
                helper.setGone(R.id.id_resend,false).setGone(R.id.pgb_chat_item,true);
            } else if (item.getSendStatus() == 2) {
                helper.setGone(R.id.id_resend,true).setGone(R.id.pgb_chat_item,false);
            }
        } else {
            // The bundled customer-care drawable is turned into a URI by WebpUtils. This lets it
            // go through the same image loader with a circle crop.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder().url(WebpUtils.imageTranslateUri(mContext,R.drawable.pressure_ic_customer_care_header))
                    .placeholder(R.drawable.pressure_ic_customer_care_header)
                    .error(R.drawable.pressure_ic_customer_care_header).into((ImageView) helper.getView(R.id.header)).setCircle().build()); //显示到那个控件上
        }
    }

    private void setSkipLink(TextView view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            view.setText(msg);
        }
    }


}
