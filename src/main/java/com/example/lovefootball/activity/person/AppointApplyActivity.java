/*
 * Lists match-appointment applications for the id passed in the "id" extra, loading them a page at
 * a time into a swipe-refresh list. Pulling from the top resets to page 1 and replaces the rows;
 * pulling from the bottom increments the page and appends. Tapping a row opens that team's page.
 * Tapping a child view inside a row sends an approval, and on success the list is requested again.
 * Every response hides the progress and stops the refresh spinner.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.base.response.JsonResponse;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.person.PersonApplyAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.network.me.ApplyListApi;
import com.example.lovefootball.network.me.SureApplyApi;
import com.example.lovefootball.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：约赛申请列表
 */
public class AppointApplyActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.rv_person_game_appoint)
    RecyclerView rvPersonGameAppoint;
    @BindView(R.id.srl_person_appoint)
    SwipyRefreshLayout srlPersonAppoint;
    /**
     * Rows accumulated across pages. On page 1 this becomes the response's own list object, which
     * later pages then extend in place.
     */
    private List<Team> teams;
    private PersonApplyAdapter mAdapter;
    /**
     * Pages are 1-based and are sent to the server as a string.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_apply_list);
        ButterKnife.bind(this);
        initView();
        init();
    }

    /**
     * Reads the id extra on every call, so refreshes and the reload after approval always query
     * the same id with the current page.
     */
    private void init() {
        String id = getIntent().getStringExtra("id");
        ApplyListApi applyListApi = new ApplyListApi("" + page, id);
        executeTask(applyListApi);
        showProgress();
    }

    private void initView() {
        tvTitle.setText("约赛申请列表");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPersonGameAppoint.setLayoutManager(manager);
        rvPersonGameAppoint.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        teams = new ArrayList<>();
        mAdapter = new PersonApplyAdapter();
        rvPersonGameAppoint.setAdapter(mAdapter);
        // BOTH enables pulling at either end, and the direction decides between resetting and
        // loading the next page.
        srlPersonAppoint.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPersonAppoint.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    init();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    init();
                }
            }
        });
        rvPersonGameAppoint.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(AppointApplyActivity.this, MyTeamActivity.class);
                intent.putExtra("teamId", mAdapter.getItem(position).getTeamId());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                String id = mAdapter.getData().get(position).getEnrollAppointId();
                SureApplyApi sureApplyApi = new SureApplyApi(id, "1", getAuthData().getToken());
                executeTask(sureApplyApi);
                showProgress();
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // The spinner is stopped for every identifier, including failures.
        srlPersonAppoint.setRefreshing(false);
        if (ApiCode.APPLY_LIST == identifier) {
            TeamResponse res = (TeamResponse) responseBody;
            if (res.getCode() == 1) {
                // Example: page 1 with 10 rows replaces teams; a bottom pull requests page 2 and
                // its 10 rows bring the total to 20. An empty page 3 leaves 20 rows and shows "no
                // more data", while page stays at 3.
                if (page == 1) {
                    teams = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (teams == null) {
                            teams = new ArrayList<>();
                        }
                        teams.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
                // The adapter is reset with the list after every successful page, including an
                // empty later page.
                mAdapter.setNewData(teams);
            } else {
                showToast(res.getMsg());
            }
        } else if (ApiCode.SURE_APPLY == identifier) {
            JsonResponse data = (JsonResponse) responseBody;
            if (data.getCode() == 1) {
                showToast("审批成功");
                // After a successful approval, the list is requested again from page 1.
                page = 1;
                init();
            } else {
                showToast(data.getMsg());
            }
        }
    }

    @OnClick({R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
