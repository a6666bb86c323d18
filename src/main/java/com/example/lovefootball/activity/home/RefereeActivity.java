/*
 * Lists players from PlayerApi in a paged RecyclerView and returns the tapped player's name and
 * appuser id to the caller. A pull at the top resets page to 1 and reloads; a pull at the bottom
 * increments page and requests the next ten. onResponse replaces the list on page 1 or appends
 * later pages, then pushes it into GameRefereeAdapter. page is shared by the refresh listener,
 * initReferee and onResponse, so it must be set before each request.
 */
package com.example.lovefootball.activity.home;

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
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.home.GameRefereeAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.home.PlayerApi;
import com.example.lovefootball.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RefereeActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @BindView(R.id.rv_referee)
    RecyclerView rvReferee;

    @BindView(R.id.srl_referee)
    SwipyRefreshLayout srlReferee;


    private GameRefereeAdapter mAdapter;

    private List<Player> list;

    /**
     * Page of the latest request. onResponse uses it to choose between replacing and appending, so
     * it has to match the request in flight.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_referee);
        ButterKnife.bind(this);

        initView();
        initReferee();
    }

    /**
     * Queries the current page with page size 10. A getState value of 2 is sent as 0 and others
     * pass through unchanged; the second argument is fixed at 1 and the last is empty.
     */
    private void initReferee() {
        //球员类型
        String token = getAuthData().getToken();
        int state = getState();
        if (state == 2) {
            state = 0;
        }
        PlayerApi api = new PlayerApi(state + "", "1", page + "", "10", token, "");
        executeTask(api);
        showProgress();
    }

    private void initView() {
        tvTitle.setText("选择裁判");

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        rvReferee.setLayoutManager(manager);
        rvReferee.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager
                .VERTICAL));
        // Starts empty and is swapped for the server list on page 1, so later pages append to that
        // returned list.
        list = new ArrayList<>();

        mAdapter = new GameRefereeAdapter();
        rvReferee.setAdapter(mAdapter);
        // Reads the tapped row from the adapter's data, not from list, and returns name and id on
        // the launching intent with RESULT_OK.
        rvReferee.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String name = mAdapter.getData().get(i).getName();
                String id = mAdapter.getData().get(i).getAppuserId();

                Intent intent = getIntent();

                intent.putExtra("name", name);
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // BOTH lets one layout serve as pull-to-refresh at the top and load-more at the bottom.
        srlReferee.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlReferee.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initReferee();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // page advances before the request. If that page comes back empty, only a
                    // toast is shown and page is not rolled back, so the next bottom pull asks for
                    // the page after.
                    page += 1;
                    initReferee();
                }
            }
        });

    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Both spinners are cleared for every reply, including other identifiers and non-1 codes.
        srlReferee.setRefreshing(false);
        if (ApiCode.LIST == identifier) {
            PlayerResponse res = (PlayerResponse) responseBody;
            if (res.getCode() == 1) {

                if (page == 1) {
                    // Page 1 replaces list with the returned data, so a top pull drops rows loaded
                    // from later pages.
                    list = res.getData();
                } else {
                    // An empty later page leaves the rows as they were and shows a no-more-data
                    // toast.
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
                mAdapter.setNewData(list);
            }
        }
    }

    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
