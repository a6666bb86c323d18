/*
 * Collects the people a team enters into a regular match and submits the application. The screen
 * receives the game and team id, opens ChoiceAdminActivity with request 1 to pick the leader or coach
 * and ChoicePlayerActivity with request 2 to pick players, and stores the ids they return in
 * fields. commit() checks those fields before sending NormalApplyApi. The reply arrives in
 * onResponse, which closes the screen with RESULT_OK on success so the caller can react.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalApplyResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.NormalApplyApi;
import com.example.lovefootball.util.TextUtils;

public class ChoiceActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private NormalGame game;
    private String teamId;
    /**
     * Leader, coach and comma-joined player ids start empty and are filled only by
     * onActivityResult; commit() refuses to submit until all three are set.
     */
    private String leaderId = "";
    private String coachId = "";
    private String playerIds = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choice);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("人员选择");
        tvTitleRight.setText("提交");
        // Both extras are passed on unchanged to the two picker screens; game must be present
        // because commit() reads its regular match id.
        game = (NormalGame) getIntent().getSerializableExtra("game");
        teamId = getIntent().getStringExtra("teamId");
    }

    @OnClick({R.id.tv_game_admin, R.id.tv_game_player, R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_game_admin:
                intent = new Intent(this, ChoiceAdminActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("teamId", teamId);
                intent.putExtra("type", "3");
                intent.putExtra("id", leaderId);
                // Request code 1 is matched in onActivityResult, which reads the picked id as the
                // coach (isLeader "1") or the leader from the returned intent.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_game_player:
                intent = new Intent(this, ChoicePlayerActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("teamId", teamId);
                // Request code 2 is matched in onActivityResult, which reads the playerId extra
                // built by ChoicePlayerActivity.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:

                commit();
                break;

        }

    }

    private void commit() {
        // Checks run in the order leader, coach, players, so only the first missing choice is
        // reported; e.g. with a coach and players chosen but no leader, only the leader prompt
        // appears.
        if (TextUtils.isNull(leaderId)) {
            showToast("请选择领队");
        } else if (TextUtils.isNull(coachId)) {
            showToast("请选择教练");
        } else if (TextUtils.isNull(playerIds)) {
            showToast("请选择参赛球员");
        } else {
            String id = game.getRegularMatchId();
            NormalApplyApi api = new NormalApplyApi(id, getAuthData().getToken(), leaderId, playerIds, coachId, teamId);
            // The request runs asynchronously and its reply comes back through onResponse, which
            // hides the progress shown next.
            executeTask(api);
            showProgress();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken only when the picker finished with RESULT_OK; a cancelled picker
        // leaves the earlier choices in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if ("1".equals(data.getStringExtra("isLeader"))) {
                coachId = data.getStringExtra("id");
            } else {
                leaderId = data.getStringExtra("id");
            }
            Log.d("leader", leaderId);
            Log.d("coachId", coachId);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Holds the comma-separated ids built by ChoicePlayerActivity.save, e.g. "11,42".
            playerIds = data.getStringExtra("playerId");
            Log.d("playerId", playerIds);
            Log.d("leader", leaderId);
            Log.d("coachId", coachId);
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Only replies tagged 1021 are handled, though progress is hidden for any reply. A code
        // other than 1 keeps the screen open and shows the server message so the user can adjust
        // and resubmit.
        if (ApiCode.NORMAL_APPLY == identifier) {
            NormalApplyResponse res = (NormalApplyResponse) responseBody;
            if (res.getCode() == 1) {
                showToast("申请成功，请等待审核");
                setResult(RESULT_OK);
                finish();

            } else {
                showToast(res.getMsg());
            }
        }


    }
}
