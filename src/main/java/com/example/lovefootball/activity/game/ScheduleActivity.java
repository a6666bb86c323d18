/*
 * Lets the user pick a match from a fixture list, filtered by stage and, when that stage is
 * grouped, by group. Each `onResume` sends a `MatchApi` request for `matchId`; the 1050 response
 * is kept in `list`, `setData` derives the distinct stages into `wheelStage`, and `setGroupData`
 * filters `list` into `listSet` for the adapter. Tapping the stage or group label opens
 * `StageActivity` with `wheelStage` or `wheelGroup`, and the chosen name returns through
 * `onActivityResult`, which refilters. Tapping a match opens `MatchTeamsActivity` for a result,
 * and an OK result from it closes this screen with OK too.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.MatchAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.network.game.MatchApi;
import com.example.lovefootball.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程选择
 */

public class ScheduleActivity extends AuthActivity {

    @BindView(R.id.tv_stage)
    TextView tvStage;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.rv_matchs)
    RecyclerView rvMatchs;
    @BindView(R.id.v_spilt)
    View vSpilt;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    /**
     * Option arrays passed to `StageActivity`; both stay null until the first response, and
     * `wheelGroup` stays null until a grouped stage is filtered.
     */
    private String[] wheelStage;
    private String[] wheelGroup;
    private String matchId;//赛事id
    private MatchAdapter mAdapter;

    /**
     * `list` holds the full response; `listSet` is the filtered subset handed to the adapter,
     * cleared and refilled in place on every filter.
     */
    private List<MatchResponse.DataBean> list, listSet;
    /**
     * Starts at "1" to match the initial "1阶段" label, so the first filter shows phase "1" before
     * the user chooses anything.
     */
    private String stageName = "1";
    /**
     * Null or empty means "show the first group of the stage"; it is reset to "" whenever the
     * stage changes.
     */
    private String groupName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_schedule);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("比赛选择");
        tvStage.setText("1阶段");
        matchId = getIntent().getStringExtra("matchId");
        listSet = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMatchs.setLayoutManager(manager);
        mAdapter = new MatchAdapter();
        rvMatchs.setAdapter(mAdapter);
        rvMatchs.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(ScheduleActivity.this, MatchTeamsActivity.class);
                // The tapped match is sent as the "model" extra under request code 4, which
                // `onActivityResult` handles.
                intent.putExtra("model",mAdapter.getData().get(position));
                intent.putExtra("matchId",matchId);
                startActivityForResult(intent,4);
            }
        });
    }

    /**
     * Called from `onResume`, so the data is fetched again whenever the screen returns to the
     * front, including after `StageActivity` closes.
     */
    private void initData(){
        MatchApi api = new MatchApi(matchId);
        executeTask(api);
        showProgress();
    }

    @OnClick({R.id.tv_stage, R.id.tv_group, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stage:
                Intent intent = new Intent(this, StageActivity.class);
                // "from" tells `StageActivity` which array it received; request codes 1 and 2
                // select the matching branch in `onActivityResult`.
                intent.putExtra("from", "1");
                intent.putExtra("data", wheelStage);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_group:
                Intent intent2 = new Intent(this, StageActivity.class);
                intent2.putExtra("from", "2");
                intent2.putExtra("data", wheelGroup);
                startActivityForResult(intent2, 2);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `onActivityResult` runs before `onResume`, so this refilter uses the old `list`; the
        // refetch triggered by `onResume` then filters again with the same `stageName` and
        // `groupName`.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            stageName = data.getStringExtra("name");
            String name = stageName + "阶段";
            tvStage.setText(name);
            // Clearing the group makes `setGroupData` fall back to the first group of the newly
            // chosen stage.
            groupName = "";
            setGroupData();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            groupName = data.getStringExtra("name");
            tvGroup.setText(groupName);
            setGroupData();
        } else if (requestCode == 3 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        if (ApiCode.MATCH == identifier){
            MatchResponse res = (MatchResponse) response;
            if (res.getCode() == 1){
                // Kept so later stage or group changes can refilter without a new request.
                list = res.getData();
                setData(list);
            }
        }
    }

    private void setData(List<MatchResponse.DataBean> list) {
        List<String> listStage = new ArrayList<>();
        // Collects distinct phases in first-seen order; e.g. phases "1", "1", "2" give
        // `wheelStage` {"1", "2"}.
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                String stage = list.get(i).getPhase();
                if (!listStage.contains(stage)){
                    listStage.add(stage);
                }
            }
        }
        wheelStage = new String[listStage.size()];
        Log.d("size", listStage.size() + "");
        for (int i = 0; i < listStage.size(); i++) {
            wheelStage[i] = listStage.get(i);
        }

        setGroupData();
    }

    //设置赛程Adaper数据
    private void setGroupData() {
        // With no data, a toast is shown and the adapter keeps whatever it showed before.
        if (list == null || list.size() == 0){
            showToast("没有数据");
            return;
        }
        List<String> listGroup = new ArrayList<>();
        // `isGroup` is taken from the first entry whose phase equals `stageName`; if none matches,
        // it stays "0", so the ungrouped branch runs and the list becomes empty.
        String isGroup = "0";
        for (int i = 0 ; i < list.size(); i++){
            String stage = list.get(i).getPhase();
            if (stageName.equals(stage)){
                isGroup = list.get(i).getIsGroup();
                break;
            }
        }
        if ("1".equals(isGroup)){
            listSet.clear();
            tvGroup.setVisibility(View.VISIBLE);
            vSpilt.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                String stage = list.get(i).getPhase();
                if (stageName.equals(stage)){
                    String group = list.get(i).getMatchGroup();
                    if (!listGroup.contains(group)){
                        listGroup.add(group);
                    }
                }
            }
            // Distinct groups of the current stage, in first-seen order, offered by the group
            // wheel.
            wheelGroup = new String[listGroup.size()];
            for (int i = 0; i < listGroup.size(); i++) {
                wheelGroup[i] = listGroup.get(i);
            }


            // With no chosen group, the first one is displayed; e.g. groups {"A", "B"} show "A".
            if (TextUtils.isNull(groupName)){
                tvGroup.setText(wheelGroup[0]);
            }else {
                tvGroup.setText(groupName);
            }
            // Filtering by the displayed text covers both the default group and a chosen one.
            String text = tvGroup.getText().toString();
            //根据阶段和小组重新设置数据
            for (int i = 0; i < list.size(); i++) {
                String stage = list.get(i).getPhase();
                if (stageName.equals(stage)){
                    String group = list.get(i).getMatchGroup();
                    if (text.equals(group)){
                        listSet.add(list.get(i));
                    }
                }
            }
            // The same `listSet` instance is passed each time, and `notifyDataSetChanged` forces
            // the redraw.
            mAdapter.setNewData(listSet);
            mAdapter.notifyDataSetChanged();
        }else if ("0".equals(isGroup)){
            tvGroup.setVisibility(View.GONE);
            vSpilt.setVisibility(View.GONE);
            listSet.clear();
            for (int i = 0; i < list.size(); i++) {
                String stage = list.get(i).getPhase();
                if (stageName.equals(stage)){
                    listSet.add(list.get(i));
                }
            }
            mAdapter.setNewData(listSet);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
