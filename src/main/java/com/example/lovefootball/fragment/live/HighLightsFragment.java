/*
 * Shows a searchable, pageable list of OutsNews items fetched through LiveApi and opens
 * VideoActivity for a tapped item. Each onResume resets page and condition, builds a fresh adapter
 * in initData and sends the first request. A pull at the top reloads page 1, a pull at the bottom
 * asks for the next page, and the search button reloads page 1 with the text field's contents.
 * Results arrive in onResponse, which replaces the list on page 1 and appends on later pages, so
 * page must still hold the requested number when the answer comes back.
 */
package com.example.lovefootball.fragment.live;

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
import com.example.lovefootball.model.api.live.LiveResponse;
import com.example.lovefootball.model.live.OutsNews;
import com.example.lovefootball.network.live.LiveApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HighLightsFragment extends AuthFragment {


    /**
     * Search text sent with every request; stays empty until the search button is pressed and is
     * reset to empty on each resume.
     */
    private String condition = "";
    /**
     * 1-based number of the most recent page requested; onResponse reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    @BindView(R.id.rv_live_outs)
    RecyclerView rvOuts;
    private HighLightAdapter mAdapter;
    /**
     * Items gathered across pages; after a page 1 response this is the response's own list, and
     * later pages are added to it.
     */
    private List<OutsNews> live;
    @BindView(R.id.srl_live_hot)
    SwipyRefreshLayout srlLive;

    private String flag;
    @BindView(R.id.et_search)
    EditText etSearch;

    public HighLightsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_outs, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * Runs on every onResume, so each resume installs a new adapter; the click listener reads
     * mAdapter at click time and therefore uses the current one.
     */
    private void initData() {
        mAdapter = new HighLightAdapter();
        rvOuts.setAdapter(mAdapter);
        getData(1, condition);
    }

    /**
     * Builds a LiveApi from the condition, "3", the page as text and "10", then hands it to
     * executeTask. Only sign 1 shows the progress indicator; refresh and search pass 2 and rely on
     * the swipe indicator. For example, page 4 is sent as "4".
     */
    private void getData(int sign, String con) {
        LiveApi api = new LiveApi(con, "3", page + "", "10");
        executeTask(api);
        if (sign == 1) {
            showProgress();
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvOuts.setLayoutManager(manager);
        // BOTH lets the user pull at either end, and the listener below tells the two directions
        // apart.
        srlLive.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlLive.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    getData(2, condition);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The page is advanced before the request so that onResponse sees a page above
                    // 1 and appends.
                    page++;
                    getData(2, condition);
                }
            }
        });
        rvOuts.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // The position indexes the adapter's current data, so that data must match what is
                // shown.
                intent.putExtra("id", mAdapter.getData().get(position).getVideoId());
                // The "type" extra is the same value this fragment passes to LiveApi in getData.
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // The progress and refresh indicators are cleared for every response, even those with
        // another identifier.
        hideProgress();
        srlLive.setRefreshing(false);
        if (identifier == ApiCode.LIVE) {
            LiveResponse lives = (LiveResponse) response;
            if (lives.getCode() == 0) {
                // On page 1 the whole list is replaced, and the response list is stored as it is,
                // even when it is null.
                if (page == 1) {
                    live = lives.getData();
                } else {
                    // An empty or null later page shows "no more data" and steps page back, so the
                    // next bottom pull asks for the same page again.
                    if (lives.getData() != null && lives.getData().size() > 0) {
                        if (live == null) {
                            live = new ArrayList<>();
                        }
                        live.addAll(lives.getData());
                    } else {
                        showToast("没有更多数据");
                        page--;
                    }
                }

                // The adapter gets the whole accumulated list each time, not just the new page.
                mAdapter.setNewData(live);
            } else {
                // After a non-zero code the page steps back but never below 1. For example, a
                // failed request for page 3 leaves page at 2, so the next bottom pull asks for
                // page 3 again, while a failed page 1 stays at 1.
                page = Math.max(1, page - 1);
            }
        }
    }


    /**
     * Inflates view_live_headview with a null parent, so layout params set on its root in XML are
     * not applied.
     */
    private View headView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_live_headview, null);
        return view;
    }

    @OnClick({ R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                page = 1;
                // The condition is kept so that later pulls in either direction repeat the same
                // search.
                condition = etSearch.getText().toString();
                getData(2, condition);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        condition  ="";
        initData();
    }
}
