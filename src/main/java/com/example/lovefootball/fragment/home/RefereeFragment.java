/*
 * Lists referees in pages of 10 with a search box, using the same PlayerApi request as the player
 * list but with "1" as its second argument. init reads the auth state and token, then sets up the
 * adapter and refresh listener. initData sends the request for the current page and search text.
 * onResponse replaces the list on page 1, appends on later pages, and steps page back when a later
 * page is empty or the request fails. The page field is shared by all of these and must be set
 * before initData runs.
 */
package com.example.lovefootball.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.home.RefereeAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.home.PlayerApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁判
 */

public class RefereeFragment extends AuthFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_player)
    ListView lvPlayer;
    @BindView(R.id.srl_referee)
    SwipyRefreshLayout srlReferee;
    /**
     * Auth state from AuthHelper, read once in init, with 2 mapped to 0.
     */
    private int state;
    private List<Player> list;
    private RefereeAdapter mAdapter;
    /**
     * One-based page of the next or pending request.
     */
    private int page = 1;
    private String token;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_referee, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void init() {
        AuthHelper authHelper = new AuthHelper(getActivity());
        state = authHelper.getState();
        if (state == 2) {
            state = 0;
        }
        token = authHelper.getAuthInfo().getToken();
        // The referee adapter reuses the player row layout.
        mAdapter = new RefereeAdapter(getActivity(), R.layout.item_home_player);
        lvPlayer.setAdapter(mAdapter);
        list = new ArrayList<>();
        srlReferee.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlReferee.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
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
    }

    private void initData() {
        // The second argument "1" is what sets this request apart from the player list, which
        // sends an empty string there; the page size is 10.
        PlayerApi api = new PlayerApi(state + "", "1", page + "", "10", token, etSearch.getText().toString());
        executeTask(api);
        showProgress();
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        // A new search starts again at page 1.
        page = 1;
        initData();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlReferee.setRefreshing(false);
        // Replies arrive with identifier ApiCode.LIST, the same identifier the player list uses.
        if (ApiCode.LIST == identifier) {
            PlayerResponse res = (PlayerResponse) response;
            if (res.getCode() == 1) {
                if (page == 1) {
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                        // Steps back so the next pull-up asks again for the page that came back
                        // empty; for example, an empty page 3 leaves page 2, and the next pull-up
                        // requests page 3 again.
                        page--;
                    }
                }
                mAdapter.setData(list);
            } else {
                showToast(res.getMsg());
                // On an error code the page steps back, floored at 1.
                page = Math.max(1, page - 1);
            }
        }
    }
}
