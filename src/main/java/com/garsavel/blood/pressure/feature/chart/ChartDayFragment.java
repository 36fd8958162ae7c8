/*
 * Gives its tab-layout base class the tab titles from a string-array resource and the matching
 * list of three chart pages. The order of the title entries and of the pages built here should
 * stay in step.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepTabLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class ChartDayFragment extends KeepTabLayoutFragment {

    @Override
    protected String[] getTabNameArray() {
        return getResources().getStringArray(R.array.pressure_charts_tab_title);
    }

    @Override
    protected List<Fragment> getFragments() {
        // Each call builds a new list with fresh page instances, in tab order: seven-day,
        // three-day, then nine-day.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(Day7Fragment.newInstance());
        fragments.add(Day3Fragment.newInstance());
        fragments.add(Day9Fragment.newInstance());
        return fragments;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Only the base layout is used; nothing is added to it.
        View initView = super.initView(inflater, container);

        return initView;
    }

    public static ChartDayFragment newInstance() {
        // An empty bundle is attached so the system can rebuild the fragment through its
        // no-argument constructor.
        Bundle args = new Bundle();
        ChartDayFragment fragment = new ChartDayFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
