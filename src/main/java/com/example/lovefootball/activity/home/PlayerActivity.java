/*
 * Shows a searchable, paged list of players loaded through PlayerApi; tapping a row opens that
 * user's details. initView sets up the adapter, the row-tap handler and a two-way pull-to-refresh,
 * then onCreate asks for page 1 with an empty search word. All requests pass through initData,
 * which sends the shared page and word fields. onResponse replaces the list for page 1 or appends
 * later pages, then hands it to the adapter.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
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
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.home.StarPlayerAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.home.PlayerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员列表
 */
public class PlayerActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.ll_title_position)
    LinearLayout llTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlPlayer;
    @BindView(R.id.rv_player)
    RecyclerView rvPlayer;
    /**
     * One-based page counter; a top pull resets it to 1 and a bottom pull advances it.
     */
    private int page = 1;
    private StarPlayerAdapter mAdapter;
    /**
     * Rows shown so far; null until the first successful response sets it, after which
     * later pages are appended to the same list object.
     */
    private List<Player> list;
    private String word = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_player);
        ButterKnife.bind(this);
        initView();
        initData(word);
    }

    private void initView() {
        tvTitle.setText("球员");
        llTitle.setBackgroundResource(R.mipmap.ic_include_bg);
        mAdapter = new StarPlayerAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayer.setLayoutManager(manager);
        rvPlayer.setAdapter(mAdapter);
        rvPlayer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the row at the tapped position from the adapter's current data and passes
                // its appuserId under the "userId" extra.
                String userId = mAdapter.getData().get(i).getAppuserId();
                Intent intent = new Intent(PlayerActivity.this, PersonDetailActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        srlPlayer.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPlayer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // e.g. after page 1, pulling up sends page 2; pulling down sends page 1 again, and
                // its response replaces everything loaded so far.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData(word);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    initData(word);
                }
            }
        });
    }

    private void initData(String word) {
        // Sends an empty second argument where the referee list sends "1"; the page size is fixed
        // at "10", and word is the current search text.
        PlayerApi api = new PlayerApi("1", "", page + "", "10", getAuthData().getToken(), word);
        executeTask(api);
        showProgress();
    }

    @OnClick({R.id.ll_title_left, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Stores the typed text so later refreshes in either direction keep using it; the
                // old rows are cleared before the new request goes out.
                page = 1;
                word = etSearch.getText().toString();
                if (list != null && list.size() > 0) {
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
        // Every response hides the progress and stops the refresh spinner, including responses the
        // code below does not handle.
        srlPlayer.setRefreshing(false);
        if (ApiCode.LIST == identifier) {
            PlayerResponse res = (PlayerResponse) response;
            if (res.getCode() == 1) {
                // Page 1 replaces the list, e.g. with 10 rows; a page 2 of 10 more brings it to
                // 20. An empty later page only shows the no-more-data toast and leaves the rows
                // unchanged.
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
                    }

                }
                mAdapter.setNewData(list);
            } else {
                // A code other than 1 shows the server message and keeps the current rows in
                // place.
                showToast(res.getMsg());
            }
        }
    }

}
