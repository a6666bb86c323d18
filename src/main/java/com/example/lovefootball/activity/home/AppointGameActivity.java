/*
 * Shows a paged, searchable list of appointed games and lets the user apply to one or create one
 * through MineTeamActivity. The fields page and search are shared state: every refresh, search or
 * returned result sets them and then calls initData, which sends an AppointGameApi request.
 * onResponse then either replaces or extends list, depending on page, and hands it to mAdapter.
 * Tapping an item child checks the game's confirm, initiator and apply-status fields before
 * allowing an application, and any RESULT_OK return from the launched screen reloads from page
 * one.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.adapter.game.AppointGameAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointApplyResponse;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.network.game.AppointGameApi;

import java.util.ArrayList;
import java.util.List;

public class AppointGameActivity extends AuthActivity {

    @BindView(R.id.et_game_search)
    EditText etSearch;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_game_appoint)
    RecyclerView rvGameAppoint;
    @BindView(R.id.srl_game_appoint)
    SwipyRefreshLayout srlAppoint;
    /**
     * Current search keyword; it starts empty so the first load fetches without a filter, and it
     * is only replaced when the search button is pressed or a launched screen returns OK.
     */
    private String search = "";
    private AppointGameAdapter mAdapter;
    /**
     * One-based page index sent with every request; onResponse reads it to decide between
     * replacing and appending, so it must be set before initData is called.
     */
    private int page = 1;
    /**
     * Rows gathered across pages; a page 1 response replaces it and later pages append to it.
     */
    private  List<AppointGame> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_appoint_game);
        ButterKnife.bind(this);
        initView();
        initData(search);
    }

    /**
     * The parameter shadows the field, but every caller passes the field. The request is
     * asynchronous; its result arrives in onResponse, which hides the progress indicator shown
     * here.
     */
    private void initData(String search) {
        AppointGameApi api = new AppointGameApi("1", search, page + "", getAuthData().getToken());
        executeTask(api);
        showProgress();
    }

    private void initView() {
        tvTitle.setText("约球");
        tvTitleRight.setText("添加");
         list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGameAppoint.setLayoutManager(manager);
        mAdapter = new AppointGameAdapter();
        rvGameAppoint.setAdapter(mAdapter);
        // Item child clicks, not whole-row clicks, drive the apply flow; the row click handler is
        // empty.
        rvGameAppoint.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                mAdapter.getData().get(position).getAppointMatchId();
                String isMe = mAdapter.getData().get(position).getInitiator();//判断是否是自己创建人
                int confirm = mAdapter.getData().get(position).getIsConfirm();//判断球队是否确定

                int applyState = mAdapter.getData().get(position).getApplyStatus();//判断申请状态
                // The checks run in a fixed order, so a confirmed game is rejected before the
                // initiator or apply status is looked at; for example confirm 0, initiator "0" and
                // applyStatus 0 give the under-review toast, and only a status outside 0 to 3
                // reaches the branch that opens MineTeamActivity.
                if(confirm == 1){
                    showToast("已确定比赛球队不能申请");
                }else if("1".equals(isMe)){
                    showToast("本人创建，无需申请");
                }else if (applyState == 1){
                    showToast("已申请成功");
                }else if (applyState == 0){
                    showToast("审核中，无需再次申请");
                }else if (applyState == 2 || applyState == 3){
                    showToast("已确定比赛球队不能申请");
                }else {
                    Intent intent = new Intent(AppointGameActivity.this, MineTeamActivity.class);
                    intent.putExtra("from", "4");
                    // The chosen AppointGame goes to the team screen as a Serializable extra;
                    // request code 1 routes its result back to onActivityResult.
                    intent.putExtra("appointGame", mAdapter.getData().get(position));
                    startActivityForResult(intent, 1);
                }

            }
        });
        // With both directions enabled, pulling down resets to page 1 and pulling up requests the
        // next page with the same keyword.
        srlAppoint.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlAppoint.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData(search);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page advances before the request, so from page 2 a pull-up asks for page
                    // 3 and its rows are appended.
                    page += 1;
                    initData(search);
                }
            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                Intent intent = new Intent(AppointGameActivity.this, MineTeamActivity.class);
                // Uses the same request code 1 as the apply path, so a successful creation also
                // triggers a reload in onActivityResult.
                intent.putExtra("from", "3");
                startActivityForResult(intent, 1);


                break;
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        // The progress indicator and refresh spinner are cleared for every response, before the
        // identifier is checked.
        hideProgress();
        srlAppoint.setRefreshing(false);
        if (ApiCode.APPOINT_GAME == identifier) {
            AppointGameResponse games = (AppointGameResponse)responseBody;
            if (games.getCode() == 1) {
                // On page 1 the list is replaced even when the result is empty, which clears old
                // rows after a new search; on later pages an empty result only shows a
                // no-more-data toast and leaves the list as it is.
                if (page == 1) {
                    list = games.getData();
                } else {
                    if (games.getData() != null && games.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(games.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
                mAdapter.setNewData(list);
                mAdapter.setFrom(1);
            } else {
                showToast(games.getMsg());
            }
        }else if (ApiCode.APPOINT_APPLY == identifier){
            AppointApplyResponse res = (AppointApplyResponse)responseBody;
            if (res.getCode() == 1){
                page = 1;
                initData(search);
            }else {
                showToast(res.getMsg());
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // A new search restarts at page 1 so the response replaces the list instead of appending
        // to it.
        page = 1;
        search = etSearch.getText().toString();
        initData(search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launch paths use request code 1, so any OK return reloads page 1 using the current
        // text in the search box, even if search was never pressed.
        if (requestCode == 1 && resultCode == RESULT_OK){
            page = 1;
            search = etSearch.getText().toString();
            initData(search);
        }
    }
}
