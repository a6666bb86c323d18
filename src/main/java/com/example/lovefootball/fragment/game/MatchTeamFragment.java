/*
 * Lists the teams entered in a match, with pull-down to reload the first page and pull-up to load
 * the next. The refresh listener and onResponse share page and count. The listener picks the page
 * and compares count with page times ten. onResponse stores the total and either replaces list on
 * page 1 or appends to it. Tapping an item opens MyTeamActivity for that team, and tapping a child
 * view opens PlayerListActivity with the match and team ids.
 */
package com.example.lovefootball.fragment.game;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.game.PlayerListActivity;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.adapter.game.MatchTeamAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.TeamsRespponse;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.network.game.InjoinTeamsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛界面--->球队
 */

public class MatchTeamFragment extends AuthFragment {
    @BindView(R.id.rv_match_team)
    RecyclerView rvMatchTeam;

    @BindView(R.id.srl_team)
    SwipyRefreshLayout srlTeam;

    private static final String ARG_PARAM1 = "id";

    /**
     * Match id from the arguments, sent with every InjoinTeamsApi request.
     */
    private String id;
    /**
     * 1-based number of the page last requested; onResponse checks it to choose between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * Total reported by the last successful response; it is 0 beforehand, so a pull-up before then
     * shows the no-more toast.
     */
    private int count = 0;
    private List<Team> list;
    private MatchTeamAdapter mAdapter;

    public MatchTeamFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_team, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void initData(){
        InjoinTeamsApi api = new InjoinTeamsApi(page + "", id);
        executeTask(api);
        showProgress();
    }

    public static MatchTeamFragment newInstance(String param1) {
        MatchTeamFragment fragment = new MatchTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMatchTeam.setLayoutManager(manager);
        mAdapter = new MatchTeamAdapter();
        rvMatchTeam.setAdapter(mAdapter);
        // A child-view click goes to the player list, and a click on the item itself goes to the
        // team page.
        rvMatchTeam.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PlayerListActivity.class);
                // position indexes the adapter's current data, which is the list set last in
                // onResponse.
                intent.putExtra("matchId", mAdapter.getData().get(position).getMatchId());
                intent.putExtra("teamId", mAdapter.getData().get(position).getTeamId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), MyTeamActivity.class);
                intent.putExtra("teamId", mAdapter.getItem(position).getTeamId());
                startActivity(intent);
            }
        });
        srlTeam.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlTeam.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    // Resetting to 1 makes onResponse replace the list rather than append to it.
                    page = 1;
                    initData();

                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Ten teams per page: count 25 at page 2 leaves 5, so page 3 is requested;
                    // count 20 at page 2 leaves 0, so nothing is loaded.
                    int left = count - page * 10;
                    if (left > 0) {
                        page++;
                        initData();
                    }else {
                        // No request is sent here, so the spinner has to be stopped by hand.
                        srlTeam.setRefreshing(false);
                        showToast("没有更多数据");
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // Clears the pull spinner for every response, whichever direction started it.
        srlTeam.setRefreshing(false);
        if (ApiCode.MATCH_TEAM == identifier){
            TeamsRespponse res = (TeamsRespponse) response;
            if (res.getCode() == 1){
                count = res.getCount();
                // Page 1 replaces the list, and later pages append; the null check covers an
                // earlier page that returned no list.
                if (page == 1){
                    list = res.getData();
                }else{
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(res.getData());
                }
                mAdapter.setNewData(list);
            }
        }
    }
}
