/*
 * Shows the user's messages as a paged list and offers two tabs that open the team-management and
 * match-appointment screens. onCreateView binds the views, lets init set up the list and the swipe
 * handling, and then requests the current page through initData. Top and bottom swipes set or
 * advance the shared page field and call initData again. onResponse then replaces the list on page
 * 1 or appends later pages, and hands the list to the adapter.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.GameActivity;
import com.example.lovefootball.activity.person.MessageTeamActivity;
import com.example.lovefootball.adapter.person.MessageDetailAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.MessageResponse;
import com.example.lovefootball.model.person.MessageDetail;
import com.example.lovefootball.network.me.MessageApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailFragment extends AuthFragment {
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.tv_message_team)
    TextView tvTeam;
    @BindView(R.id.tv_message_appoint)
    TextView tvAppoint;
    @BindView(R.id.srl_message)
    SwipyRefreshLayout srlMessage;
    private MessageDetailAdapter mAdapter;
    /**
     * A 1-based page number sent with each request; a top swipe resets it and a bottom swipe
     * raises it by one.
     */
    private int page  = 1;
    /**
     * Starts empty in init and is replaced by the server's list on page 1.
     */
    private List<MessageDetail> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_message,container,false);
        ButterKnife.bind(this,view);
        // init creates the adapter and the swipe listener before the first request goes out.
        init();
        initData();
        return  view;
    }

    private void initData() {
        AuthHelper helper = new AuthHelper(getActivity());
        // The token is read again for each request, so a refresh uses whatever token is stored at
        // that moment.
        String token = helper.getAuthInfo().getToken();
        // The page is sent as a string, so page 2 goes out as "2".
        MessageApi api = new MessageApi(page+"",token);
        executeTask(api);
        showProgress();
    }

    private void init() {
        list = new ArrayList<>();
        LinearLayoutManager  manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvMessage.setLayoutManager(manager);
        mAdapter = new MessageDetailAdapter();
        rvMessage.setAdapter(mAdapter);
        // 上拉加载，下拉刷新
        srlMessage.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlMessage.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top swipe reloads page 1 so its response replaces the list, and a bottom swipe
                // moves to the next page so its rows are appended. For example, from page 2 a
                // pull-up requests "3".
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    page  = 1;
                    initData();
                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    page ++;
                    initData();
                }
            }
        });

    }

    /**
     * The team tab opens the team applications, the appoint tab the user's appointment matches.
     */
    @OnClick({R.id.tv_message_appoint,R.id.tv_message_team})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_message_team: // 管理信息
                Intent intent = new Intent(getActivity(),MessageTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_message_appoint: // 约赛信息
                startActivity(new Intent(getActivity(), GameActivity.class));
                break;
        }
    }



    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Both loading indicators are cleared before the identifier check, so any response ends
        // the loading state.
        hideProgress();
        srlMessage.setRefreshing(false);
        if (ApiCode.MESSAGE_LIST == identifier){
            MessageResponse res = (MessageResponse) response;
            // Only code 1 updates the list; any other code is dropped here without a message.
            if (res.getCode() == 1){
                // On page 1 the response list is used as it is, even if null or empty. On later
                // pages an empty result only shows the toast, and the list stays as it was.
                if (page == 1){
                    list = res.getData();
                }else if (res.getData() != null && res.getData().size()>0){
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(res.getData());
                }else {
                    showToast("没有更多数据");
                }
                // This is called on every successful response, so the adapter shows the current
                // list reference.
                mAdapter.setNewData(list);
            }
        }
    }
}
