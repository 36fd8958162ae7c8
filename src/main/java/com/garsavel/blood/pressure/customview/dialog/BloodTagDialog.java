/*
 * Shows a finished blood pressure reading in a bottom dialog and lets the user pick tags and a
 * note before saving. The owner loads tags with setList, then calls showDialog for each reading.
 * The grid adapter draws selection from the shared ids list, which the click handlers edit in
 * place. This class does not add, delete or close anything itself: the child dialogs report here,
 * each request is forwarded to the SaveCallback, and the owner then calls deleteTag or setEnable
 * to update the view.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.module.imageloader.GlideApp;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureDialogBloodTagBinding;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.BloodPressureUtil;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three child-dialog callbacks so each child reports back here instead of to the
 * owner.
 */
public class BloodTagDialog extends BottomFullDialog implements AddTagDialog.AddCallback, DeleteMeasureDialog.DeleteCallback, ConfirmDialog.SaveCallback {
    private PressureDialogBloodTagBinding mBinding;
    private List<RspTag.ListBean> mList = new ArrayList<>();
    private ItemAdapter mAdapter;
    private AddTagDialog mAddTagDialog;
    private DeleteMeasureDialog mDeleteDialog;
    private ConfirmDialog mConfirmDialog;
    /**
     * Selected tag ids. The same list object is handed to the adapter, so it must be changed in
     * place and not reassigned, or the grid would stop showing the selection.
     */
    public List<String> ids = new ArrayList<>();
    /**
     * Reading from the last showDialog call. It is handed back through onSaveClick and to the
     * status dialog.
     */
    private LSBloodPressure lsBloodPressure;
    private SaveCallback mCallBack;

