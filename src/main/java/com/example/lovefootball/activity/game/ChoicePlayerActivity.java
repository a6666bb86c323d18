/*
 * Lets the user choose which team members play in a match, within the game's player limits, and
 * returns their ids. init() reads the game and team from the intent, shows the upper and lower
 * limits and sets up the list. initData() requests the team's players and onResponse puts them in
 * the adapter. Rows either toggle a selection flag or open a player's profile, and save() counts
 * the flagged players, checks the count against the limits and returns the ids joined by commas
 * under the playerId extra.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.game.ChoicePlayerAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.TeamPlayerResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.game.TeamPlayerApi;
import com.example.lovefootball.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoicePlayerActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.rv_players)
    RecyclerView rvPlayer;
    @BindView(R.id.tv_game_info)
    TextView tvInfo;

    private List<Player> list;
    private ChoicePlayerAdapter mAdapter;
    /**
     * Upper limit on selected players, parsed from the game in init().
     */
    private int maxNum;
    /**
     * Lower limit on selected players, parsed from the game; save() enforces both limits.
     */
    private int minNum;

    private String teamId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choice_player);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        String token = getAuthData().getToken();
        TeamPlayerApi api = new TeamPlayerApi(token, teamId);
        executeTask(api);
        showProgress();
    }

    private void init() {
        tvTitle.setText("球员选择");
        NormalGame game = (NormalGame) getIntent().getSerializableExtra("game");
        teamId = getIntent().getStringExtra("teamId");
        // Integer.parseInt throws NumberFormatException if the game's limit strings are not plain
        // integers, so the game extra must carry numeric values.
        maxNum = Integer.parseInt(game.getMaxPlayerNum());
        minNum = Integer.parseInt(game.getMinPlayerNum());
        String info = "*报名人数上限" + maxNum + "人\n*报名人数下限" + minNum + "人";
        tvInfo.setText(info);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayer.setLayoutManager(manager);
        mAdapter = new ChoicePlayerAdapter();
        rvPlayer.setAdapter(mAdapter);
        list = new ArrayList<>();
        // Child clicks are split by view: the player area opens the profile by appuserId, and the
        // check area flips that row's flag.
        rvPlayer.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_player:
                        Intent intent = new Intent(ChoicePlayerActivity.this, PersonDetailActivity.class);
                        intent.putExtra("userId", mAdapter.getData().get(position).getAppuserId());
                        startActivity(intent);
                        break;
                    case R.id.rl_check:
                        boolean isCheck = mAdapter.getData().get(position).isSeclect();
                        // Toggles rather than sets, so a second tap on the same row deselects it;
                        // the adapter's data is the same list that save() later scans.
                        mAdapter.getData().get(position).setSeclect(!isCheck);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        if (ApiCode.TEAM_PLAYER == identifier) {
            TeamPlayerResponse response = (TeamPlayerResponse) responseBody;
            if (response.getCode() == 1) {
                list = response.getData();
                mAdapter.setNewData(list);
                Log.d("112", "12314");
            }
        }
    }

    @OnClick({R.id.tv_commit_sure, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_sure:
                save();
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    private void save() {
        String ids = "";
        int count = 0;
        // An empty or not yet loaded list gives the same prompt as selecting no one.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSeclect()) {
                    count++;
                    // Each id is followed by a comma, e.g. selecting players 11 and 42 builds
                    // "11,42,", and trimLastComma later drops the trailing comma.
                    ids = ids + list.get(i).getAppuserId() + ",";
                }
            }
            // Checks run in the order none, too many, too few; e.g. with limits 11 and 7,
            // selecting 5 players shows the "fewer than 7" message and nothing is returned.
            if (count == 0) {
                showToast("请选择参赛球员");
            } else if (count > maxNum) {
                showToast("参赛球员不能大于" + maxNum + "人");
            } else if (count < minNum) {
                showToast("参赛球员不能小于" + minNum + "人");
            } else {
                ids = trimLastComma(ids);
                Intent intent = new Intent();
                // ChoiceActivity reads this extra back into its playerIds field.
                intent.putExtra("playerId", ids);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            showToast("请选择参赛球员");
        }
    }

    /**
     * Drops the final character only when TextUtils.isNull(con) is false, so "11,42," becomes
     * "11,42".
     */
    private String trimLastComma(String con) {
        String str = "";
        if (!TextUtils.isNull(con)) {
            str = con.substring(0, con.length() - 1);
        }
        return str;
    }
}
