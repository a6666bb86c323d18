/*
 * Shows a searchable, paged list loaded through PlayerApi in a two-way pull-to-refresh
 * RecyclerView, under a referee title. onCreate binds the views, sets up the adapter and refresh
 * listener, then asks for the first page. Every request goes through initData, which reads the
 * shared page and word fields. The answer arrives in onResponse, which either replaces or extends
 * list and hands it to the adapter. Pulling down resets page to 1, pulling up advances it, and the
 * search button stores the typed text in word so later refreshes keep using it.
 */
package com.example.lovefootball.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.home.NewRefereeAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.home.PlayerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 新裁判
 */
public class NewRefereeActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.ll_title_position)
    LinearLayout llTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlPlayer;
    @BindView(R.id.rv_player)
    RecyclerView rvPlayer;
    /**
     * One-based page index sent with each request; onResponse treats 1 as a fresh list and any
     * higher value as a page to append.
     */
    private int page=1;
    private List<Player> list;
    private NewRefereeAdapter mAdapter;
    /**
     * Current search text; it starts empty so the first load has no search word, and both refresh
     * directions reuse it.
     */
    private String word="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_player);
        ButterKnife.bind(this);
        initView();
        initData(word);
    }

    private void initView() {
        tvTitle.setText("裁判");
        llTitle.setBackgroundResource(R.mipmap.ic_include_bg);
        mAdapter = new NewRefereeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayer.setLayoutManager(manager);
        rvPlayer.setAdapter(mAdapter);
        rvPlayer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        srlPlayer.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPlayer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 so the response replaces the list; a bottom pull
                // asks for the next page, e.g. page 2 after the first load, whose rows are
                // appended.
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    page=1;
                    initData(word);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM){
                    page++;
                    initData(word);
                }
            }
        });
    }

    private void initData(String word) {
        // The page number is sent as a string, the page size is fixed at "10", and the token is
        // taken from the current auth data.
        PlayerApi api = new PlayerApi("1","1",page+"","10",getAuthData().getToken(),word);
        executeTask(api);
        showProgress();
    }

    @OnClick({R.id.tv_search, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                page = 1;
                word = etSearch.getText().toString();
                // Empties the current rows before the search request; the response then replaces
                // or extends them by the page rule in onResponse.
                if (list != null && list.size() > 0){
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }
                initData(word);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // Stops the refresh spinner for every response, whichever pull direction started it.
        srlPlayer.setRefreshing(false);
        if (ApiCode.LIST == identifier) {
            PlayerResponse res = (PlayerResponse) response;
            if (res.getCode() == 1) {
                // Page 1 replaces the list outright; e.g. after two pages of 10 the list holds 20
                // rows, and a top pull swaps it back to the 10 of page 1. A later page that comes
                // back empty leaves the rows as they were and only shows the no-more-data toast.
                if (page == 1){
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0){
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                    }

                }
                mAdapter.setNewData(list);
            } else {
                // Any code other than 1 shows the server's message and leaves the list untouched.
                showToast(res.getMsg());
            }
        }
    }
}
