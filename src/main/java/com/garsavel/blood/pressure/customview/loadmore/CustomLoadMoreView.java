package com.garsavel.blood.pressure.customview.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.garsavel.blood.pressure.R;

/**
 * Footer of a paged list: a spinner while the next page loads, a tap-to-retry text when it failed,
 * and a text once there is nothing more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must hold views with the three ids returned below, one for each footer
        // state.
        return R.layout.pressure_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
