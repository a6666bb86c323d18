/*
 * Lets the user pick a match event for one player, confirms it in a dialog, submits it and hands a
 * "type" extra back to the caller. init reads the player id, name, match id and the caller's
 * "type" from the launching intent. onClick maps each event view to a score code, and show builds
 * the confirmation text; on confirm, commit sends that code with the ids. The type field is set in
 * onClick and may be reset in show, and onResponse returns it once a submission succeeds.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.game.ConfirmDialog;
import com.example.lovefootball.network.me.ScoreInputApi;

public class ScoreEditActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    private String playerId;
    private String matchListId;
    private String score;
    private String name;
    /**
     * This holds the caller's "type" extra. When it is "1", a substitution asks for a follow-up
     * pick instead of ending as a plain event.
     */
    private String typeCome;
    /**
     * This is returned as the "type" result extra. It is "7" or "8" only when a substitution runs
     * with typeCome "1", and "1" otherwise.
     */
    private String type="1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_score);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("事件选择");
        playerId = getIntent().getStringExtra("playerId");
        name = getIntent().getStringExtra("name");
        matchListId = getIntent().getStringExtra("matchListId");
        typeCome = getIntent().getStringExtra("type");
    }

    @OnClick({R.id.ll_title_left
            , R.id.tv_goal
            , R.id.tv_assist
            , R.id.tv_yellow
            , R.id.tv_red
            , R.id.tv_own_goal
            , R.id.tv_ban
            , R.id.tv_up
            , R.id.tv_down
            , R.id.tv_penalty
            , R.id.tv_penalty_not
            , R.id.tv_event_tip
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            // Each event submits its own score code, "1" through "10". Setting type to "1" after
            // show still works because the dialog callback runs later.
            case R.id.tv_goal:
                show("进球", "1");
                type="1";
                break;
            case R.id.tv_assist:
                show("助攻", "2");
                type="1";
                break;
            case R.id.tv_yellow:
                show("黄牌", "3");
                type="1";
                break;
            case R.id.tv_red:
                show("红牌", "4");
                type="1";
                break;
            case R.id.tv_own_goal:
                show("乌龙球", "5");
                type="1";
                break;
            case R.id.tv_ban:
                show("禁赛", "6");
                type="1";
                break;
            // type is set before show so that show can overwrite it with "1" when typeCome is not
            // "1". For example, typeCome "2" on this entry submits "7" but returns type "1".
            case R.id.tv_up:
                score = "7";
                type="7";
                show("换上", "7");
                break;
            case R.id.tv_down:
                score = "8";
                type="8";
                show("换下", "8");
                break;
            case R.id.tv_penalty:
                show("点球进", "9");
                type="1";
                break;
            case R.id.tv_penalty_not:
                show("点球未进", "10");
                type="1";
                break;
        }
    }

    /**
     * The final parameter is captured by the confirm callback, so the code submitted is the one
     * passed here and not the score field.
     */
    private void show(String label, final String score) {
        String text = "";
        if ("7".equals(score)) {
            if ("1".equals(typeCome)){
                text =  "您选择的球员"+name+"将被换上,接下来请选择球员进行换下操作";
            }else{
                text =  "您选择的球员"+name+"将被换上";
                type="1";
            }

        } else if ("8".equals(score)) {
            if ("1".equals(typeCome)){
                text =  "您选择的球员"+name+"将被换下,接下来请选择球员进行换上操作";
            }else{
                text =  "您选择的球员"+name+"将被换下";
                type="1";
            }
        } else {
            // Every non-substitution event uses this text, e.g. the player's name followed by the
            // event label.
            text = "您的操作为：" + name + " " + label;
        }
        ConfirmDialog dialog = ConfirmDialog.create(getSupportFragmentManager(), text, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    // Cancelling does nothing, so the screen stays open for another choice.
                    commit(score);
                }
            }
        }, true);
        dialog.showDialog();
    }

    private void commit(String score) {
        ScoreInputApi api = new ScoreInputApi(getAuthData().getToken(), matchListId, score, playerId);
        executeTask(api);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Only identifier 1052 is handled. A code other than 1 shows the server's message and
        // keeps the screen open so the user can retry.
        if (ApiCode.SCORE_INPUT == identifier) {
            JsonResponse res = (JsonResponse) responseBody;
            if (res.getCode() == 1) {
                showToast("操作成功");
                Intent intent = new Intent();
                intent.putExtra("type",type);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
