/*
 * Lists a team's players and opens a player's page when a row is tapped. onCreateView sets up the
 * list and its adapter, then sends a team-detail request with the team id from the "flag" argument
 * and the saved token. onResponse passes the reply's player list to the adapter. Tapping a row
 * reads that player's user id and starts PersonDetailActivity with it.
 */
package com.example.lovefootball.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.home.TeamDetailAdapter;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.network.home.TeamDetailApi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.DividerItemDecoration;

import java.util.List;

/**
 * 球员
 */
public class TeamPlayerFragment extends BaseFragment {
    @BindView(R.id.rv_team_player)
    RecyclerView rvTeamPlayer;
    /**
     * The adapter is created in initView, filled in onResponse and read by the click listener.
     */
    private TeamDetailAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_person_team_player,container,false);
        ButterKnife.bind(this,view);
        // initView runs before initData, so the adapter exists before any reply can reach
        // onResponse.
        initView();
        initData();
        return view;
    }

    public static TeamPlayerFragment newInstance(String param1) {
        TeamPlayerFragment fragment = new TeamPlayerFragment();
        Bundle args = new Bundle();
        args.putString("flag", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData(){

        // The team id comes from the "flag" argument that newInstance sets.
        String teamId=getArguments().getString("flag");
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();

        TeamDetailApi api=new TeamDetailApi(teamId,token);
        executeTask(api);
        showProgress();
    }

    private void initView(){
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rvTeamPlayer.setLayoutManager(manager);
        // A divider is drawn between the vertical rows.
        rvTeamPlayer.addItemDecoration(new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL));

        mAdapter=new TeamDetailAdapter();
        rvTeamPlayer.setAdapter(mAdapter);

        // The position passed to the listener indexes the adapter's current data.
        rvTeamPlayer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter only holds players from the team-detail response.
                TeamDetailResponse.DataBean.PalyersBean info = mAdapter.getItem(position);
                // The player's user id is passed to the detail screen under the extra "userId".
                String userId=info.getAppuserId();
                Intent intent=new Intent(getActivity(), PersonDetailActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        if (ApiCode.TEAM_DETAIL == identifier) {
            TeamDetailResponse res = (TeamDetailResponse) response;
            if(res.getCode()==1){
                List<TeamDetailResponse.DataBean.PalyersBean> list=res.getData().getPalyers();
                // setNewData swaps in the new list, so each successful reply replaces the rows
                // shown before.
                mAdapter.setNewData(list);
            }
        }
    }
}
