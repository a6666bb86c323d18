/*
 * Shows a match's schedule, filtered by stage and, for grouped stages, also by group. On view
 * creation it requests the groups and the matches for the id from the arguments. When matches
 * arrive, setData collects the distinct phases, and setGroupData filters the full list into
 * listSet for the adapter. Tapping the stage or group label opens StageActivity with those
 * choices. The picked name returns through onActivityResult, updates stageName or groupName, and
 * the list is filtered again.
 */
package com.example.lovefootball.fragment.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.activity.game.StageActivity;
import com.example.lovefootball.adapter.game.MatchAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.GroupResponse;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.network.game.GroupApi;
import com.example.lovefootball.network.game.MatchApi;
import com.example.lovefootball.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛界面--->赛程
 */

public class MatchFragment extends AuthFragment {
    @BindView(R.id.tv_stage)
    TextView tvStage;

    @BindView(R.id.tv_group)
    TextView tvGroup;

    @BindView(R.id.rv_matchs)
    RecyclerView rvMatchs;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.v_spilt)
    View vSpilt;

    private static final String ARG_PARAM1 = "id";

    private String matchId;
    /**
     * Distinct phases in first-seen order, and distinct groups of the current stage; each is sent
     * to StageActivity as "data" and is null until it has been built.
     */
    private String[] wheelGroup, wheelStage;
    /**
     * Selects matches by exact equality with getPhase(); it starts as "1", matching the label set
     * in init.
     */
    private String stageName = "1";
    /**
     * list holds every match from the last successful response; listSet is the filtered subset
     * given to the adapter, cleared and refilled on each filter.
     */
    private List<MatchResponse.DataBean> list, listSet;
    /**
     * Null or empty means the first group of the stage is used.
     */
    private String groupName;

    private MatchAdapter mAdapter;

    public MatchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_match, container, false);
        ButterKnife.bind(this, view);
        init();
        initGroup();
        initData();
        return view;
    }

    private void init() {
        tvStage.setText("1阶段");
        // The stage label and its divider stay hidden until setData finds at least one phase.
        tvStage.setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);
        // Created before any response arrives, because setGroupData clears it on each call.
        listSet = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMatchs.setLayoutManager(manager);
        mAdapter = new MatchAdapter();
        rvMatchs.setAdapter(mAdapter);
    }

    private void initGroup(){
        // Until the match response arrives, list is empty, so setGroupData shows a toast and
        // returns.
        list = new ArrayList<>();
        GroupApi api = new GroupApi(matchId);
        executeTask(api);
    }

    private void initData(){
        MatchApi api = new MatchApi(matchId);
        executeTask(api);
        showProgress();
    }

    public static MatchFragment newInstance(String param1) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_stage, R.id.tv_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stage:
                Intent intent = new Intent(getActivity(), StageActivity.class);
                // "from" values "1" and "2" travel with request codes 1 and 2; onActivityResult
                // tells stage from group by the request code.
                intent.putExtra("from", "1");
                intent.putExtra("data", wheelStage);
                startActivityForResult(intent,1);
                break;

            case R.id.tv_group:
                Intent intent2 = new Intent(getActivity(), StageActivity.class);
                intent2.putExtra("from", "2");
                intent2.putExtra("data", wheelGroup);
                startActivityForResult(intent2,2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking a stage clears groupName, so the new stage opens on its first group.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            stageName = data.getStringExtra("name");
            tvStage.setText(stageName + "阶段");
            groupName = "";
            setGroupData();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK){
            groupName = data.getStringExtra("name");
            tvGroup.setText(groupName);
            setGroupData();
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        if (ApiCode.MATCH == identifier){
            MatchResponse res = (MatchResponse) response;
            if (res.getCode() == 1){
                // Replaces the whole match list; the stage and group choices are rebuilt from it.
                list = res.getData();
                setData(list);
            }
        }else if (ApiCode.GROUP == identifier){
            GroupResponse groups = (GroupResponse) response;
        }
    }

    private void setData(List<MatchResponse.DataBean> list) {
        // Keeps phases in first-seen order without duplicates, e.g. phases 1,1,2,1,3 give [1,2,3].
        List<String> listStage = new ArrayList<>();
        if (list != null && list.size() > 0){
            for(int i = 0; i < list.size(); i++){
                String stage = list.get(i).getPhase();
                if (!listStage.contains(stage)){
                    listStage.add(stage);
                }
            }
        }
        wheelStage = new String[listStage.size()];
        Log.d("size", "" + listStage.size());
        for(int i = 0; i < listStage.size(); i++){
            wheelStage[i] = listStage.get(i);
        }

        // wheelStage is never null at this point, so only its length decides whether the stage
        // picker appears.
        if (wheelStage != null && wheelStage.length > 0){
            tvStage.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        setGroupData();
    }

    private void setGroupData() {
        // A null list and an empty list are handled alike: a toast, and the adapter is left as it
        // was.
        if (list == null || list.size() == 0) {
            showToast("没有数据");
            return;
        }
        List<String> listGroup = new ArrayList<>();
        String isGroup = "0";//0表示不分组
        // The isGroup flag of the first match in the current stage decides whether the whole stage
        // is grouped; a stage with no matches keeps "0".
        for(int i=0; i<list.size(); i++){
            if (stageName.equals(list.get(i).getPhase())){
                isGroup = list.get(i).getIsGroup();
                break;
            }
        }

        // "0".equals(isGroup) is false when isGroup is null, so a null flag takes the grouped
        // branch.
        if (!"0".equals(isGroup)){
            listSet.clear();
            tvGroup.setVisibility(View.VISIBLE);
            vSpilt.setVisibility(View.VISIBLE);
            for(int i = 0; i < list.size(); i++){
                if (stageName.equals(list.get(i).getPhase())){
                    // For example, stage "1" matches with groups A, B, A give wheelGroup [A, B].
                    if (!listGroup.contains(list.get(i).getMatchGroup())){
                        listGroup.add(list.get(i).getMatchGroup());
                    }
                }
            }
            wheelGroup = new String[listGroup.size()];
            for(int i = 0; i < listGroup.size(); i++){
                wheelGroup[i] = listGroup.get(i);
            }

            // With no group chosen the first group is used; a chosen groupName absent from this
            // stage leaves listSet empty.
            if (TextUtils.isNull(groupName)){
                tvGroup.setText(wheelGroup[0]);
            } else {
                tvGroup.setText(groupName);
            }

            // The label text is the filter key, whichever branch above set it.
            String text = tvGroup.getText().toString();
            for (int i = 0; i < list.size(); i++){
                if (stageName.equals(list.get(i).getPhase())){
                    if(text.equals(list.get(i).getMatchGroup())){
                        listSet.add(list.get(i));
                    }
                }
            }
            Log.d("分组", "分组");
            mAdapter.setNewData(listSet);
            mAdapter.notifyDataSetChanged();
        } else if ("0".equals(isGroup)){
            tvGroup.setVisibility(View.GONE);
            vSpilt.setVisibility(View.GONE);
            listSet.clear();
            // Ungrouped stage: every match whose phase equals stageName is shown.
            for(int i = 0; i < list.size(); i++){
                if (stageName.equals(list.get(i).getPhase())){
                    listSet.add(list.get(i));
                }
            }
            Log.d("未分组", "未分组");
            mAdapter.setNewData(listSet);
            mAdapter.notifyDataSetChanged();
        }
    }
}
