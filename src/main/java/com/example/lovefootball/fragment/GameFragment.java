/*
 * Lists regular matches in pages, with keyword search, and lets the user open a match or apply for
 * it. onCreateView reads the auth token, sets up the list, then sends the first NormalGameApi page
 * and an IsAdminApi request; both replies return through onResponse, told apart by ApiCode
 * identifiers. The fields page, search, list and isAdmin are shared by the refresh listener, the
 * search button, onResume and onResponse: page 1 replaces the list, later pages append to it.
 * Applying for a match is only offered once the IS_ADMIN reply has set isAdmin to 1.
 */
package com.example.lovefootball.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.example.lovefootball.activity.game.NormalDetailActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.adapter.game.GameAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.game.AppointmentGameFragment;
import com.example.lovefootball.fragment.game.NormalGameFragment;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.IsAdminApi;
import com.example.lovefootball.network.game.NormalGameApi;
import com.example.lovefootball.util.AuthHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameFragment extends AuthFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.srl_game)
    SwipyRefreshLayout srlGame;

    private GameAdapter mAdapter;
    private Fragment[] fragments = {new NormalGameFragment(), new AppointmentGameFragment()};
    /**
     * Read in initView; init and initAdmin send it with their requests, so initView must run
     * before either.
     */
    private String token;
    /**
     * Last search term, reused by refresh, paging and onResume so they keep the current filter.
     */
    private String search = "";
    /**
     * One-based page number: reset to 1 by top refresh, onResume and search, raised by one on each
     * bottom pull.
     */
    private int page = 1;
    /**
     * Stays 0 until an IS_ADMIN reply with code 1 sets it to 1; the shown code never sets it back.
     */
    private int isAdmin=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_game, container, false);
        ButterKnife.bind(this, view);
        // initView must come first because it fills token, which the next two calls send.
        initView();
        init(search);
        initAdmin();
        return view;
    }

    private void initAdmin() {
        IsAdminApi adminApi = new IsAdminApi(token);
        executeTask(adminApi);
    }

    private void initView() {
        AuthHelper helper = new AuthHelper(getActivity());
        token = helper.getAuthInfo().getToken();
        mAdapter = new GameAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvGame.setLayoutManager(manager);
        rvGame.setAdapter(mAdapter);

        // BOTH lets the same listener handle pull-down (reload) and pull-up (next page).
        srlGame.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlGame.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    init(search);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Moves to the next page before the request, for example from page 2 to page
                    // 3; onResponse then appends page 3 to the list.
                    page++;
                    init(search);
                }
            }
        });

        rvGame.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), NormalDetailActivity.class);
                // The clicked NormalGame item goes to the detail screen under the "game" key, cast
                // to Serializable for the extra.
                intent.putExtra("game", (Serializable) mAdapter.getData().get(position));
                startActivityForResult(intent, 1);
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                mAdapter.getData().get(position).getRegularMatchId();
                // Checks run in order: status -1 (ended) wins over any apply status, then
                // applyStatus 0 and 1 each block a new application; only other apply states reach
                // the creator check.
                int stateOver = mAdapter.getData().get(position).getStatus();
                int stateApply = mAdapter.getData().get(position).getApplyStatus();
                if(stateOver==-1){
                    showToast("比赛已结束");
                }else if(stateApply==0){
                    showToast("审核中，不能再次申请");
                }else if(stateApply==1){
                    showToast("审核通过，请注意比赛时间");
                }else {
                    // isAdmin is 1 only after the IS_ADMIN reply returns code 1, so until then
                    // every click ends in this toast.
                    if(isAdmin!=1){
                        showToast("您不是球队创建者，不能申请比赛");
                    }else {
                        Intent intent = new Intent(getActivity(),MineTeamActivity.class);
                        // Opens MineTeamActivity with "from" set to "1" and the chosen match,
                        // using request code 1 as the detail screen does.
                        intent.putExtra("from","1");
                        intent.putExtra("game", (Serializable) mAdapter.getData().get(position));
                        startActivityForResult(intent, 1);
                    }

                }


            }
        });
    }
    @Override
    public void onResume() {

        super.onResume();
        // Reloads page 1 each time the fragment resumes, for example after returning from the
        // detail or team screen; on first display this repeats the page 1 request already sent
        // from onCreateView.
        page = 1;
        init(search);
    }
    private void init(String word) {
        // page is sent as a string, so page 2 becomes "2"; the first argument is always "1".
        NormalGameApi api = new NormalGameApi("1", word, page + "", this.token);
        executeTask(api);
        // Progress is shown after sending and hidden at the top of onResponse.
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        // Progress and the refresh spinner are cleared for every reply, including the IS_ADMIN
        // one.
        super.onResponse(identifier, response);
        hideProgress();
        srlGame.setRefreshing(false);
        if (ApiCode.NORMAL_GAME == identifier) {
            NormalGameResponse games = (NormalGameResponse) response;
            if (games.getCode() == 1) {
                // Page 1 replaces the whole list with the server data, which may be null.
                if (page == 1) {
                    list = games.getData();
                } else {
                    // Later pages append only non-empty data, creating the list if needed; an
                    // empty or null page shows "no more data" and leaves the list as it was.
                    if (games.getData() != null && games.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(games.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
            }
            // Runs even when code is not 1, redisplaying the current list.
            mAdapter.setNewData(list);
        }else if(ApiCode.IS_ADMIN==identifier){
            JsonResponse res = (JsonResponse) response;
            if(res.getCode()==1){
                isAdmin=1;
            }
        }

    }

    /**
     * Matches accumulated across pages; shared by onResponse and onClick and handed to the
     * adapter.
     */
    private List<NormalGame> list;

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search = etSearch.getText().toString();
                page = 1;
                // Clears the old results and redraws at once so they vanish while the new search
                // loads; the page 1 reply then replaces the list.
                if(list != null && list.size(  ) > 0 ) {
                    list.clear() ;
                    mAdapter.notifyDataSetChanged();
                }
                init(search);
                break;
            default:
                break;
        }
    }
}
