/*
 * Shows a paged list of venues in a RecyclerView, loaded with VenueApi and extended by
 * pull-to-refresh at both ends. initView sets up the layout manager, divider, adapter, refresh
 * listener and item-touch listener. init sends the request for the current page, and onResponse
 * merges the reply into list and passes it to the adapter with setNewData. The page field is
 * shared by the refresh listener, init and onResponse, and it steps back when a later page is
 * empty or the request fails. Tapping a child view in a row opens the dialer with that venue's
 * phone number.
 */
package com.example.lovefootball.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.home.VenueAdapter;
import com.example.lovefootball.adapter.home.VenueHomeAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.VenueResponse;
import com.example.lovefootball.model.home.Venue;
import com.example.lovefootball.network.home.VenueApi;
import com.example.lovefootball.util.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 场馆fragment
 */
public class VenueFragment extends AuthFragment implements VenueHomeAdapter.VenueOnclick {
    @BindView(R.id.rv_venue)
    RecyclerView rvVenue;
    @BindView(R.id.srl_venue)
    SwipyRefreshLayout srlVenue;
    /**
     * Rows shown so far: replaced on page 1, extended on later pages.
     */
    private List<Venue> list;
    private VenueAdapter mAdapter;
    /**
     * One-based page of the next or pending request.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_venue, container, false);
        ButterKnife.bind(this, view);
        // initView must come first so the adapter and listeners exist before the reply to init's
        // request reaches onResponse.
        initView();
        init();
        return view;
    }

    private void init() {
        // Only the page number is sent, as text.
        VenueApi api = new VenueApi(page + "");
        executeTask(api);
        showProgress();

    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvVenue.setLayoutManager(manager);
        rvVenue.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        list = new ArrayList<>();
        mAdapter = new VenueAdapter();
        rvVenue.setAdapter(mAdapter);
        srlVenue.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlVenue.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    init();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    init();
                }
            }
        });
        rvVenue.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The phone number is looked up by position in the adapter's current data.
                super.onItemChildClick(adapter, view, position);
                String phone = mAdapter.getData().get(position).getPhone();
                call(phone);
            }
        });

    }



    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlVenue.setRefreshing(false);
        if (ApiCode.VENUE == identifier) {
            VenueResponse res = (VenueResponse) response;
            if (res.getCode() == 1) {
                if (page == 1) {
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                        // Stepping back means the next pull-up asks again for the same page; for
                        // example, an empty page 4 leaves page 3.
                        page--;
                    }
                }
            } else {
                // On an error code the page steps back but never below 1, and the list is left as
                // it was.
                page = Math.max(1, page - 1);
            }
            // Runs for both success and error replies, so after an error the adapter is given the
            // existing list again.
            mAdapter.setNewData(list);
        }
    }

    private void initListView() {
    }

    private void initTabLayout() {
        long time = System.currentTimeMillis();
        String[] datas = new String[7];
        for (int i = 0; i < 7; i++) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
            long second = time + 24 * 60 * 60 * 1000 * i;
            Date curDate = new Date(second);
            String str = formatter.format(curDate);
            datas[i] = str;

        }

    }

    private void initGallery() {
    }

    private void setName(int position) {
    }


    @Override
    public void venueClick(View view, int position) {
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
