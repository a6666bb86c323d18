/*
 * Shows the players of one team in one match. `init` reads `matchId` and `teamId` from the
 * launching Intent, sets up the list, sends a `MatchPlayerApi` request through `executeTask` and
 * shows progress. `onResponse` then fills the adapter when the reply has identifier 1049 and code
 * 1. Tapping a row opens `PersonDetailActivity` with that player's `appuserId`.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.game.PlayerListAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.MatchPlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.game.MatchPlayerApi;

import java.util.List;

/**
 * 球员名单
 */

public class PlayerListActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.rv_player_list)
    RecyclerView rvPlayerList;
    /**
     * Created in `init` and shared with the click listener, which indexes its current data by row
     * position.
     */
    private PlayerListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_player_list);
        ButterKnife.bind(this);
        // Must run after `ButterKnife.bind`, because `init` writes to `tvTitle` and
        // `rvPlayerList`, which are null until binding.
        init();
    }

    private void init() {
        tvTitle.setText("球员名单");
        Intent intent = getIntent();
        String matchId = intent.getStringExtra("matchId");
        String teamId = intent.getStringExtra("teamId");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayerList.setLayoutManager(manager);
        mAdapter = new PlayerListAdapter();
        rvPlayerList.setAdapter(mAdapter);
        rvPlayerList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(PlayerListActivity.this, PersonDetailActivity.class);
                // Position `i` indexes the adapter's current data, which only `onResponse`
                // replaces, so rows and the players list stay aligned.
                intent.putExtra("userId", mAdapter.getData().get(i).getAppuserId());
                startActivity(intent);
            }
        });
        MatchPlayerApi api = new MatchPlayerApi(matchId, teamId);
        executeTask(api);
        showProgress();
    }

    @OnClick(R.id.ll_title_left)
    public void onClick(View view){
        finish();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Progress is hidden for every response, including other identifiers and failure codes,
        // balancing the `showProgress` call in `init`.
        hideProgress();
        if (ApiCode.MATCH_PLAYER == identifier){
            MatchPlayerResponse res = (MatchPlayerResponse) response;
            // Only code 1 replaces the list; any other code leaves the adapter's data unchanged.
            if (res.getCode() == 1){
                List<Player> list = res.getData();
                mAdapter.setNewData(list);
            }
        }
    }
}
