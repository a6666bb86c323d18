/*
 * Shows a paged list of star players fetched with HourManApi. A pull down reloads from page 1 and
 * a pull up fetches the next page. Each request runs through executeTask and returns in
 * onResponse, which stops the refresh spinner and replaces or extends the star list. Tapping an
 * item opens that star's player once logged in.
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
import com.example.lovefootball.network.home.HourManApi;

import java.util.ArrayList;
import java.util.List;

public class FutureStarActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.lv_future_star)
    ListView lvFutureStar;
    @BindView(R.id.srl_hot_people)
    SwipyRefreshLayout srlHot;

    private List<StarPlayer> star;
    private PlayerAdapter mAdapter;

    /**
     * Page number sent with every request. Page 1 means the response replaces the list, and any
     * higher page means it is appended.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_future_star);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        // The first argument is always "0" here, and the page goes as its decimal string, for
        // example page 3 as "3".
        HourManApi api = new HourManApi("0",""+page);
        executeTask(api);
        showProgress();
    }

    private void init() {

        tvTitle.setText("未来之星");
        star = new ArrayList<>();
        mAdapter = new PlayerAdapter(this, R.layout.item_home_player);
        lvFutureStar.setAdapter(mAdapter);
        // BOTH enables refreshing from the top and loading more from the bottom of the list.
        srlHot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlHot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is advanced before the request, so the response handler sees a page
                    // above 1 and appends.
                    page += 1;
                    initData();
                }

            }
        });


    }

    @OnItemClick(R.id.lv_future_star)
        public void onItem(AdapterView<?> parent, View view, int position, long id) {
        if (isLogin()) {
            Intent intent = new Intent(FutureStarActivity.this, PersonDetailActivity.class);
            intent.putExtra("userId", mAdapter.getItem(position).getAppuserId());
            startActivity(intent);
        } else {
            showToast("请先登陆");
        }
    }


    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Cleared for every response, whatever the identifier, so a failed or unrelated reply does
        // not leave the spinner running.
        srlHot.setRefreshing(false);
        if (ApiCode.HOUR_MAN == identifier) {
            HourManResponse res = (HourManResponse) responseBody;
            if (res.getCode() == 1) {
                // Page 1 takes the server's list object as the new list. Later pages append, and a
                // null or empty later page shows the no-more-data toast instead.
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
