/*
 * Runs a three-page swipe introduction: initView inflates three page layouts into mList and hands
 * them to a GuideAdapter, and initEvent listens for page changes to move the highlighted dot and
 * to show the next button only on the last page. Tapping the next button opens the main screen;
 * unlike the authority screen, this activity is not finished afterwards.
 */
package com.garsavel.blood.pressure.component;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityGuideBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends KeepBaseActivity {

    private PressureActivityGuideBinding mBinding;
    /**
     * The three inflated pages; mList holds them in display order and the adapter indexes it by
     * pager position, so its size is the page count.
     */
    private View view1, view2, view3;
    private List<View> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_guide);

        // The first-page state is set by hand here, since the page listener only reports later
        // selections.
        setPointImg(true, false, false);
        mBinding.btnNext.setVisibility(View.GONE);

        // Pages are inflated without a parent; the adapter attaches each one to the pager only
        // when the pager asks for it.
        view1 = View.inflate(this, R.layout.pressure_pager_item_one, null);
        view2 = View.inflate(this, R.layout.pressure_pager_item_two, null);
        view3 = View.inflate(this, R.layout.pressure_pager_item_three, null);

        mList.add(view1);
        mList.add(view2);
        mList.add(view3);

        mBinding.viewPager.setAdapter(new GuideAdapter());
    }

    @Override
    protected void initEvent() {
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 match the three entries in mList; any other position would
                // leave the dots and the button unchanged.
                switch (position) {
                    case 0:
                        setPointImg(true, false, false);
                        mBinding.btnNext.setVisibility(View.GONE);
                        break;
                    case 1:
                        setPointImg(false, true, false);
                        mBinding.btnNext.setVisibility(View.GONE);
                        break;
                    case 2:
                        setPointImg(false, false, true);
                        mBinding.btnNext.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.btnNext.setOnClickListener(v -> openActivity(MainActivity.class));
    }

    @Override
    protected void loadData() {

    }

    /**
     * 将当前页对应的圆点设为选中状态,其余设为未选中状态
     */
    private void setPointImg(boolean isFirst, boolean isSecond, boolean isThird) {

        // Each flag sets one dot on its own, so passing more than one true would highlight several
        // dots.
        if (isFirst) {
            mBinding.point1.setBackgroundResource(R.mipmap.pressure_ic_point_on);
        } else {
            mBinding.point1.setBackgroundResource(R.mipmap.pressure_ic_point_off);
        }

        if (isSecond) {
            mBinding.point2.setBackgroundResource(R.mipmap.pressure_ic_point_on);
        } else {
            mBinding.point2.setBackgroundResource(R.mipmap.pressure_ic_point_off);
        }

        if (isThird) {
            mBinding.point3.setBackgroundResource(R.mipmap.pressure_ic_point_on);
        } else {
            mBinding.point3.setBackgroundResource(R.mipmap.pressure_ic_point_off);
        }
    }


    /**
     * Serves the prebuilt views from mList directly: each view is added to the container when
     * instantiated and removed when destroyed, but stays in the list so it can be added again.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough to match a view to its key.
            return view == object;
        }
    }

}
