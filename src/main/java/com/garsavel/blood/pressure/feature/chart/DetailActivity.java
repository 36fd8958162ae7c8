/*
 * Shows one blood pressure reading in two stages. initData takes the reading and member name from
 * the launching intent, and initView fills each value field from that reading and sets up an empty
 * five-column tag grid. loadData then fetches the reading's details and fills the grid and the
 * note. initView and loadData both read mRspMeasure, so initData has to run first. The request is
 * tied to the activity lifecycle and is dropped on destroy.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.oblenix.common.core.module.imageloader.GlideApp;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityDetailBinding;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.DataDetail;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.BloodPressureUtil;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One reading: opened with the reading ("data", a RspMeasure) and the member's name
 * ("user_name"). The values show at once; its tags and note come from pressure/info.
 */
public class DetailActivity extends KeepBaseActivity {

    /**
     * Indexed by status minus one, so getBloodPressureSatus must return 1 to 5; for example,
     * status 3 shows the third icon.
     */
    private static final int[] STATUS_ICONS = {R.mipmap.pressure_ic_pressure_status_1, R.mipmap.pressure_ic_pressure_status_2,
            R.mipmap.pressure_ic_pressure_status_3, R.mipmap.pressure_ic_pressure_status_4, R.mipmap.pressure_ic_pressure_status_5};

    private PressureActivityDetailBinding mBinding;
    private RspMeasure mRspMeasure;
    private String mUserName;
    private BaseQuickAdapter<DataDetail.Tag, BaseViewHolder> mTagAdapter;

    @Override
    protected void initData() {
        // A RspMeasure under "data" is required, because initView and loadData call its getters
        // without a null check.
        mRspMeasure = (RspMeasure) getIntent().getSerializableExtra("data");
        mUserName = getIntent().getStringExtra("user_name");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_detail);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_label_details));

        mBinding.tvUserName.setText(mUserName);
        mBinding.tvUseTime.setText(DateUtil.DateTimeToString(DateUtil.strToDatetime(mRspMeasure.getCtime())));
        // Joins the two values with a slash; for example, 120 and 80 give "120/80".
        mBinding.tvMeasureValue.setText(mRspMeasure.getSbp() + "/" + mRspMeasure.getDbp());
        int status = BloodPressureUtil.getBloodPressureSatus(mRspMeasure.getSbp(), mRspMeasure.getDbp());
        mBinding.ivDetailIcon.setImageResource(STATUS_ICONS[status - 1]);
        mBinding.tvDetailValue.setText(BloodPressureUtil.getStatus(mRspMeasure.getSbp(), mRspMeasure.getDbp()));
        mBinding.tvHeartRate.setText(mRspMeasure.getBpm() + " " + getString(R.string.pressure_label_bpm));
        mBinding.bpvChart.setBloodPressure(mRspMeasure.getSbp(), mRspMeasure.getDbp());

        mTagAdapter = new BaseQuickAdapter<DataDetail.Tag, BaseViewHolder>(R.layout.pressure_layout_item_detail_tag, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DataDetail.Tag item) {
                helper.setText(R.id.tv_tag, item.getTag_name());
                // Rows are recycled, so each branch sets the image; without the empty-URL branch,
                // a cell could keep a previous tag's picture.
                if (TextUtils.isEmpty(item.getImg())) {
                    helper.setImageResource(R.id.iv_tag, R.mipmap.pressure_ic_default_selected);
                } else {
                    GlideApp.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_tag));
                }
            }
        };
        // Five columns give one row for the up to five tags, tag1 to tag5.
        mBinding.rvImageTags.setLayoutManager(new GridLayoutManager(this, 5));
        mBinding.rvImageTags.setAdapter(mTagAdapter);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        // Looks up the detail by user id and by the reading's mid and _id. The
        // bindUntilEvent(DESTROY) transformer ends the subscription when the activity is
        // destroyed, so onNext never touches the views of a destroyed screen.
        PressureApiService.Factory.create()
                .getDataDetail(UserManager.getInstance().getUserId(), mRspMeasure.getMid(), mRspMeasure.get_id())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<DataDetail>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the grid stays empty and the note stays
                        // unset.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(DataDetail dataDetail) {
                        DataDetail.Data data = dataDetail.getData();
                        List<DataDetail.Tag> tags = new ArrayList<>();
                        // Tags arrive as five separate fields, and nulls are dropped so only
                        // present tags become grid cells; for example, tag1 and tag3 alone give
                        // two cells.
                        for (DataDetail.Tag tag : new DataDetail.Tag[]{data.getTag1(), data.getTag2(), data.getTag3(), data.getTag4(), data.getTag5()}) {
                            if (tag != null) {
                                tags.add(tag);
                            }
                        }
                        // Replaces the empty list the adapter was built with.
                        mTagAdapter.setNewData(tags);
                        mBinding.tvNote.setText(data.getNote());
                    }
                }));
    }
}
