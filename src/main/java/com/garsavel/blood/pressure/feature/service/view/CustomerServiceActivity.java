package com.garsavel.blood.pressure.feature.service.view;

import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.customview.loadmore.CustomLoadMoreView;
import com.garsavel.blood.pressure.databinding.PressureActivityCustomerServiceBinding;
import com.garsavel.blood.pressure.feature.service.adapter.UserAdapter;
import com.garsavel.blood.pressure.feature.service.presenter.CustomerServicePresenter;
import com.garsavel.blood.pressure.module.database.entity.ServiceMessage;
import com.garsavel.blood.pressure.module.network.entity.response.ChatInfo;
import com.garsavel.blood.pressure.module.network.entity.response.ServiceChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Customer-service console: the latest message of each customer's conversation, a page at a time,
 * with the unread count per customer. A row opens that conversation in ChatActivity.
 */
public class CustomerServiceActivity extends KeepBaseActivity implements ICustomerServiceView {

    private PressureActivityCustomerServiceBinding mBinding;
    private CustomerServicePresenter mPresenter;
    private UserAdapter mAdapter;
    /**
     * The page the next request asks for, starting at 1.
     */
    private int mPage = 1;
    /**
     * Also marks the end of the list: a reply with fewer than 20 items is taken as the last page.
     */
    private int mPageSize = 20;

    @Override
    protected void initData() {
        mPresenter = new CustomerServicePresenter(this);
        regesterPresenter(mPresenter);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_customer_service);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_title_customer_service));
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mBinding.rvChatList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserAdapter(R.layout.pressure_item_user, new ArrayList<>());
        mAdapter.bindToRecyclerView(mBinding.rvChatList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // mPage has already been advanced past the last full page, so this asks for the next one.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getChatList(mPage, mPageSize), mBinding.rvChatList);
        // Load more stays off until a full page arrives.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void initEvent() {
        mBinding.swipeRefresh.setOnRefreshListener(this::refresh);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The whole row item is passed under the key "chatinfo", so its type must stay
            // Serializable.
            bundle.putSerializable("chatinfo", mAdapter.getItem(position));
            openActivity(ChatActivity.class, bundle);
        });
    }

    @Override
    protected void loadData() {
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        mPage = 1;
        mPresenter.getChatList(mPage, mPageSize);
    }

    @Override
    public void loadChatListSuccess(List<ServiceChatInfo> serviceChatInfos) {
        mBinding.swipeRefresh.setRefreshing(false);
        // mPage still holds the page just requested, because it only advances after a full page.
        // For example, a first load of 20 items moves mPage to 2. A load-more that then returns 7
        // items appends them and ends paging.
        if (mPage == 1) {
            mAdapter.setNewData(serviceChatInfos);
        } else {
            mAdapter.addData(serviceChatInfos);
        }
        // A short page is the last one; a full page moves on to the next.
        if (serviceChatInfos.size() < mPageSize) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
            // A failed load leaves mPage as it was, so a retry asks for the same page again.
            mPage++;
        }
    }

    @Override
    public void loadChatListError() {
        mBinding.swipeRefresh.setRefreshing(false);
        // On page 1 the error only stops the spinner and keeps the old list. Later pages show the
        // load-more retry footer instead.
        if (mPage > 1) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * A pushed message may change a row's latest message and unread count, or add a customer.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage serviceMessage) {
        // A full reload from page 1 picks up the changes. It also drops any pages loaded beyond
        // the first.
        refresh();
    }

    /**
     * A reply sent from ChatActivity becomes that customer's latest message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "send_message_success")
    public void onSendMessage(ChatInfo chatInfo) {
        refresh();
    }

    /**
     * ChatActivity marked the messages read on leaving, so the unread counts are redrawn.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message")
    public void onMessageChange(boolean changed) {
        // Only redraws the items already held; no request is made.
        mAdapter.notifyDataSetChanged();
    }
}
