/*
 * Shows a searchable, paged list of the user's collected highlight videos, filtered by a
 * collection type passed in through the fragment's arguments. Every onResume resets the page and
 * keyword and calls initData, which reads the type and the stored token, installs a fresh adapter
 * and requests page one through getData. Swipes and the search button also go through getData,
 * using the shared page and condition fields. The base class runs each request and hands the
 * result to onResponse, which replaces or appends rows and pushes them to the adapter, and tapping
 * a row opens VideoActivity.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.live.VideoActivity;
import com.example.lovefootball.adapter.live.HighLightAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.CollectionResponse;
import com.example.lovefootball.model.live.OutsNews;
import com.example.lovefootball.network.me.CollectionApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectionHightFragment extends AuthFragment {
    @BindView(R.id.rv_live_outs)
    RecyclerView rvOuts;
    @BindView(R.id.srl_live_hot)
    SwipyRefreshLayout srlLive;
    @BindView(R.id.et_search)
    EditText etSearch;
    private HighLightAdapter mAdapter;
    private String token;
    /**
     * Replaced by the server's list on page 1 and appended to on later pages; the adapter always
     * receives this reference.
     */
    private List<OutsNews> live; // 数据
    /**
     * Read from the "flag" argument in initData, sent with every request and passed to
     * VideoActivity as "type".
     */
    private String flag;  // 收藏类型
    /**
     * Empty by default and set back to empty on every resume, so a search is dropped when the user
     * leaves and returns.
     */
    private String condition=""; // 关键字
    /**
     * A 1-based page number; it is set to 1 by a top swipe, a search and a resume, and a bottom
     * swipe raises it by one.
     */
    private int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_outs,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    /**
     * Stores param1 under "flag", which initData reads back through getArguments(); creating the
     * fragment any other way leaves getArguments() null there.
     */
    public static  CollectionHightFragment  newInstance(String param1){
        CollectionHightFragment fragment = new CollectionHightFragment();
        Bundle args = new Bundle();
        args.putString("flag",param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        flag = getArguments().getString("flag");
        // A new adapter is made on each resume, so the list shows empty until the page-one
        // response arrives.
        mAdapter = new HighLightAdapter();
        rvOuts.setAdapter(mAdapter);
        live = new ArrayList<>();
        AuthHelper helper = new AuthHelper(getActivity());
        // The token is read again on each resume, so requests use whatever token is stored at that
        // moment.
        token = helper.getAuthInfo().getToken();
        getData(condition);
    }

    private void getData(String con) {
        // The page is sent as a string, so page 3 goes out as "3", together with the current
        // token, type and keyword.
        CollectionApi api = new CollectionApi(token,flag,con,page+"");
        executeTask(api);
        showProgress();
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvOuts.setLayoutManager(manager);

        // 下拉刷新视图
        srlLive.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlLive.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top swipe goes back to page 1 so its response replaces the list, and a bottom
                // swipe moves to the next page so its rows are appended. For example, with pages 1
                // and 2 loaded, a pull-up requests "3" with the same keyword.
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    page = 1;
                     getData(condition);
                }else if (direction == SwipyRefreshLayoutDirection.BOTTOM){
                    page++;
                    getData(condition);
                }
            }
        });
        rvOuts.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // The position indexes the adapter's current data, so it stays valid only while the
                // adapter holds the list from the last response.
                intent.putExtra("id",mAdapter.getData().get(position).getVideoId());
                intent.putExtra("type",flag);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {
        // The progress indicator and swipe spinner are cleared for every response before the
        // identifier is checked, so any finished task ends the loading state.
        super.onResponse(identifier, response);
        hideProgress();
        srlLive.setRefreshing(false);
        if (identifier == ApiCode.COLLECTION){
           CollectionResponse lives = (CollectionResponse) response;
            // Only code 1 counts as success; any other code shows the server message and leaves
            // the adapter as it was.
            if (lives.getCode() == 1){
                if (lives.getData() !=null){
                    // On a later page, an empty result only shows the no-more-data toast, and page
                    // keeps the value the bottom swipe gave it.
                    if (page == 1){
                        live =  lives.getData();
                    }else if(lives.getData() !=null && lives.getData().size()>0){
                        if (live == null) {
                            live = new ArrayList<>();
                        }
                        live.addAll(lives.getData());
                    }else {
                        showToast("没有更多数据");
                    }
                }else {
                    showToast(lives.getMsg());
                }
                // This runs on every success, including when data is null, so the adapter is
                // handed whatever live holds at that point.
                mAdapter.setNewData(live);
            }else {
                showToast(lives.getMsg());
            }
        }
    }

    @OnClick({R.id.tv_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_search: // 搜索
                // A new search starts from page 1, so its results replace the list instead of
                // being appended.
                page =1;
                condition = etSearch.getText().toString();
                getData(condition);
                break;
        }
    }


    @Override public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page one with no keyword, dropping any earlier
        // search and extra pages.
        page= 1;
        condition="";
        initData();
    }
}
