/*
 * Shows a searchable, paged list of teams. initData sends a TeamApi request built from the current
 * page and search word. onResponse, for identifier 1019, either replaces the list on page 1 or
 * appends to it on later pages, and then hands it to the adapter. Pulling down from the top resets
 * page to 1, and pulling up from the bottom advances it. Tapping a row opens MyTeamActivity for
 * that team.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.adapter.home.NewTeamAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.network.home.TeamApi;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.ll_title_position)
    LinearLayout llTitle;
    @BindView(R.id.rv_player)
    RecyclerView rvPlayer;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlPlayer;

    private NewTeamAdapter mAdapter;
    /**
     * Holds the rows gathered across pages. It is null until the first successful response,
     * and the adapter is given this same list each time.
     */
    private List<Team> list;
    private String word = "";
    /**
     * Page counter starting at 1. It is shared by the request and the response, so onResponse
     * decides between replacing and appending from its value when the response arrives.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_player);
        ButterKnife.bind(this);

        initView();
        initData(word);
    }

    private void initView() {
        tvTitle.setText("球队");
        llTitle.setBackgroundResource(R.mipmap.ic_include_bg);

        mAdapter = new NewTeamAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPlayer.setLayoutManager(manager);
        rvPlayer.setAdapter(mAdapter);
        // The position i indexes the adapter's data. The Team at that position supplies the
        // "teamId" extra read by MyTeamActivity.
        rvPlayer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(TeamActivity.this, MyTeamActivity.class);
                intent.putExtra("teamId", mAdapter.getItem(i).getTeamId());
                startActivity(intent);
            }
        });

        //SRL
        srlPlayer.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPlayer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData(word);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is advanced before the request is sent. For example, page 1 becomes
                    // 2, and that value goes into the next TeamApi call.
                    page++;
                    initData(word);

                }
            }
        });

    }

    private void initData(String word) {
        // The page number is sent as a string. The word is passed through unchanged, and it is the
        // empty string on the first load.
        TeamApi api = new TeamApi("1", page + "", "10", getAuthData().getToken(), word);
        executeTask(api);
        showProgress();
    }

    @OnClick({R.id.tv_search, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Storing the word in the field means later pull-to-refresh and load-more requests
                // reuse this search term.
                page = 1;
                word = etSearch.getText().toString();
                // The null check covers a search made before any response has set the list.
                if (null != list && list.size() > 0) {
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }
                initData(word);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // The spinner is stopped for every response, whatever its identifier, so the layout never
        // stays in its refreshing state.
        srlPlayer.setRefreshing(false);
        if (ApiCode.TEAM_LIST == identifier) {
            TeamResponse res = (TeamResponse) response;
            if (res.getCode() == 1) {
                // Page 1 replaces the list with the server's data. A later page is appended only
                // when it is non-empty; an empty page leaves the list unchanged and shows a toast.
                if (page == 1) {
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        showToast("沒有更多数据");
                    }
                }
                // The adapter is handed the list even when nothing was appended, which rebinds the
                // same rows.
                mAdapter.setNewData(list);
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
