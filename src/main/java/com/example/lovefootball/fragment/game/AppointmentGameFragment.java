/*
 * Lists appointment games page by page in a RecyclerView, with pull-down refresh, pull-up
 * load-more and a keyword search. init reads the account state and token from AuthHelper and sets
 * up the list and listeners. initData sends an AppointGameApi request for the current state,
 * keyword and page. onResponse merges the reply into the adapter. The page field is shared by all
 * of these paths, and a failed or empty load-more moves it back so the same page is asked for
 * again.
 */
package com.example.lovefootball.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.AppointGameAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointApplyResponse;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.network.game.AppointGameApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class AppointmentGameFragment extends AuthFragment {

    @BindView(R.id.rv_game_appoint)
    RecyclerView rvGameAppoint;
    @BindView(R.id.srl_game_appoint)
    SwipyRefreshLayout srlAppoint;
    @BindView(R.id.et_game_search)
    EditText etSearch;

    private AppointGameAdapter mAdapter;
    private List<AppointGame> list;

    private String token;
    /**
     * Account state from AuthHelper, changed into the query value in init; values other than 1 and
     * 2 pass through unchanged.
     */
    private int state;

    /**
     * Keyword for every request; it changes only when the search button is pressed, so refresh and
     * load-more keep the last search.
     */
    private String search = "";

    /**
     * One-based page number of the last page requested.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_geme_appoint, container, false);
        ButterKnife.bind(this, view);
        init();
        // init must run first, because initData reads state and token, which init sets.
        initData(search);

        return view;
    }

    private void initData(String word) {

        // All query values go as strings; an account state of 2 on the first page sends state "0"
        // and page "1".
        AppointGameApi api = new AppointGameApi(state + "", word, page + "", token);
        executeTask(api);
        showProgress();

    }

    private void init() {

        AuthHelper authHelper = new AuthHelper(getActivity());
        state = authHelper.getState();
        token = authHelper.getAuthInfo().getToken();
        //把账号类型换成查询用的状态值
        if (state == 1) {
            state = 1;
        } else if (state == 2) {
            state = 0;
        }
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvGameAppoint.setLayoutManager(layoutManager);

        mAdapter = new AppointGameAdapter();
        rvGameAppoint.setAdapter(mAdapter);

        // Child-view taps only explain why an apply is not possible, with a toast for each case,
        // and no request is sent from here.
        rvGameAppoint.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);


                mAdapter.getData().get(position).getAppointMatchId();

                String isMe = mAdapter.getData().get(position).getInitiator();

                //是否确定比赛 1 是 0 否
                int confirm = mAdapter.getData().get(position).getIsConfirm();
                int applyState = mAdapter.getData().get(position).getApplyStatus();
                // The checks run in order: a confirmed match wins over own creation, which wins
                // over apply status. With confirm 0, initiator "0" and applyStatus 0, the toast
                // says the application is under review. A status outside 0 to 3 shows nothing.
                if (confirm == 1) {
                    showToast("已确定比赛球队不能申请");
                } else if ("1".equals(isMe)) {
                    showToast("本人创建，无需申请");
                } else {
                    if (applyState == 1) {
                        showToast("已申请成功");
                    } else if (applyState == 0) {
                        showToast("审核中，无需再次申请");
                    } else if (applyState == 2 || applyState == 3) {
                        showToast("已确定比赛球队不能申请");
                    }
                }
            }
        });

        // BOTH turns on pull-down refresh and pull-up load-more, and onRefresh tells them apart by
        // direction.
        srlAppoint.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlAppoint.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData(search);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is raised before the request; an empty or error reply rolls it back,
                    // so the next load-more asks for the same page again.
                    page++;
                    initData(search);
                }
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {

        super.onResponse(identifier, response);

        hideProgress();
        // The spinner and refresh indicator are cleared before the identifier is checked, so any
        // reply stops them.
        srlAppoint.setRefreshing(false);

        if (ApiCode.APPOINT_GAME == identifier) {
            AppointGameResponse games = (AppointGameResponse) response;

            if (games.getCode() == 1) {
                if (page == 1) {
                    // Page 1 replaces the list with the reply's data, which may be null. The
                    // load-more path below guards against that.
                    list = games.getData();
                } else {
                    if (games.getData() == null || games.getData().size() <= 0) {
                        showToast("没有更多数据");
                        // An empty later page undoes the page++ from onRefresh, so page stays on
                        // the last page that had data.
                        page--;
                    } else {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(games.getData());
                    }
                }
                // The whole list is handed to the adapter on every success, including an empty
                // load-more, which resets it to the same data.
                mAdapter.setNewData(list);
                mAdapter.setFrom(1);
            } else {
                showToast(games.getMsg());
                // A failed reply steps back one page but never below 1: a failure on page 3 leaves
                // 2, and a failure on page 1 leaves 1.
                page = Math.max(1, page - 1);
            }
        } else if (ApiCode.APPOINT_APPLY == identifier) {
            AppointApplyResponse res = (AppointApplyResponse) response;
            if (res.getCode() == 1) {
                // After a successful apply, the list reloads from page 1 so the new apply status
                // shows.
                page = 1;
                initData(search);
            } else {
                showToast(res.getMsg());
            }
        }
    }

    /**
     * A new search starts again at page 1, so old results are replaced and not added to.
     */
    @OnClick(R.id.tv_game_appoint_search)
    public void onClick() {
        page = 1;
        search = etSearch.getText().toString();

        initData(search);
    }
}
