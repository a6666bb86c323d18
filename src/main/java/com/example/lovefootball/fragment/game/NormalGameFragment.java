/*
 * Shows a paged, searchable list of regular matches and lets a team creator apply to one.
 * onCreateView reads the sign state and token from AuthHelper, wires up the list and
 * pull-to-refresh, then sends the match-list request and the admin check. Every reply comes back
 * through onResponse and is told apart by its ApiCode identifier. The shared page, search, sign
 * and isAdmin fields tie the steps together: refresh, search and an OK result from a launched
 * screen reset page to 1 and reload, while a bottom pull asks for the next page. The choice screen
 * for applying opens only after an admin reply has set isAdmin to 1.
 */
package com.example.lovefootball.fragment.game;

import android.app.Activity;
import android.content.Intent;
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
import com.example.base.base.response.JsonResponse;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.game.ChoiceActivity;
import com.example.lovefootball.activity.game.NormalDetailActivity;
import com.example.lovefootball.adapter.game.NormalGamesAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalApplyResponse;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.IsAdminApi;
import com.example.lovefootball.network.game.NormalGameApi;
import com.example.lovefootball.util.AuthHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NormalGameFragment extends AuthFragment {

    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.srl_game)
    SwipyRefreshLayout srlGame;
    @BindView(R.id.et_game_search)
    EditText etSearch;


    private NormalGamesAdapter mAdapter;
    private List<NormalGame> list;

    /**
     * Read once in initData and reused by every request this fragment sends.
     */
    private String token;
    /**
     * Holds the AuthHelper state sent to the list API; 2 is sent as 0 and any other value is sent
     * as read.
     */
    private int sign;
    /**
     * One-based page of the list request; refresh, search and a returned OK result set it back to
     * 1.
     */
    private int page=1;
    /**
     * Last submitted search text, kept so that refresh and paging go on using the same filter; it
     * starts empty.
     */
    private String search = "";

    /**
     * Stays 0 until an IS_ADMIN reply with code 1 sets it to 1; nothing in this class sets it
     * back.
     */
    private int isAdmin = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_normal, container, false);
        ButterKnife.bind(this, view);
        // initData must run first, after ButterKnife.bind, because init and initAdmin both send
        // the sign and token that it fills in, and it also sets up the views they update.
        initData();
        init(search);
        initAdmin();
        return view;
    }

    //判断是否是球队创建者
    private void initAdmin(){
        // The answer arrives in onResponse under ApiCode.IS_ADMIN and only decides whether
        // applying is allowed.
        IsAdminApi api = new IsAdminApi(token);
        executeTask(api);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        AuthHelper helper = new AuthHelper(getActivity());
        //签证状态，根据不同签证状态，设置不同接口参数
        sign = helper.getState();
        //状态2换算为0后传给接口
        if (sign == 1) {
            sign = 1;
        }else if (sign == 2){
            sign = 0;
        }

        //获取token
        token = helper.getAuthInfo().getToken();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvGame.setLayoutManager(manager);
        mAdapter = new NormalGamesAdapter();
        list = new ArrayList<>();
        rvGame.setAdapter(mAdapter);

        rvGame.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), NormalDetailActivity.class);
                // The tapped match is passed whole as a Serializable extra; request code 1 makes
                // onActivityResult reload the list on RESULT_OK.
                intent.putExtra("game", (Serializable) mAdapter.getData().get(position));
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                mAdapter.getData().get(position).getRegularMatchId();
                int stateOver = mAdapter.getData().get(position).getStatus();
                int stateApply = mAdapter.getData().get(position).getApplyStatus();
                if (stateOver == -1){
                    showToast("比赛已结束");
                }else if (stateApply == 0){
                    showToast("审核中，不能再次申请");
                }else if (stateApply == 1){
                    showToast("审核通过，请注意比赛时间");
                }else {
                    if (isAdmin != 1){
                        showToast("您不是球队创建者，不能申请比赛");
                    }else {
                        Intent intent = new Intent(getActivity(), ChoiceActivity.class);
                        intent.putExtra("game", (Serializable) mAdapter.getData().get(position));
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });


        // BOTH lets the user pull from the top to reload page 1 and from the bottom to load the
        // next page.
        srlGame.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlGame.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    init(search);
                }else if (direction == SwipyRefreshLayoutDirection.BOTTOM){
                    // The page is incremented before the response arrives, and an empty page
                    // decrements it again. So after "no more data", each further pull asks for the
                    // same page again.
                    page++;
                    init(search);
                }
            }
        });

    }

    /**
     * 获取接口数据
     */
    private void init(String searchStr) {
        // All values are sent as strings, so sign 0 and page 3 become "0" and "3".
        NormalGameApi api = new NormalGameApi(""+sign, searchStr, ""+page, token);
        executeTask(api);
        // The progress indicator is hidden again in onResponse when any reply arrives.
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        // The refresh spinner stops on every reply, failed ones included, so a pull never leaves
        // it spinning.
        srlGame.setRefreshing(false);
        if (ApiCode.NORMAL_GAME == identifier){//普通赛事列表
            NormalGameResponse games = (NormalGameResponse) response;
            // A code other than 1 leaves list as it was, but the adapter below is still given list
            // again.
            if (games.getCode()==1){
                // Page 1 replaces the list with the server data, which may be null. Later pages
                // append to it, starting a new list when there is none.
                if (page == 1) {
                    list = games.getData();
                }else {
                    if (games.getData() != null && games.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(games.getData());
                    }else {
                        showToast("没有更多数据");
                        page--;
                    }
                }
            }
            // This runs outside the code check, so the adapter always shows the current list after
            // a list reply.
            mAdapter.setNewData(list);
        }else if (ApiCode.NORMAL_APPLY == identifier){//普通赛事报名
            NormalApplyResponse res = (NormalApplyResponse) response;
            // A successful apply reloads from page 1 so the new apply status shows; on failure the
            // server message is shown.
            if (res.getCode() == 1){
                page = 1;
                init(search);
            }else {
               showToast(res.getMsg());
            }
        }else if (ApiCode.IS_ADMIN == identifier) {//判断是否是创建者
            JsonResponse res = (JsonResponse) response;
            if (res.getCode() == 1) {
                isAdmin = 1;
            }
        }
    }

    @OnClick({R.id.tv_game_search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_game_search://搜索
                // A new search starts again at page 1 so its results replace the old pages instead
                // of being added to them.
                page = 1;
                search = etSearch.getText().toString();
                init(search);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the row tap and the child tap launch with request code 1, so a change made on
        // either screen triggers this reload.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // The list is reloaded from page 1, so the changed status shows from the top.
            page = 1;
            init(search);
        }
    }
}
