/*
 * Lists the players of one team in a match and opens score editing for the tapped player. onCreate
 * reads matchId, teamId and matchListId from the intent in init, sets up the list, and then
 * initPlayer requests the players, which onResponse puts into the adapter. A tap passes that
 * player's id and name, plus matchListId and the current type, to ScoreEditActivity. When that
 * screen returns RESULT_OK with type "1", this screen also finishes with RESULT_OK, and
 * MatchTeamsActivity passes the result on.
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
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.ScoreEditActivity;
import com.example.lovefootball.adapter.game.PlayerForTeamAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.MatchPlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.game.MatchPlayerApi;

import java.util.List;

public class PlayerForTeamActivity extends AuthActivity {

    @BindView(R.id.rv_match_player)
    RecyclerView rvMatchPlayer;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlPlayer;
    private PlayerForTeamAdapter mAdapter;
    private String matchId;
    private String teamId;

    private String matchListId;
    /**
     * Holds the last successful player list; it stays null until a code-1 reply arrives.
     */
    private List<Player> list;
    /**
     * Sent to ScoreEditActivity and replaced by the "type" value that screen returns; it starts at
     * "1".
     */
    private String type = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_player_for_team);
        ButterKnife.bind(this);
        // init must run first so that matchId and teamId are set before the request is built.
        init();
        initPlayer();
    }

    private void initPlayer() {
        MatchPlayerApi api = new MatchPlayerApi(matchId, teamId);
        executeTask(api);
        showProgress();
    }

    private void init() {
        tvTitle.setText("球员选择");
        tvTitleRight.setText("确定");
        matchId = getIntent().getStringExtra("matchId");
        teamId = getIntent().getStringExtra("teamId");
        matchListId = getIntent().getStringExtra("matchListId");

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMatchPlayer.setLayoutManager(manager);
        mAdapter = new PlayerForTeamAdapter();
        rvMatchPlayer.setAdapter(mAdapter);

        rvMatchPlayer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PlayerForTeamActivity.this, ScoreEditActivity.class);
                // position indexes the adapter's current data, which onResponse replaced through
                // setNewData.
                intent.putExtra("playerId", mAdapter.getData().get(position).getAppuserId());
                intent.putExtra("name", mAdapter.getData().get(position).getName());
                intent.putExtra("matchListId", matchListId);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // A reply with any other code leaves the list empty; the only effect is hiding the
        // progress indicator.
        if (ApiCode.MATCH_PLAYER == identifier) {
            MatchPlayerResponse res = (MatchPlayerResponse) responseBody;
            if (res.getCode() == 1) {
                list = res.getData();
                mAdapter.setNewData(list);
            }
        }
    }

    @OnClick({R.id.ll_title_left, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Scans every player and keeps the last one marked selected; if none is selected, it only
        // shows a toast.
        Player player = null;
        for (Player data : list) {
            if (data.isSeclect()) {
                player = data;
            }
        }
        if (player == null) {
            showToast("请选择球员");
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", player.getName());
            intent.putExtra("playerId", player.getAppuserId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // data is read without a null check, so a RESULT_OK return must carry an intent. A
            // returned type other than "1" is stored, so the next tapped player is sent with that
            // type and this screen stays open.
            type = data.getStringExtra("type");
            if ("1".equals(type)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
