/*
 * Shows a paged list of teams in a ListView, loaded with the HourTeamApi request and extended by
 * pull-to-refresh at both ends. onCreateView binds the views, init sets up the adapter and refresh
 * listener, and initData sends a request for the current page. The reply arrives in onResponse,
 * which replaces the list on page 1 and appends to it on later pages. The page field is shared by
 * the refresh listener, initData and onResponse, so it must be set before initData runs and is
 * read again when the reply comes back. Tapping a row opens MyTeamActivity for that team, but only
 * when the user is logged in.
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
import butterknife.OnItemClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.adapter.home.HotTeamAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.HoutTeamResponse;
import com.example.lovefootball.network.home.HourTeamApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉明星队
 */
public class HotTeamFragment extends AuthFragment {
    @BindView(R.id.lv_honor_team)
    ListView lvHonorTeam;
    @BindView(R.id.srl_team)
    SwipyRefreshLayout srlTeam;
    private HotTeamAdapter mAdapter;
    /**
     * Rows shown so far: replaced by the server's list on page 1, extended on later pages, then
     * handed to the adapter.
     */
    private List<HoutTeamResponse.DataBean> teams;
    /**
     * One-based page number of the next or pending request; onResponse reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_hot_team, container, false);
        ButterKnife.bind(this, view);
        // init must run before initData so the adapter and list exist when the first reply reaches
        // onResponse.
        init();
        initData();
        return view;
    }

    private void init() {
        mAdapter = new HotTeamAdapter(getActivity(), R.layout.item_home_hot_team);
        lvHonorTeam.setAdapter(mAdapter);
        teams = new ArrayList<>();
        srlTeam.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlTeam.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pull-down starts again from page 1, so its reply replaces the whole list.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // page is advanced before the request is sent; if that page comes back empty
                    // it steps back, so the next pull-up asks for the same page again.
                    page++;
                    initData();
                }
            }
        });
    }

    /**
     * Sends the request for the current page; the reply comes back through onResponse with
     * identifier ApiCode.HOUR_TEAM.
     */
    private void initData() {
        AuthHelper authHelper = new AuthHelper(getActivity());
        int state = authHelper.getState();
        // A state of 2 is sent as 0; any other value from AuthHelper is sent unchanged, as text,
        // along with the page number.
        if (2 == state) {
            state = 0;
        }
        HourTeamApi api = new HourTeamApi(state + "", page + "");
        executeTask(api);
        showProgress();
    }

    @OnItemClick(R.id.lv_honor_team)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AuthHelper authHelper = new AuthHelper(getActivity());
        boolean login = authHelper.isLogin();
        if (login) {
            Intent intent = new Intent(getActivity(), MyTeamActivity.class);
            // Looks up the team by row position in the adapter, so the adapter's data must match
            // the rows on screen.
            intent.putExtra("teamId", mAdapter.getItem(position).getTId());
            startActivity(intent);
        } else {
            showToast("请先登陆");
        }

    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // The progress and refresh indicators are cleared for every reply, including replies with
        // other identifiers.
        srlTeam.setRefreshing(false);
        if (ApiCode.HOUR_TEAM == identifier) {
            HoutTeamResponse res = (HoutTeamResponse) response;
            if (res.getCode() == 1) {
                // Page 1 takes the server list as it is, which may be null; later pages append
                // only non-empty results.
                if (page == 1) {
                    teams = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        // teams can be null here if the page 1 reply carried no data list.
                        if (teams == null) {
                            teams = new ArrayList<>();
                        }
                        teams.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                        page--;
                    }
                }
                mAdapter.setData(teams);
            } else {
                showToast(res.getMsg());
                // On an error code the page steps back but never below 1; for example, a failed
                // page 3 leaves page 2, and a failed page 1 stays at 1.
                page = Math.max(1, page - 1);
            }

        }
    }
}