    public BloodTagDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public BloodTagDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_blood_tag, null, false);
        setContentView(mBinding.getRoot());
        initView(context);
        initEvent();
        // The context is cast to Activity here, so creating this dialog with any other context
        // throws ClassCastException.
        setOwnerActivity((Activity) context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView(@NonNull Context context) {
        mAddTagDialog = new AddTagDialog(context);
        mAddTagDialog.setCallback(this);
        mDeleteDialog = new DeleteMeasureDialog(context);
        mDeleteDialog.setCallback(this);
        mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.setCallback(this);
        // The adapter starts out holding the very list in mList. deleteTag checks whether the two
        // still refer to the same object.
        mAdapter = new ItemAdapter(R.layout.pressure_item_heart_rate, mList);
        mAdapter.setIds(ids);
        // Tags are laid out five per row.
        mBinding.rvTag.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter.bindToRecyclerView(mBinding.rvTag);
    }

    private void initEvent() {
        // Opens a new QuestionDialog for the reading stored by the last showDialog.
        mBinding.tvMeasureStatus.setOnClickListener(view -> {
            QuestionDialog dialog = new QuestionDialog(getContext());
            dialog.showDialog(lsBloodPressure);
        });
        //点击删除
        mBinding.tvDelete.setOnClickListener(v -> {
            // Toggles edit mode, which controls the delete badges. The button label flips between
            // cancel and delete to match the new state.
            mAdapter.setEdit();
            if (mAdapter.isEdit()) {
                mBinding.tvDelete.setText(getContext().getString(R.string.anke_dialog_cancel));
            } else {
                mBinding.tvDelete.setText(getContext().getString(R.string.pressure_text_delete));
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last entry is the add item appended by setList, so tapping it opens the name
            // dialog instead of selecting it.
            if (position == adapter.getData().size() - 1) {
                mAddTagDialog.showDialog();
            } else {
                RspTag.ListBean bean = mList.get(position);
                // The first tag acts as the default: choosing it clears every other selection and
                // leaves only itself selected.
                if (position == 0) {
                    setTagEmpty();
                } else {
                    // Choosing any other tag first drops the default tag from the selection.
                    if (ids.contains(mList.get(0).getTid())) {
                        mList.get(0).setSelected(false);
                        ids.remove(mList.get(0).getTid());
                    }
                    if (ids.contains(bean.getTid())) {
                        bean.setSelected(false);
                        ids.remove(bean.getTid());
                        // Deselecting the last chosen tag falls back to the default, so the
                        // selection is not left empty.
                        if (ids.isEmpty()) {
                            setTagEmpty();
                        }
                    } else {
                        // The default was already removed above, so up to five other tags can be
                        // chosen. A sixth tap only shows the toast.
                        if (ids.size() < 5) {
                            bean.setSelected(true);
                            ids.add(bean.getTid());
                        } else {
                            Toast.makeText(getContext(), getContext().getString(R.string.pressure_text_commit_tag), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Redraws every cell, because the adapter reads selection from ids and not from
                // each bean's selected flag.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_heart_delete) {
                //delete
                RspTag.ListBean listBean = mList.get(position);
                // This only asks for confirmation. The actual removal happens when the owner calls
                // deleteTag after onDeleteTagClick.
                mDeleteDialog.showDialog(listBean, position);
            }
        });
        // Opens the confirm dialog, whose OK is forwarded as onCloseClick. It also logs a
        // different analytics event for signed-in users and for guests.
        mBinding.ivExpand.setOnClickListener(v -> {
            if (mConfirmDialog != null) {
                mConfirmDialog.showDialog();
            }

            if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(),"Formal_Home_Success_Back");
            }else {
                PressureUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(),"Tourist_Home_Success_Back");

            }

        });
        mBinding.tvSave.setOnClickListener(view -> {
            // Disabled at once so repeated taps do not save twice. It is enabled again only by
            // setEnable or the next showDialog.
            mBinding.tvSave.setEnabled(false);
            if (mCallBack != null) {
                if (ids != null && ids.size() != 0) {
                    String notes = mBinding.edtNote.getText().toString().trim();
                    List<RspTag.ListBean> tagList = new ArrayList<>();
                    // Collects the tags to save in list order. Ids with no matching entry in mList
                    // are skipped.
                    for (RspTag.ListBean bean : mList) {
                        if (ids.contains(bean.getTid())) {
                            tagList.add(bean);
                        }
                    }

                    mCallBack.onSaveClick(lsBloodPressure, tagList, notes);
                } else {
                    Toast.makeText(getContext(), "Please check one at least!",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    public List<RspTag.ListBean> getList() {
        return mList;
    }

    /**
     * A null or empty list is ignored, and the previous tags stay in place.
     */
    public void setList(List<RspTag.ListBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mList = list;
        // The add entry is appended to the caller's own list object, since mList now refers to it.
        mList.add(new RspTag.ListBean("Add you tag"));
        mAdapter.replaceData(mList);

        // The delete button is hidden only when every entry, the appended add entry included, has
        // user id "all". The adapter never offers deletion for those tags.
        boolean isDefaultTags = true;
        for (int i = 0; i < mList.size(); i++) {
            if (!TextUtils.equals("all", mList.get(i).getUserid())) {
                isDefaultTags = false;
                break;
            }
        }
        if (isDefaultTags) {
            mBinding.tvDelete.setVisibility(View.GONE);
        } else {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a position in the adapter's data, and also drops that tag's id from the selection.
     */
    public void deleteTag(int position) {
        RspTag.ListBean item = mAdapter.getItem(position);
        ids.remove(item.getTid());
        // If both fields refer to the same list, adapter.remove alone removes the entry. Removing
        // it from mList as well would drop two items.
        if (mList != mAdapter.getData()) {
            mList.remove(position);
        }
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 将tag重置为空
     */
    private void setTagEmpty() {
        // With no tags loaded the selection stays empty. Otherwise only the first tag ends up
        // selected.
        ids.clear();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        ids.add(mList.get(0).getTid());
        mList.get(0).setSelected(true);
    }

    public void showDialog(LSBloodPressure bloodPressure) {
        // Re-enabled before the isShowing check, so a repeated call still unlocks save.
        mBinding.tvSave.setEnabled(true);
        if (isShowing()) {
            return;
        }

        if (bloodPressure != null) {
            mBinding.tvMeasureStatus.setText(BloodPressureUtil.getStatus(bloodPressure.getSystolic(), bloodPressure.getDiastolic()));
            // Falls back to "User" plus the device user number, e.g. "User2". The number is
            // 1-based, so user 2 reads the second entry of member_list.
            String userName = "User" + bloodPressure.getUserNumber();
            if (UserManager.getInstance().getUserInfo() != null) {
                UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(bloodPressure.getUserNumber() - 1);
                if (member.getNick_name() != null && !"".equals(member.getNick_name())) {
                    userName = member.getNick_name();
                    // Nick names longer than six characters are cut, e.g. "Alexandra" becomes
                    // "Alexan...".
                    if (userName.length() > 6) {
                        userName = userName.substring(0, 6) + "...";
                    }

                }

            }
            mBinding.tvHeartRateValue.setText(String.valueOf(bloodPressure.getPulseRate()));
            mBinding.tvMeasureTime.setText(userName + " " + DateUtil.DateTimeToString(DateUtil.strToDatetime(bloodPressure.getMeasureTime())));
            mBinding.tvMeasureNum.setText(bloodPressure.getSystolic() + "/" + bloodPressure.getDiastolic());
        }
        // Leaves edit mode, so each reading opens with the delete badges hidden.
        if (mAdapter.isEdit()) {
            mAdapter.setEdit();
        }
        lsBloodPressure = bloodPressure;
        // Each reading starts with only the default tag selected and an empty note.
        setTagEmpty();
        mAdapter.notifyDataSetChanged();
        mBinding.edtNote.setText("");
        mBinding.tvDelete.setText(getContext().getString(R.string.pressure_text_delete));
        // Like the block above, this only reads bloodPressure when it is present.
        if (bloodPressure != null) {
            mBinding.bplStatus.setStatus(BloodPressureUtil.getBloodPressureSatus(bloodPressure.getSystolic(), bloodPressure.getDiastolic()));
        }
        show();
    }

    public void setCallBack(SaveCallback callBack) {
        mCallBack = callBack;
    }

    /**
     * Passes the adapter's current list and the new name to the owner. This dialog adds nothing to
     * the list itself.
     */
    @Override
    public void onAddClick(String tag) {
        if (mCallBack != null) {
            mCallBack.onAddTagClick(mAdapter.getData(), tag);
        }
    }

    public interface SaveCallback {
        void onSaveClick(LSBloodPressure bloodPressure, List<RspTag.ListBean> list, String notes);

        void onAddTagClick(List<RspTag.ListBean> list, String tag);

        void onDeleteTagClick(RspTag.ListBean listBean, int positon);

        void onCloseClick();
    }

    /**
     * Forwards the tag and adapter position chosen in the delete dialog to the owner.
     */
    @Override
    public void onDeleteClick(RspTag.ListBean listBean, int position) {
        if (mCallBack != null) {
            mCallBack.onDeleteTagClick(listBean, position);
        }
    }

    /**
     * Runs when OK is pressed in the confirm dialog.
     */
    @Override
    public void onOkClick() {
        if (mCallBack != null) {
            mCallBack.onCloseClick();
        }
    }

    /**
     * Lets the owner unlock the save button after handling onSaveClick.
     */
    public void setEnable() {
        mBinding.tvSave.setEnabled(true);
    }

    /**
     * Tag grid adapter. Selection and edit mode decide each cell's image and whether its delete
     * badge shows.
     */
    public static class ItemAdapter extends BaseQuickAdapter<RspTag.ListBean, BaseViewHolder> {
        private boolean isEdit;
        /**
         * setIds replaces this with the dialog's list, so selection changes made there appear on
         * the next redraw.
         */
        private List<String> ids = new ArrayList<>();

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        public boolean isEdit() {
            return isEdit;
        }

        /**
         * Toggles instead of setting a value, so callers check isEdit first when they need a
         * specific state.
         */
        public void setEdit() {
            isEdit = !isEdit;
            notifyDataSetChanged();
        }


        ItemAdapter(int layoutResId, @Nullable List<RspTag.ListBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RspTag.ListBean item) {
            if (item != null) {
                // Registering the badge makes its taps arrive as child clicks instead of item
                // clicks.
                helper.setText(R.id.tv_heart_tag, item.getTag_name()).addOnClickListener(R.id.iv_heart_delete);
                // The last cell is always drawn as the add button, whatever its data.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setImageResource(R.id.iv_heart_tag, R.mipmap.pressure_ic_add);
                } else {
                    if (ids.contains(item.getTid())) {
                        // A tag with no image URL uses the bundled default drawable. A tag with a
                        // URL is loaded through Glide.
                        if (TextUtils.isEmpty(item.getSelected_img())) {
                            helper.setImageResource(R.id.iv_heart_tag, R.mipmap.pressure_ic_default_selected);
                        } else {
                            GlideApp.with(mContext).load(item.getSelected_img()).applyAvatarImage().into((ImageView) helper.getView(R.id.iv_heart_tag));
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getUnselected_img())) {
                            helper.setImageResource(R.id.iv_heart_tag, R.mipmap.pressure_ic_default_normal);
                        } else {
                            GlideApp.with(mContext).load(item.getUnselected_img()).applyAvatarImage().into((ImageView) helper.getView(R.id.iv_heart_tag));
                        }
                    }

                }
                if (isEdit) {
                    // In edit mode the badge shows only for user-made tags. Shared tags with user
                    // id "all" and the add entry never get one.
                    if ("all".equals(item.getUserid()) || "Add you tag".equals(item.getTag_name())) {
                        helper.setGone(R.id.iv_heart_delete, false);

                    } else {
                        helper.setGone(R.id.iv_heart_delete, true);
                    }
                } else {
                    helper.setGone(R.id.iv_heart_delete, false);
                }
            }
        }


    }

}
