/*
 * Shows the two teams of one fixture, lets the user move its game state forward through a confirm
 * dialog, and opens the player list for either side. init reads the serialized fixture and matchId
 * from the launching intent, fills both team cards and labels the state button from gameState.
 * onClick routes taps to openTeamPlayers or startGame, and confirmed actions send a network task whose
 * reply arrives in onResponse and rewrites gameState. gameState is shared by every handler: "0"
 * allows only starting, "2" allows score entry and ending, and "1" blocks both.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.game.ConfirmDialog;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.network.game.GameOverApi;
import com.example.lovefootball.network.game.StartGameApi;

public class MatchTeamsActivity extends AuthActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left_team)
    TextView tvLeftName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_team)
    TextView tvRightName;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_game_state)
    TextView tvGameState;

    /**
     * Passed on unchanged to PlayerForTeamActivity; the start and end requests use only
     * matchListId.
     */
    private String matchId;

    private String matchListId;
    /**
     * String code copied from the fixture; onResponse rewrites it, so later taps see the new state
     * without reloading.
     */
    private String gameState;
    private MatchResponse.DataBean team;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_match_teams);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("球队选择");
        // The intent must carry the fixture under "model"; if it is missing, team is null and the
        // next line throws.
        team = (MatchResponse.DataBean) getIntent().getSerializableExtra("model");
        matchId = getIntent().getStringExtra("matchId");
        matchListId = team.getMatchListId();

        // The icon fields are appended to a fixed server base; the placeholder shows while the
        // image loads or if it never arrives.
        Glide.with(this).load("http://football.example:5001" + team.getFirstTeamIcon())
                .placeholder(R.mipmap.ic_circle_default).into(ivLeft);
        Glide.with(this).load("http://football.example:5001" + team.getSecondTeamIcon())
                .placeholder(R.mipmap.ic_circle_default).into(ivRight);
        tvLeftName.setText(team.getFirstTeamName());
        tvRightName.setText(team.getSecondTeamName());

        gameState = team.getGameStatus();

        // Any state other than "0", including null, gets the second label, so "1" and "2" look the
        // same here.
        if ("0".equals(gameState)) {
            tvGameState.setText("开始比赛");
        } else {
            tvGameState.setText("结束比赛");
        }

    }

    @OnClick({R.id.rl_left, R.id.rl_right, R.id.tv_game_state, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                // "1" and "2" select the first and second team inside openTeamPlayers.
                openTeamPlayers("1");
                break;
            case R.id.rl_right:
                openTeamPlayers("2");
                break;
            case R.id.tv_game_state:
                startGame();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void startGame() {
        // A null or unknown gameState matches no branch, and the tap does nothing.
        if ("1".equals(gameState)) {
            showToast("比赛已结束");
        } else if ("0".equals(gameState)) {
            showDia("是否开始该场比赛？", "1");
        } else if ("2".equals(gameState)) {
            showDia("是否结束该场比赛？", "2");
        }
    }

    private void showDia(String content, String type) {
        // type decides which request runs after confirmation; a cancelled dialog sends nothing.
        ConfirmDialog dialog = ConfirmDialog.create(getSupportFragmentManager(), content, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    if ("1".equals(type)) {
                        gameStart();
                    } else if ("2".equals(type)) {
                        gameOver();
                    }
                }
            }
        }, true);
        dialog.showDialog();
    }

    private void gameOver() {
        GameOverApi api = new GameOverApi(matchListId);
        // The progress indicator is hidden again in onResponse, whatever the reply.
        executeTask(api);
        showProgress();
    }

    private void gameStart() {
        StartGameApi api = new StartGameApi(matchListId);
        executeTask(api);
        showProgress();
    }

    private void openTeamPlayers(String type) {
        if ("0".equals(gameState)) {
            showToast("请确认开始比赛");
        } else if ("1".equals(gameState)) {
            showToast("比赛已结束，不能录入成绩");
        } else {
            // teamId stays empty only if type is neither "1" nor "2"; onClick passes just those
            // two.
            String teamId = "";
            if ("1".equals(type)) {
                teamId = team.getFirstTeamId();
            } else if ("2".equals(type)) {
                teamId = team.getSecondTeamId();
            }
            Intent intent = new Intent(this, PlayerForTeamActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("teamId", teamId);
            intent.putExtra("matchListId", matchListId);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // A code-1 reply to this identifier moves gameState from "0" to "2": the next tap on the
        // state button then asks to end the game, and the team cards open the player list.
        if (ApiCode.GAME_START == identifier) {
            JsonResponse res = (JsonResponse) responseBody;
            if (res.getCode() == 1) {
                gameState = "2";
                tvGameState.setText("结束比赛");
            }
        } else if (ApiCode.GAME_OVER == identifier) {
            JsonResponse res = (JsonResponse) responseBody;
            if (res.getCode() == 1) {
                gameState = "1";
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the player list reports success, this screen also closes with RESULT_OK, passing
        // the result up one more level.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
