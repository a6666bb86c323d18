/*
 * Shows a searchable, pageable list of OutsNews items fetched through LiveApi and opens
 * LiveNowActivity with the tapped item's video URL. Each onResume resets page and condition,
 * creates a new adapter and requests page 1. Top pulls reload page 1, bottom pulls raise page and
 * request it, and the search button reloads page 1 using the text field. onResponse replaces the
 * list on page 1 and appends on later pages, using the page field as it stands when the response
 * arrives.
 */
package com.example.lovefootball.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.live.LiveNowActivity;
import com.example.lovefootball.adapter.live.LiveNowAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.live.LiveResponse;
import com.example.lovefootball.model.live.OutsNews;
import com.example.lovefootball.network.live.LiveApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class LiveNowFragment extends AuthFragment {

    @BindView(R.id.rv_livenow)
    RecyclerView rvLivenow;




    @BindView(R.id.srl_live_now)
    SwipyRefreshLayout srlLiveNow;

    /**
     * Search text sent with each request; empty until a search and reset on every resume.
     */
    private String condition = "";
    /**
     * 1-based page last requested; onResponse uses it to decide whether to replace or append.
     */
    private int page = 1;

    private LiveNowAdapter mAdapter;
    /**
     * Items accumulated across pages; page 1 stores the response's own list here.
     */
    private List<OutsNews> live;
    private String flag;
    @BindView(R.id.et_search)
    EditText etSearch;

    public LiveNowFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_livenow, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * Called on each resume, so the adapter is replaced every time; the click handler reads
     * mAdapter when clicked and gets the current one.
     */
    private void initData() {
        mAdapter = new LiveNowAdapter();
        rvLivenow.setAdapter(mAdapter);
        getData(1, condition);
    }

    /**
     * Builds a LiveApi from the condition, "1", the page as text and "10", then runs it. Sign 1,
     * used only by the initial load, also shows the progress indicator.
     */
    private void getData(int sign, String con) {
        LiveApi api = new LiveApi(con, "1", page + "", "10");
        executeTask(api);
        if (sign == 1) {
            showProgress();
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLivenow.setLayoutManager(manager);
        srlLiveNow.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlLiveNow.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    getData(2, condition);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is raised before the request so the response is treated as a later
                    // page and appended.
                    page++;
                    getData(2, condition);
                }
            }
        });
        rvLivenow.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(),LiveNowActivity.class);
                // The position indexes the adapter's current data, which is the accumulated live
                // list.
                intent.putExtra("url",mAdapter.getData().get(position).getVideoUrl());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Both indicators are cleared for every response, whatever its identifier.
        hideProgress();
        srlLiveNow.setRefreshing(false);
        if (identifier == ApiCode.LIVE) {
            LiveResponse lives = (LiveResponse) response;
            if (lives.getCode() == 0) {
                // Page 1 replaces the whole list, including with null.
                if (page == 1) {
                    live = lives.getData();
                } else {
                    if (lives.getData() != null&&lives.getData().size()>0) {
                        if (live == null) {
                            live = new ArrayList<>();
                        }
                        live.addAll(lives.getData());
                    } else {
                        // An empty or null later page shows the toast and leaves page raised, so
                        // the next bottom pull asks for the page after it.
                        showToast("没有更多数据");
                    }
                }

                // When the code is non-zero, neither the list nor page changes.
                mAdapter.setNewData(live);
            }
        }
    }


    @OnClick({ R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                page = 1;
                // The condition is stored so that later pulls repeat this search.
                condition = etSearch.getText().toString();
                getData(2, condition);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        condition ="";
        initData();
    }
}
