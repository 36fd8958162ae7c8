/*
 * A bottom dialog that shows the bundled avatar images in a four-column grid and reports the one
 * the user picks. The photo list is built once from a resource array in the constructor. The
 * adapter draws each item's border from its selected flag. The OK button passes the marked photo
 * to the ConfirmListener, then closes the dialog.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogChoosePhotoBinding;
import com.garsavel.blood.pressure.module.network.entity.response.PhotoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoDialog extends BottomFullDialog {
    private Context mContext;
    private List<PhotoInfo> mData;
    private ChoosePhotoAdapter mAdapter;
    private final PressureDialogChoosePhotoBinding mBinding;
    private ConfirmListener mListener;



    public ChoosePhotoDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
        mContext = context;
    }

    /**
     * The context is stored before initData because getPhotoData reads resources through it. The
     * data must also exist before initDialogView hands it to the adapter.
     */
    public ChoosePhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_choose_photo, null, false);
        initData();
        initDialogView();
        setContentView(mBinding.getRoot());
    }

    private void initData() {
        mData = getPhotoData();
    }

    /**
     * Each entry keeps the drawable id at index i and a label counting from 1. For example, a
     * three-image array gives labels "1", "2" and "3", all unselected.
     */
    public List<PhotoInfo> getPhotoData() {
        List<PhotoInfo> photoInfos = new ArrayList<>();
        TypedArray typedArray = mContext.getResources().obtainTypedArray(R.array.pressure_user_image);
        for (int i = 0; i < typedArray.length(); i++) {
            // An index that holds no resource gets id 0, the default passed to getResourceId.
            photoInfos.add(new PhotoInfo(typedArray.getResourceId(i, 0), String.valueOf(i + 1),false));
        }
        return photoInfos;
    }

    private void initDialogView() {
        mBinding.rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new ChoosePhotoAdapter(R.layout.pressure_item_photo, mData);
        mBinding.rvPhoto.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Marks the tapped item and clears all others, so at most one photo is selected. The
            // OK button is then enabled and drawn as selected.
            boolean isSelected = false;
            for (int i = 0; i < mData.size(); i++) {
                if (position == i) {
                    mData.get(i).setSelected(true);
                    isSelected = true;   //按钮是否展示选中
                } else {
                    mData.get(i).setSelected(false);
                }
            }
            if (isSelected){
                mBinding.btnOk.setEnabled(true);
                mBinding.btnOk.setSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }));

        mBinding.btnOk.setOnClickListener(view -> {
            // Takes the first marked photo, or null when none is marked. The dialog closes whether
            // or not a listener is set.
            PhotoInfo photoInfo=null;
            for (PhotoInfo photoInfo1 : mData) {
                if (photoInfo1.isSelected()){
                    photoInfo=photoInfo1;
                    break;
                }
            }
            if (mListener!=null){
                mListener.confirm(photoInfo);
            }
            cancel();
        });
        mBinding. btnCancel.setOnClickListener(view -> {
            cancel();
        });

    }

    public void setConfirmListener(ConfirmListener listener){
        mListener=listener;
    }

    /**
     * Only shows the selected flag as a dashed border. Selection itself is changed by the dialog's
     * click handler.
     */
    public class ChoosePhotoAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {
        public ChoosePhotoAdapter(int layoutResId, @Nullable List<PhotoInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PhotoInfo item) {
            helper.setImageResource(R.id.iv_photo, item.getResourceId());
            if (item.isSelected()){
                helper.setBackgroundRes(R.id.constraint_photo,  R.drawable.pressure_shape_dash_photo_selected);
            }else {
                helper.setBackgroundRes(R.id.constraint_photo,  R.drawable.pressure_shape_dash_photo_unselected);
            }
        }
    }

    public interface ConfirmListener{
        void confirm(PhotoInfo photoInfo);
    }
}
