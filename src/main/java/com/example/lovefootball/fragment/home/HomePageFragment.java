/*
 * Loads the news list and the image carousel each time the fragment resumes, with page reset to 1,
 * and pages the list on pull-to-refresh. initView builds the adapter with the header from
 * headView, and headView sets the cvpImage that initCircle and the carousel reply use. Requests go
 * out through executeTask, and their replies return to onResponse, which branches on the NEWS,
 * CIRCLE and STATE identifiers. mData backs the news list and list backs the carousel click
 * handler. The player, referee, team and appointment shortcuts check login when they are clicked.
 */
package com.example.lovefootball.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.base.fragment.BaseFragment;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.home.AppointGameActivity;
import com.example.lovefootball.activity.home.HonorActivity;
import com.example.lovefootball.activity.home.NewRefereeActivity;
import com.example.lovefootball.activity.home.NewsDetailsActivity;
import com.example.lovefootball.activity.home.PlayerActivity;
import com.example.lovefootball.activity.home.TeamActivity;
import com.example.lovefootball.adapter.home.NewsAdapter;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.NewsResponse;
import com.example.lovefootball.model.api.home.StateResponse;
import com.example.lovefootball.model.home.News;
import com.example.lovefootball.network.home.CircleApi;
import com.example.lovefootball.network.home.NewsApi;
import com.example.lovefootball.network.home.StateAPi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.Next;
import com.example.lovefootball.util.TextUtils;
import com.example.lovefootball.view.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab showing a news list with a header that holds the image carousel and four shortcut
 * entries and the youth switch, which calls the host as Next; the host must implement Next.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    private List<News> mData;
    private NewsAdapter mAdapter;
    private int page = 1;

    @BindView(R.id.rv_home_news)
    RecyclerView rvNews;
    @BindView(R.id.srl_home_news)
    SwipyRefreshLayout srlNews;


    CycleViewPager cvpImage;

    private List<News> list;

    /**
     * Both stay at -2 until a STATE reply with code 1 overwrites them.
     */
    private int playerState = -2;
    private int teamState = -2;

    private Next nextActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement Next.
        nextActivity = (Next) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_homepage, container, false);
        ButterKnife.bind(this, view);
        // Only the views are set up here; data loads in onResume, which runs after onCreateView.
        initView();
        return view;
    }

    //判断是否是球员还是球队
    private void initRegisterState(){
        boolean loggedIn = new AuthHelper(getActivity()).isLogin();
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();
        // The state request is sent only when logged in; the token is read before this check
        // either way.
        if (loggedIn){
            StateAPi api = new StateAPi(token);
            executeTask(api);
        }
    }

    private void initCircle(){
        CircleApi api = new CircleApi("1");
        executeTask(api);
        // Cycling and the delay are set right after the request is queued, before any images
        // arrive in onResponse.
        cvpImage.setCycle(true);
        cvpImage.setDelay(3000);
    }


    private void initData(){
        NewsApi api = new NewsApi("2", ""+page);
        executeTask(api);
        showProgress();
    }

    private void initView(){
        mData = new ArrayList<>();
        // The adapter starts out on the empty mData, but a page 1 reply swaps in the server's list
        // through setNewData.
        mAdapter = new NewsAdapter(mData);
        mAdapter.addHeaderView(headView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvNews.setLayoutManager(manager);
        rvNews.setAdapter(mAdapter);

        rvNews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id of the tapped row is read from mData and passed to the detail screen as
                // the "id" extra.
                String id = mData.get(position).getNewsId();
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        srlNews.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlNews.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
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

    //头部
    public View headView(){
        // Inflated with no parent; it must run before initCircle and the CIRCLE reply, since they
        // use the cvpImage set here.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.view_home_headview, null);
        cvpImage = (CycleViewPager) headView.findViewById(R.id.cvp_home);
        headView.findViewById(R.id.tv_honor).setOnClickListener(this);
        headView.findViewById(R.id.tv_player).setOnClickListener(this);
        headView.findViewById(R.id.tv_referee).setOnClickListener(this);
        headView.findViewById(R.id.tv_team).setOnClickListener(this);
        headView.findViewById(R.id.tv_appoint).setOnClickListener(this);
        headView.findViewById(R.id.tv_young).setOnClickListener(this);
        return headView;
    }

    @Override
    public void onClick(View v) {
        // Login is read on every click, so logging in or out takes effect without recreating the
        // fragment.
        boolean loggedIn = new AuthHelper(getActivity()).isLogin();
        switch (v.getId()){
            case R.id.tv_honor://荣誉榜
                startActivity(new Intent(getActivity(), HonorActivity.class));
                break;
            case R.id.tv_player://签证球员
                if (!loggedIn){
                    showToast("请先登录");
                    return;
                }else {
                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_referee://签证裁判
                if (!loggedIn){
                    showToast("请先登录");
                    return;
                }else {
                    Intent intent = new Intent(getActivity(), NewRefereeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_team://球队
                if (!loggedIn){
                    showToast("请先登录");
                    return;
                }else {
                    Intent intent = new Intent(getActivity(), TeamActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_appoint://预约比赛
                if (loggedIn){
                    Intent intent = new Intent(getActivity(), AppointGameActivity.class);
                    startActivity(intent);
                }else {
                    showToast("请先登陆");
                }
                break;
            case R.id.tv_young:
                // The youth switch needs no login and hands control to the host through Next.
                nextActivity.next();
                break;
            default:break;
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlNews.setRefreshing(false);
        if (ApiCode.NEWS == identifier) {//news
            NewsResponse news = (NewsResponse) response;
            if (news.getCode() == 1) {
                // Page 1 replaces mData with the server data, which may be null. Later pages
                // append to it, creating a list if needed, and an empty page only shows a toast.
                if (page == 1) {
                    mData = news.getData();
                }else {
                    if (news.getData() != null && news.getData().size() > 0) {
                        if (mData == null) {
                            mData = new ArrayList<>();
                        }
                        mData.addAll(news.getData());
                    }else {
                        showToast("没有更多数据");
                    }
                }
                mAdapter.setNewData(mData);
            }
        }else if (ApiCode.CIRCLE == identifier){//circle
            NewsResponse circles = (NewsResponse) response;
            if (circles.getCode() == 1) {
                // With no carousel data, one placeholder item with an empty image and a fixed
                // title is shown, so the carousel always gets at least one entry.
                list = new ArrayList<>();
                if (circles.getData() != null && circles.getData().size() > 0) {
                    list = circles.getData();
                }else {
                    News news = new News();
                    news.setImg("");
                    news.setTitle("足球比赛");
                    list.add(news);
                }
                cvpImage.setData(list, mAdCycleViewListener);
            }
        }else if (ApiCode.STATE == identifier){
            StateResponse res = (StateResponse) response;
            if (res.getCode() == 1){
                playerState = res.getData().getPlayerStatus();
                teamState = res.getData().getTeamStatus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page and the carousel, so returning from any screen
        // refreshes both.
        page = 1;
        initData();
        initCircle();
    }

    //轮播图点击事件
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(News info, int position, View imageView) {

            //循环模式下位置偏移1
            if (cvpImage.isCycle()) {
                // For example, a tap reported at position 1 reads list index 0.
                position = position - 1;
                    if (list != null && list.size() > 0){
                        String id = list.get(position).getNewsId();
                        // Only items whose id passes TextUtils.isNull open the detail screen; a
                        // tap on any other item opens nothing.
                        if (!TextUtils.isNull(id)){
                            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }
            }
            // The logged position is the adjusted one when cycle mode is on.
            Log.d("position", "" + position);
        }

        @Override
        public void pageStateChange(int i) {

        }
    };


}
