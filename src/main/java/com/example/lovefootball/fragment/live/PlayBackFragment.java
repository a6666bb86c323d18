/*
 * Shows a searchable, pageable list of OutsNews items fetched through LiveApi and opens
 * VideoActivity for the tapped item. Each onResume resets page and condition, installs a new
 * adapter and loads page 1. A pull at the top reloads page 1, a pull at the bottom requests the
 * next page, and search reloads page 1 with the entered text. onResponse replaces the list for
 * page 1 and appends for later pages, relying on page still holding the requested number.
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
import com.example.lovefootball.activity.live.VideoActivity;
import com.example.lovefootball.adapter.live.PlayBackAdapter;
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
public class PlayBackFragment extends AuthFragment  {


    /**
     * Search text included in every request; empty until a search is made and cleared on each
     * resume.
     */
    private String condition = "";
    /**
     * 1-based page of the latest request; read by onResponse to choose between replacing and
     * appending.
     */
    private int page = 1;
    @BindView(R.id.rv_live_playback)
    RecyclerView rvLivePlayback;
    private PlayBackAdapter mAdapter;
    /**
     * Items accumulated over pages; a page 1 response is stored here as its own list.
     */
    private List<OutsNews> live;
    @BindView(R.id.srl_live_playback)
    SwipyRefreshLayout srlLive;

    private String flag;
    @BindView(R.id.et_search)
    EditText etSearch;

    public PlayBackFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_playback, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * Runs on every resume, so a new adapter replaces the old one each time; the click listener
     * looks up mAdapter when it fires.
     */
    private void initData() {
        mAdapter = new PlayBackAdapter();
        rvLivePlayback.setAdapter(mAdapter);
        getData(1, condition);
    }

    /**
     * Builds a LiveApi from the condition, "2", the page as text and "10", and executes it. Only
     * sign 1 from the initial load shows the progress indicator; refresh and search pass 2.
     */
    private void getData(int sign, String con) {
        LiveApi api = new LiveApi(con, "2", page + "", "10");
        executeTask(api);
        if (sign == 1) {
            showProgress();
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLivePlayback.setLayoutManager(manager);
        srlLive.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlLive.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    getData(2, condition);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Raising page first makes onResponse append this response rather than replace
                    // the list.
                    page++;
                    getData(2, condition);
                }
            }
        });
        rvLivePlayback.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("id", mAdapter.getData().get(position).getVideoId());
                // The "type" extra matches the value this fragment gives LiveApi.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

    }

    /**
     * Inflates view_live_headview without a parent, so its root's XML layout params are not
     * applied.
     */
    private View headView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_live_headview, null);
        return view;
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // The indicators are cleared for every response, including ones with other identifiers.
        hideProgress();
        srlLive.setRefreshing(false);
        if (identifier == ApiCode.LIVE) {
            LiveResponse lives = (LiveResponse) response;
            if (lives.getCode() == 0) {
                // On page 1 the list is replaced outright, even by null.
                if (page == 1) {
                    live = lives.getData();
                } else {
                    if (lives.getData() != null&&lives.getData().size()>0) {
                        if (live == null) {
                            live = new ArrayList<>();
                        }
                        live.addAll(lives.getData());
                    } else {
                        // An empty or null later page only shows the toast; page stays raised, so
                        // the next bottom pull asks for the page after it.
                        showToast("没有更多数据");
                    }
                }

                // When the code is non-zero nothing is updated and page keeps its raised value.
                mAdapter.setNewData(live);
            }
        }
    }


    @OnClick({ R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                page = 1;
                // The condition is saved so that later pulls keep using this search.
                condition = etSearch.getText().toString();
                getData(2, condition);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        condition  ="";
        initData();
    }
}
