/*
 * Shows a pageable list of regular matches and opens a match's schedule when one is tapped. init()
 * maps the value from getState() to the state sent with each request and sets up the list.
 * initData(String) sends NormalGameApi with state, keyword, page and token, and onResponse either
 * replaces the list on page 1 or appends to it on later pages. page is shared between the request
 * and response paths, so the response handling depends on page still holding the value used for
 * the request.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.MatchListAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.NormalGameApi;

import java.util.ArrayList;
import java.util.List;

public class MacthListActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.et_game_search)
    EditText etSearch;
    @BindView(R.id.srl_game)
    SwipyRefreshLayout srlGame;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;

    private List<NormalGame> list;
    private MatchListAdapter mAdapter;
    /**
     * Value sent as the first request parameter, derived from getState() in init().
     */
    private int state;
    /**
     * Page number starting at 1; on page 1 a response replaces the list, and on any other page it
     * is appended.
     */
    private int page = 1;
    private String search = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_matchs);
        ButterKnife.bind(this);
        init();
        initData(search);
    }

    private void initData(String keyword) {
        NormalGameApi api = new NormalGameApi(state + "", keyword, page + "", getAuthData().getToken());
        executeTask(api);
        showProgress();
    }

    private void init() {
        state = getState();
        // A state of 1 is sent as 1 and a state of 2 is sent as 0; any other state value is sent
        // unchanged.
        if (state == 1) {
            state = 1;
        } else if (state == 2) {
            state = 0;
        }
        tvTitle.setText("选择比赛");
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGame.setLayoutManager(manager);
        mAdapter = new MatchListAdapter();
        rvGame.setAdapter(mAdapter);
        // The keyboard's search key searches from page 1; pulls reload page 1 or load the next.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                page = 1;
                search = etSearch.getText().toString();
                initData(search);
                return true;
            }
        });
        srlGame.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlGame.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData(search);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    initData(search);
                }
            }
        });
        // Only onItemClick does work; the other two overrides add nothing beyond the base class
        // for taps on items and their children.
        rvGame.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(MacthListActivity.this, ScheduleActivity.class);
                intent.putExtra("matchId", mAdapter.getData().get(position).getRegularMatchId());
                // The tapped match's regularMatchId goes to ScheduleActivity as matchId, started
                // for result with request code 1.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // Every response stops the refresh indicator and hides the progress, whatever identifier
        // it carries.
        srlGame.setRefreshing(false);
        if (ApiCode.NORMAL_GAME == identifier) {
            NormalGameResponse games = (NormalGameResponse) response;
            if (games.getCode() == 1) {
                if (page == 1) {
                    list = games.getData();
                } else {
                    // An empty or missing later page keeps the current list and tells the user
                    // there is no more data.
                    if (games.getData() != null && games.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(games.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }

            }
            // The adapter is refreshed even when the code is not 1, so a failed request keeps
            // showing the current list.
            mAdapter.setNewData(list);

        }
    }

    @OnClick({R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }


}
