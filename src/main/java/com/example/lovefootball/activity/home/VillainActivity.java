/*
 * Loads a paged ranking list of StarPlayer entries. initData maps the user state and sends a
 * VillainApi request for the current page. onResponse, for identifier 1033, either replaces star
 * on page 1 or appends to it. Pull-down resets the page and pull-up advances it. Tapping a row
 * opens PersonDetailActivity, but only while logged in.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.home.PlayerAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.HourManResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.model.home.StarPlayer;
import com.example.lovefootball.network.home.VillainApi;

import java.util.ArrayList;
import java.util.List;

public class VillainActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.lv_villain)
    ListView lvVillain;
    @BindView(R.id.srl_villain)
    SwipyRefreshLayout srlVillain;

    private PlayerAdapter mAdapter;
    /**
     * init() starts this as an empty ArrayList, so an append is possible before any page-1
     * response. A successful page-1 response replaces it with the server's list.
     */
    private List<StarPlayer> star;
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_villain);
        ButterKnife.bind(this);
        init();
        initData();

    }

    private void initData() {
        // A state of 2 is sent as 0, and any other state is sent unchanged. For example, state 2
        // gives "0" and state 1 gives "1".
        int state = getState();
        if (state == 2) {
            state = 0;
        }

        // Both the state and the page go to VillainApi as strings.
        VillainApi api = new VillainApi(state + "", page + "");
        executeTask(api);
        showProgress();
    }

    private void init() {
        tvTitle.setText("恶人榜");

        star = new ArrayList<>();
        mAdapter = new PlayerAdapter(this, R.layout.item_home_player);
        lvVillain.setAdapter(mAdapter);
        srlVillain.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlVillain.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is incremented before the request, so the response's page > 1
                    // branch appends.
                    page++;
                    initData();
                }
            }
        });
    }

    @OnClick(R.id.ll_title_left)
    public void onClick() {
        finish();
    }


    @OnItemClick(R.id.lv_villain)
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        // Login is checked at the moment of the tap; the tapped row's player opens.
        boolean isLogin = isLogin();
        if (isLogin) {
            Intent intent = new Intent(VillainActivity.this, PersonDetailActivity.class);
            intent.putExtra("userId", mAdapter.getItem(position).getAppuserId());
            startActivity(intent);
        } else {
            showToast("请先登陆");
        }

    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Stops the spinner for every response, whatever its identifier.
        srlVillain.setRefreshing(false);

        if (ApiCode.VILLAIN == identifier) {
            HourManResponse res = (HourManResponse) responseBody;
            if (res.getCode() == 1) {
                // The page value decides the path: page 1 replaces star, and a later page appends
                // only non-empty data. Otherwise the user sees a toast.
                if (page == 1) {
                    star = res.getData() == null ? new ArrayList<StarPlayer>() : res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        star.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
                mAdapter.setData(new ArrayList<Player>(star));
            } else {
                showToast(res.getMsg());
            }
        }
    }


}
