/*
 * Binds one conversation summary per row: the last message, its time, the other party's name and
 * avatar, and an unread badge. It finds the other party by comparing the sender with the current
 * user. It then counts that party's unread messages for this user in the local database. The badge
 * caps the display at "99+" and hides when the count is zero.
 */
package com.garsavel.blood.pressure.feature.service.adapter;

import android.text.format.DateUtils;
import android.widget.ImageView;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.ServiceMessageDao;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class UserAdapter extends BaseQuickAdapter<ServiceChatInfo, BaseViewHolder> {

    public UserAdapter(int layoutResId, List<ServiceChatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChatInfo item) {
        // If the current user sent the message, the other party is the recipient; otherwise it is
        // the sender.
        String userId;
        if (UserManager.getInstance().getUserId().equals(item.getSend_from())) {
            userId = item.getSend_to();
        } else {
            userId = item.getSend_from();
        }

        // Counts local messages that are unread, belong to the current user and come from the
        // other party; this runs a query for every bound row.
        long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao()
                .queryBuilder().where(ServiceMessageDao.Properties.IsRead.eq(false),
                        ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()),
                        ServiceMessageDao.Properties.SendFrom.eq(userId)).count();

        String newCount = "";
        // Counts up to 99 show as is, and 100 or more show as "99+".
        if (count <= 99) {
            newCount = String.valueOf(count);
        } else {
            newCount = "99+";
        }

        // Non-text messages show a fixed "[Picture Message]" label instead of the body.
        helper.setText(R.id.tv_message, item.getMsg_type() == 1 ? item.getMsg_body() : "[Picture Message]")
                .setText(R.id.tv_date, getStrTime(item.getCtime()))
                .setText(R.id.tv_username, item.getCustomerUid().getNickName())
                .setText(R.id.tv_new_chat_count, newCount);
        // The badge is hidden at a count of zero, though its text is still set to "0".
        if (count > 0) {
            helper.setVisible(R.id.tv_new_chat_count, true);
        } else {
            helper.setVisible(R.id.tv_new_chat_count, false);
        }

        ImageView view = helper.getView(R.id.iv_head_image);
        ImageLoader.getInstance()
                .display(mContext, new ImageConfig.Builder()
                        .url(item.getCustomerUid().getAvatar())
                        .into(view)
                        .placeholder(R.mipmap.pressure_ic_default_user)
                        .error(R.mipmap.pressure_ic_default_user)
                        .setCircle()
                        .build());
    }

    /**
     * ctime is treated as milliseconds. A time today is shown with the hour format, and any other
     * day with the date format.
     */
    private String getStrTime(long date) {
        String strTime;
        if (DateUtils.isToday(date)) {
            //今天
            strTime = Constant.DATE_FORMAT_HHMMA.format(new Date(date));
        } else {
            //其他时间
            strTime = Constant.DATE_FORMAT_YYMMDD.format(new Date(date));
        }
        return strTime;
    }
}
