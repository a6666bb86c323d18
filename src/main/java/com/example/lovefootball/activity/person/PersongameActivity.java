/*
 * Shows the signed-in user's games in a vertical list that pages through server results. onCreate
 * binds the views, sets up the list and the swipe layout, then requests page 1. Each pull sets the
 * page counter and calls initData again. onResponse either replaces the rows (page 1) or appends
 * to them (later pages), then hands them to the adapter. The page field is shared between the
 * refresh listener and onResponse, so each reply is read against whichever page was last
 * requested.
 */
package com.example.lovefootball.activity.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.person.PersonNormalAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.me.PersonNormalApi;

import java.util.ArrayList;
import java.util.List;

public class PersongameActivity extends AuthActivity {
    @BindView(R.id.rv_person_normal_game)
    RecyclerView rvGame;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.srl_person_normal_game)
    SwipyRefreshLayout srlGames;

    private PersonNormalAdapter mAdapter;
    /**
     * Rows gathered across pages; replaced as a whole whenever page 1 returns.
     */
    private List<NormalGame> games;
    /**
     * One-based page number sent with each request; it starts at 1 so the first load fetches the
     * first page.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_game_normal);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        // The page goes out as a string together with the login token; the reply arrives later in
        // onResponse, which hides the progress indicator again.
        PersonNormalApi api = new PersonNormalApi(page + "", getAuthData().getToken());
        executeTask(api);
        showProgress();
    }

    private void init() {
        tvTitle.setText("我的赛事");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGame.setLayoutManager(manager);

        mAdapter = new PersonNormalAdapter();
        rvGame.setAdapter(mAdapter);

        games = new ArrayList<>();
        // BOTH makes the layout fire on a pull from the top and from the bottom, which the
        // listener maps to reload and load-more.
        srlGames.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlGames.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The counter advances before the request, so starting from page 1, two bottom
                    // pulls request "2" and then "3".
                    page++;
                    initData();
                }
            }
        });

    }


    @OnClick({R.id.ll_title_left})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);

        hideProgress();
        // Runs for every reply, before the identifier check, so the spinner also stops for replies
        // this screen ignores.
        srlGames.setRefreshing(false);

        if (ApiCode.PERSON_NORMAL == identifier) {
            NormalGameResponse res = (NormalGameResponse) responseBody;
            if (res.getCode() == 1) {
                if (page == 1) {
                    games = res.getData();
                } else {
                    // An empty later page keeps the current rows and only shows a toast.
                    if (null == res.getData() || res.getData().size() <= 0) {
                        showToast("没有更多数据");
                        page--;
                    } else {
                        if (games == null) {
                            games = new ArrayList<>();
                        }
                        games.addAll(res.getData());
                    }
                }
                // Runs after both page 1 and later pages, so the adapter always receives the full
                // set of gathered rows.
                mAdapter.setNewData(games);
            } else {
                showToast(res.getMsg());
                page = Math.max(1, page - 1);
            }
        }

    }
}
