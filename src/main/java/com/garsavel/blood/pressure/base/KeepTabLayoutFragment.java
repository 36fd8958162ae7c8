/*
 * Inflates a bound layout, fills the tab bar from getTabNameArray and the pager from getFragments,
 * then links the two both ways by position. Both abstract lists are read once per created view and
 * paired by index, so subclasses must return them equal in length and order.
 */
package com.garsavel.blood.pressure.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.blood.pressure.databinding.PressureFragmentTabLayoutBinding;
import com.garsavel.blood.pressure.feature.mainpage.TabPagerAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab bar over a pager: one tab per name from getTabNameArray, one page per fragment from
 * getFragments, in the same order. Tapping a tab turns the page and turning the page moves the tab.
 */
public abstract class KeepTabLayoutFragment extends KeepBaseFragment {
    private PressureFragmentTabLayoutBinding mBinding;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = PressureFragmentTabLayoutBinding.inflate(inflater, container, false);
        String[] tabNames = getTabNameArray();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String tabName : tabNames) {
            tabs.add(createTab(tabName));
        }
        mBinding.inToolbar.setTabData(tabs);

        List<Fragment> fragments = getFragments();
        // The adapter gets a copy of the fragment list and the tab names, index for index.
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments), Arrays.asList(tabNames)));
        // With a limit equal to the page count, every page stays alive beside the current one, so
        // pages are not rebuilt when swiped away.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.inToolbar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This can fire onPageSelected, which sets the same tab again.
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes; after a tab tap this repeats the tab already chosen.
                mBinding.inToolbar.setCurrentTab(position);
            }
        });
        return mBinding.getRoot();
    }

    private CustomTabEntity createTab(String tabName) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return tabName;
            }

            @Override
            public int getTabSelectedIcon() {
                // Zero is returned for both icon ids; the tab carries only its title.
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    /**
     * The container loads nothing itself; each page loads its own data.
     */
    @Override
    protected void loadData() {
    }

    protected abstract String[] getTabNameArray();

    protected abstract List<Fragment> getFragments();
}
