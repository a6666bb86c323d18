/*
 * Shows a paged list of star players, loaded with the user's state and the current page, with
 * pull-to-refresh in both directions. onCreateView binds the views, runs init to set up the
 * adapter and the refresh listener, then calls initData to request page 1. HOUR_MAN replies arrive
 * in onResponse, which rebuilds star and hands the adapter a copy of it. Tapping a row opens that
 * player's detail screen only when the user is logged in.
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
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.home.PlayerAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.HourManResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.model.home.StarPlayer;
import com.example.lovefootball.network.home.HourManApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class HotPeopleFragment extends AuthFragment {

    @BindView(R.id.lv_honor)
    ListView lvHonor;
    @BindView(R.id.srl_hot_people)
    SwipyRefreshLayout srlHot;

    private PlayerAdapter mAdapter;
    /**
     * Holds every page loaded so far; the adapter is given a new ArrayList copy of it after each
     * successful reply.
     */
    private List<StarPlayer> star;
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_hot_people, container, false);
        ButterKnife.bind(this, view);
        // init must run before initData because the reply handler uses the adapter and refresh
        // layout that init sets up.
        init();
        initData();
        return view;
    }

    private void init(){
        star = new ArrayList<>();
        mAdapter = new PlayerAdapter(getActivity(), R.layout.item_home_player);
        lvHonor.setAdapter(mAdapter);
        srlHot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlHot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // An empty later page only shows a toast and leaves page raised, so each
                    // further pull asks for the page after it.
                    page++;
                    initData();
                }
            }
        });
    }

    /**
     * 获取接口数据
     */
    private void initData() {
        //状态2换算为0后传给接口
        int state = new AuthHelper(getActivity()).getState();
        // State is read on each request, so a change takes effect on the next load; values other
        // than 2 are sent as read.
        if (state == 2) {
            state = 0;
        }
        HourManApi api = new HourManApi(""+state, ""+page);
        executeTask(api);
        showProgress();
    }

    @OnItemClick({R.id.lv_honor})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isLogin = new AuthHelper(getActivity()).isLogin();
        if (isLogin){
            Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
            // The user id comes from the adapter's item, so it matches the row that is on screen.
            intent.putExtra("userId", mAdapter.getItem(position).getAppuserId());
            startActivity(intent);
        }else {
            showToast("请先登陆");
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlHot.setRefreshing(false);
        if (ApiCode.HOUR_MAN == identifier){
            HourManResponse res = (HourManResponse) response;
            if (res.getCode()==1){
                if (page == 1){
                    // Page 1 replaces star with the server data, or an empty list when it has none.
                    // Later pages append to it.
                    star = res.getData() == null ? new ArrayList<StarPlayer>() : res.getData();
                }else {
                    if (res.getData() != null && res.getData().size()>0){
                        star.addAll(res.getData());
                    }else {
                        showToast("没有更多数据");
                    }
                }
                // new ArrayList copies star, so later appends to star do not change the adapter's
                // data until the next setData.
                mAdapter.setData(new ArrayList<Player>(star));
            }else {
                // On a code other than 1 the server message is shown and the displayed list stays
                // as it was.
                showToast(res.getMsg());
            }
        }
    }

}
