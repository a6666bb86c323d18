/*
 * Shows the user's own appointment matches as a paged list, inside a shared layout whose search
 * bar is hidden. onCreateView binds the views, initView sets up the list and the swipe handling,
 * and init requests the current page with the stored token. Swipes set or advance the shared page
 * and call init. onResponse replaces or appends rows, and it steps the page back when a later page
 * comes back empty or the request fails, so the next pull-up asks for the same page again.
 */
package com.example.lovefootball.fragment.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.AppointGameAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.network.me.PersonAppointApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonApponitFragment extends AuthFragment {
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.srl_game)
    SwipyRefreshLayout srlAppoint;
    @BindView(R.id.et_game_search)
    EditText etGameSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private AppointGameAdapter mAdapter;
    private List<AppointGame> list;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_normal,container,false);
        ButterKnife.bind(this,view);
        initView();
        init();
        return view;
    }

    private void initView() {
        // GONE removes the search bar from the layout, so it takes up no space on this screen.
        rlSearch.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvGame.setLayoutManager(manager);
        list = new ArrayList<>();
        mAdapter = new AppointGameAdapter();
        rvGame.setAdapter(mAdapter);
        rvGame.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        // 上拉 下拉
        srlAppoint.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlAppoint.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top swipe reloads page 1 so its result replaces the list, and a bottom swipe
                // advances the page so its result is appended.
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    page = 1;
                    init();
                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    page ++;
                    init();
                }
            }
        });
    }

    private void init() {
        AuthHelper mHelper = new AuthHelper(getActivity());
        // The page goes out as a string, so page 2 is sent as "2", and the token is read fresh for
        // each request.
        PersonAppointApi api = new PersonAppointApi(""+page,mHelper.getAuthInfo().getToken());
        executeTask(api);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Loading indicators are cleared for any response before the identifier check.
        hideProgress();
        srlAppoint.setRefreshing(false);
        if (ApiCode.PERSON_APPOINT == identifier){
            AppointGameResponse games = (AppointGameResponse) response;
            if (games.getCode() == 1){
                // Page 1 replaces the list with the server's list, and a later page that has rows
                // is appended.
                if (page == 1){
                    list = games.getData();
                }else if (games.getData() != null&&games.getData().size()>0){
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(games.getData());
                }else {
                    showToast("没有更多数据");
                    // This undoes the bottom swipe's increment. For example, after an empty page
                    // 3, page returns to 2, and the next pull-up asks for 3 again.
                    page--;
                }
                mAdapter.setNewData(list);
                // The adapter is given 2 here, while the appointments-for-me list passes 3.
                mAdapter.setFrom(2);
            }else {
                showToast(games.getMsg());
                // On failure the page also steps back, but never below 1: a failed page-1 load
                // keeps 1, and a failed page 4 returns to 3.
                page = Math.max(1, page - 1);
            }
        }
    }
}
