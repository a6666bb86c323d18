/*
 * Shows a paged list of teams, 10 per page, loaded with TeamApi, with pull-down to reload from
 * page 1 and pull-up to load the next page. initView sets up the adapter, reads the token and auth
 * state, and sets up the refresh and row-click listeners. initData sends the request for the
 * current page, and onResponse replaces or extends list and hands it to the adapter. The page
 * field links these steps: the refresh listener sets it before initData, and onResponse reads it
 * again. Tapping a row opens MyTeamActivity for that team's id.
 */
package com.example.lovefootball.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.adapter.home.TeamAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.network.home.TeamApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队
 */

public class TeamFragment extends AuthFragment {

    @BindView(R.id.lv_team)
    ListView lvTeam;
    /**
     * Bound to the view with id srl_player in the fragment_home_team layout.
     */
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlTeam;
    /**
     * Auth state from AuthHelper with 2 mapped to 0; it is sent as the first request argument.
     */
    private int isAdult;
    private String token;
    private List<Team> list;
    private TeamAdapter mAdapter;
    /**
     * One-based page number; onResponse compares it with 1 to decide between replacing and
     * appending.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_team, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mAdapter = new TeamAdapter(getActivity(), R.layout.item_home_team);
        lvTeam.setAdapter(mAdapter);
        list = new ArrayList<>();
        AuthHelper authHelper = new AuthHelper(getActivity());
        // The token and state are read once when the view is built and reused for every request.
        token = authHelper.getAuthInfo().getToken();
        isAdult = authHelper.getState();
        if (2 == isAdult) {
            isAdult = 0;
        }
        srlTeam.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlTeam.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    initData();
                }
            }
        });
        lvTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyTeamActivity.class);
                // The team id comes from the adapter item at the tapped position.
                intent.putExtra("teamId", mAdapter.getItem(position).getTeamId());
                startActivity(intent);

            }
        });

    }

    /**
     * 获取球队数据
     */
    private void initData() {
        // The arguments are the state, the page, a page size of 10, the token and an empty last
        // field, all as strings.
        TeamApi api = new TeamApi(isAdult + "", page + "", "10", token, "");
        executeTask(api);
        showProgress();
    }


    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlTeam.setRefreshing(false);
        // Only ApiCode.TEAM_LIST replies are handled, although the progress and refresh indicators
        // are cleared for every reply.
        if (ApiCode.TEAM_LIST == identifier) {
            TeamResponse res = (TeamResponse) response;
            if (res.getCode() == 1) {
                if (page == 1) {
                    // Page 1 takes the server list as it is; later pages append only when the data
                    // is non-empty.
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        // An empty later page leaves the list unchanged and only shows a notice.
                        showToast("沒有更多数据");
                    }
                }
                mAdapter.setData(list);
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
