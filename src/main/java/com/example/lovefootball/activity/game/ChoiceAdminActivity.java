/*
 * Lets the user pick one team member as admin or leader and returns that choice to the caller.
 * Intent extras give the role mode, the id of the current holder and the team. init() sets up the
 * radio buttons and a three-column grid, initData() requests the team's players, and onResponse
 * fills the grid and marks the current holder. Taps keep one player selected through the shared
 * list, and save() returns that player's id, icon, name and the isLeader flag.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.ChoiceAdminAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.TeamPlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.game.TeamPlayerApi;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdminActivity extends AuthActivity {
    @BindView(R.id.rv_players)
    RecyclerView rvPlayers;
    @BindView(R.id.rb_admin)
    RadioButton rbAdmin;
    @BindView(R.id.rb_leader)
    RadioButton rbLeader;
    @BindView(R.id.rg_check)
    RadioGroup rgCheck;


    private List<Player> list;
    private ChoiceAdminAdapter mAdapter;
    private String type = "";
    /**
     * "1" when the admin button is checked and "2" for leader; kept in step with the radio group
     * by the listener below and returned as the isLeader extra.
     */
    private String isLeader = "2";
    /**
     * Id of the user who already holds the role; onResponse uses it to preselect that player.
     */
    private String id = "";

    private String teamId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choice_admin);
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
        list = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        teamId = intent.getStringExtra("teamId");
        Log.d("type", type);

        // "1" fixes the role to admin and "2" fixes it to leader by making the other button
        // unclickable, while "3" starts on leader but lets the user switch. For any other value
        // the layout's defaults stay and isLeader remains "2".
        if ("1".equals(type)) {
            rbAdmin.setChecked(true);
            rbLeader.setChecked(false);
            rbLeader.setClickable(false);
            isLeader = "1";
        } else if ("2".equals(type)) {
            rbAdmin.setChecked(false);
            rbLeader.setChecked(true);
            rbAdmin.setClickable(false);
            isLeader = "2";
        } else if ("3".equals(type)) {
            rbAdmin.setChecked(false);
            rbLeader.setChecked(true);
            // isLeader is not set here, so it keeps its initial "2", which matches the checked
            // leader button.
            rbAdmin.setClickable(true);
        }
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (R.id.rb_admin == checkedId) {
                    isLeader = "1";
                } else if (R.id.rb_leader == checkedId) {
                    isLeader = "2";
                }
            }
        });


        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPlayers.setLayoutManager(manager);
        mAdapter = new ChoiceAdminAdapter();
        rvPlayers.setAdapter(mAdapter);
        rvPlayers.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clearing every flag first keeps the selection single: tapping a second player
                // deselects the first. position indexes list, which is the same object handed to
                // the adapter in onResponse.
                for (Player player : list) {
                    player.setSeclect(false);
                }
                list.get(position).setSeclect(true);
                mAdapter.notifyDataSetChanged();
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
                // The field is replaced by the response list (an empty one when it has none) and
                // that same object goes to the adapter, so the selection flags later set on list
                // are what the grid renders.
                list = response.getData() == null ? new ArrayList<Player>() : response.getData();
                mAdapter.setNewData(list);
                Log.d("112", "12314");
                if (list != null && list.size() > 0) {
                    // Preselects the player matching the id extra; e.g. with id "u7" the player
                    // whose appuserId is "u7" is marked, so confirming without tapping returns
                    // that player.
                    for (Player player : list) {
                        if (id.equals(player.getAppuserId())) {
                            player.setSeclect(true);
                        }
                    }
                }
            }


        }
    }

    @OnClick({R.id.tv_close, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_sure:
                save();

                break;
        }
    }

    private void save() {
        Player p = null;
        // The loop keeps the last flagged player; because taps clear the others, at most one is
        // normally flagged.
        for (Player player : list) {
            if (player.isSeclect()) {
                p = player;
            }
        }
        if (null == p) {
            showToast("请选择管理人员");
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", p.getAppuserId());
            intent.putExtra("icon", p.getIcon());
            intent.putExtra("name", p.getName());
            // The caller reads these four extras; isLeader reflects the radio state at the moment
            // of confirming.
            intent.putExtra("isLeader", isLeader);
            setResult(RESULT_OK, intent);
            finish();
        }


    }
}
