/*
 * Shows the youth home page: a news list whose header holds a banner carousel and shortcut
 * buttons, and which can be refreshed from either end. Three requests go out through executeTask:
 * a news page and the banner when the view is created, and the registration state on each resume
 * while logged in. All three results arrive in onResponse and are told apart by identifier. The
 * page counter decides whether a news response replaces mData or extends it. The cached
 * playerState and teamState decide whether the register and create-team buttons open a form or
 * only show a toast.
 */
package com.example.lovefootball.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.base.fragment.BaseFragment;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.home.CreateGameActivity;
import com.example.lovefootball.activity.home.CreateTeamActivity;
import com.example.lovefootball.activity.home.FutureStarActivity;
import com.example.lovefootball.activity.home.NewsDetailsActivity;
import com.example.lovefootball.activity.home.PlayerRegisterActivity;
import com.example.lovefootball.activity.home.VillainActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.adapter.home.NewsAdapter;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.NewsResponse;
import com.example.lovefootball.model.api.home.StateResponse;
import com.example.lovefootball.model.home.News;
import com.example.lovefootball.network.home.CircleApi;
import com.example.lovefootball.network.home.NewsApi;
import com.example.lovefootball.network.home.StateAPi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.Back;
import com.example.lovefootball.util.TextUtils;
import com.example.lovefootball.view.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class YoungHomePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Not bound by ButterKnife, because it lives in the header view; headView assigns it, so it
     * stays null until initView has run.
     */
    CycleViewPager cvpImage;
    @BindView(R.id.rv_home_news)
    RecyclerView rvNews;
    @BindView(R.id.srl_home_news)
    SwipyRefreshLayout srlNews;

    /**
     * Banner items, null until the first successful banner response; the carousel click handler
     * reads from this list.
     */
    private List<News> list;

    /**
     * 1-based page number sent with each news request. A pull at the top resets it to 1, and a
     * pull at the bottom adds 1 before requesting.
     */
    private int page = 1;
    private List<News> mData;
    private NewsAdapter mAdapter;

    /**
     * -2 means no state has been received yet; in onClick it matches none of the checked values,
     * so it falls through to opening the form.
     */
    private int playerState = -2,teamState = -2;

    private Back backActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements Back, so this
        // fragment can only be attached to such an activity.
        backActivity =(Back) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_homepage, container, false);
        ButterKnife.bind(this, view);
        // initView must run before initCircle, because headView (called from initView) is what
        // assigns cvpImage, and initCircle uses it right away.
        initView();
        initData();
        initCircle();
        return view;
    }
    private void initCircle(){
        CircleApi api = new CircleApi("1");
        // Only the cycling options are set here; the banner items reach the carousel later, in
        // onResponse.
        executeTask(api);

        cvpImage.setCycle(true);
        cvpImage.setDelay(3000);
    }
    private void initData() {
        NewsApi api = new NewsApi("2", page + "");
        executeTask(api);
        // The progress indicator is hidden in onResponse, whichever request answers first.
        showProgress();
    }

    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new NewsAdapter(mData);
        // The header must exist before any news arrives, because it also supplies cvpImage for the
        // banner.
        mAdapter.addHeaderView(headView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvNews.setLayoutManager(manager);

        rvNews.setAdapter(mAdapter);
        rvNews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                String id = mData.get(position).getNewsId();
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // BOTH enables pulling at the top and at the bottom; any other direction reported to the
        // listener changes nothing.
        srlNews.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Example: after two bottom pulls page is 3, so the request asks for page 3
                    // and onResponse appends its items.
                    page += 1;
                    initData();
                }
            }
        });
    }

    public View headView() {
        // Inflated with a null parent, because the adapter attaches it as the list header.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.view_home_headview_young, null);
        cvpImage = headView.findViewById(R.id.cvp_home);
        headView.findViewById(R.id.tv_player_register).setOnClickListener(this);
        headView.findViewById(R.id.tv_create_team).setOnClickListener(this);
        headView.findViewById(R.id.tv_create_game).setOnClickListener(this);
        headView.findViewById(R.id.tv_player).setOnClickListener(this);
        headView.findViewById(R.id.tv_team).setOnClickListener(this);
        TextView tvChangePerson = headView.findViewById(R.id.tv_young);
        tvChangePerson.setText("成人");
        tvChangePerson.setOnClickListener(this);
        return headView;
    }

    @Override
    public void onClick(View v) {
        // Login is read once per click; the create-team and create-game branches use this value.
        AuthHelper authHelper = new AuthHelper(getActivity());
        boolean loggedIn = authHelper.isLogin();
        switch (v.getId()) {
            case R.id.tv_player_register:
                boolean isLogin = new AuthHelper(getActivity()).isLogin();
                if (isLogin) {
                    // Example: a player status of 3 shows the under-review toast, 1 shows the
                    // already-a-player toast, and any other value, including the initial -2, opens
                    // registration.
                    if (playerState == 3) {
                        showToast("已注册审核中");
                    } else if (playerState == 1) {
                        showToast("已是球员，不需要重新注册");
                    } else {
                        Intent intent = new Intent(getActivity(), PlayerRegisterActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast("请先登陆");
                }
                break;
            case R.id.tv_team:
                Intent intent = new Intent(getActivity(), VillainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_player:
                intent = new Intent(getActivity(), FutureStarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_create_team:
                if (loggedIn) {
                    // For teams the under-review value checked is 0, not the 3 used for players.
                    if (teamState == 0) {
                        showToast("已注册审核中");
                    }else if (teamState == 1){
                        showToast("已创建球队，不需要重新创建");
                    }else{
                        intent = new Intent(getActivity(), CreateTeamActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast("请先登陆");
                }
                break;
            case R.id.tv_create_game:
                if (loggedIn) {
                    // CreateGameActivity needs the team: it is picked first, as the appointment
                    // list's "添加" does.
                    intent = new Intent(getActivity(), MineTeamActivity.class);
                    intent.putExtra("from", "3");
                    startActivity(intent);
                } else {
                    showToast("请先登陆");
                }
                break;
            case R.id.tv_young:
                // Hands control to the host activity through the Back reference taken in onAttach.
                backActivity.back();
                break;
        }
    }

    /**
     * Given to cvpImage together with the banner list each time a banner response succeeds.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(News info, int position, View imageView) {
            if (cvpImage.isCycle()) {
                // In cycle mode the reported position is taken as one past the list index, so a
                // click at position 1 reads list.get(0).
                position = position - 1;
                if (list != null && list.size() > 0) {
                    String id = list.get(position).getNewsId();
                    // Banner items without an id open nothing.
                    if (!TextUtils.isNull(id)) {
                        Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void pageStateChange(int state) {
        }
    };

    /**
     * 接收接口返回的数据，identifier 区分接口标识
     */
    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);

        // Runs for every response, banner and state included, so any answer stops both the
        // progress indicator and the swipe indicator.
        hideProgress();
        srlNews.setRefreshing(false);
        // Identifiers: 1007 is the news page, 1013 the banner, 1025 the registration state.
        if (ApiCode.NEWS == identifier) {
            NewsResponse res = (NewsResponse) response;
            if (res.getCode() == 1) {
                // Page 1 replaces mData with the response list itself. Later pages append to it,
                // creating the list if needed. An empty later page only shows the no-more-data
                // toast.
                if (page == 1) {
                    mData = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (mData == null) {
                            mData = new ArrayList<>();
                        }
                        mData.addAll(res.getData());
                    } else {
                        showToast("没有更多数据");
                    }
                }
                // Passing mData again keeps the adapter and the item-click handler working on the
                // same list after page 1 replaces it.
                mAdapter.setNewData(mData);
            }
        } else if (ApiCode.CIRCLE == identifier) {
            NewsResponse circles = (NewsResponse) response;
            if (circles.getCode() == 1) {
                // If the banner response holds no items, a single placeholder with an empty image
                // and a fixed title is shown, so the carousel always receives at least one item.
                list = new ArrayList<News>();
                if (circles.getData() != null && circles.getData().size() > 0) {
                    list = circles.getData();
                } else {
                    News news = new News();
                    news.setImg("");
                    news.setTitle("足球比赛");
                    list.add(news);
                }
                cvpImage.setData(list, mAdCycleViewListener);
            }
        }else if (ApiCode.STATE == identifier) {
            StateResponse res = (StateResponse) response;
            if (res.getCode() == 1) {
                // A response with any other code leaves the earlier states in place.
                playerState = res.getData().getPlayerStatus();
                teamState = res.getData().getTeamStatus();
            }
        }
    }
    private void initRegisterState(){
        boolean loggedIn = new AuthHelper(getActivity()).isLogin();
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();
        if(loggedIn){
            StateAPi api = new StateAPi(token);
            // The state request is sent only while logged in; otherwise both states keep their
            // previous values.
            executeTask(api);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so state changed while another activity was on top is picked up
        // when the user comes back.
        initRegisterState();
    }
}
