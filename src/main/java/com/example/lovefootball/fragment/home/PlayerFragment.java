/*
 * Lists players in pages of 10, filtered by the text in the search box, with pull-down to reload
 * and pull-up to fetch the next page. init reads the auth state and token once, then sets up the
 * adapter, the row click and the refresh listener. initData then sends PlayerApi for the current
 * page and search text, and onResponse merges the reply into list. The page field is shared by the
 * refresh listener, the search button, initData and onResponse, and it must be set before each
 * request. Tapping a row opens PersonDetailActivity with that player's user id.
 */
package com.example.lovefootball.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.adapter.home.PlayerAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.network.home.PlayerApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员
 */

public class PlayerFragment extends AuthFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_player)
    ListView lvPlayer;
    @BindView(R.id.srl_player)
    SwipyRefreshLayout srlPlayer;
    /**
     * Auth state read once in init, with 2 mapped to 0 and other values kept; it is sent with
     * every request.
     */
    private int state;
    private List<Player> list;
    /**
     * Token read once in init and reused by every request from this view.
     */
    private String token;
    private PlayerAdapter mAdapter;
    /**
     * One-based page index; onResponse compares it with 1 to choose between replacing and
     * appending.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_player, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void init() {
        AuthHelper authHelper = new AuthHelper(getActivity());
        state = authHelper.getState();
        if (state == 2) {
            state = 0;
        }
        // getAuthInfo() is dereferenced directly, so it must return an object here.
        token = authHelper.getAuthInfo().getToken();
        mAdapter = new PlayerAdapter(getActivity(), R.layout.item_home_player);
        lvPlayer.setAdapter(mAdapter);
        list = new ArrayList<>();
        lvPlayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the player from the adapter's data by position, so the adapter must hold
                // the list currently shown.
                String userId = mAdapter.getData().get(position).getAppuserId();
                Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);

            }
        });
        srlPlayer.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPlayer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    initData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Pull-up asks for the next page; its reply is appended in onResponse.
                    page++;
                    initData();
                }
            }
        });

    }

    private void initData() {
        // The arguments are the state, an empty second field, the page, a page size of 10, the
        // token and the search text, all as strings. The search text is read when the request is
        // sent, so a pull-up uses whatever is typed at that moment.
        PlayerApi api = new PlayerApi(state + "", "", page + "", "10", token, etSearch.getText().toString());
        executeTask(api);
        showProgress();
    }


    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        // A new search starts again at page 1.
        page = 1;
        initData();
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        srlPlayer.setRefreshing(false);
        // Only replies tagged ApiCode.LIST are handled here, although the progress and refresh
        // indicators are cleared for any reply.
        if (ApiCode.LIST == identifier) {
            PlayerResponse res = (PlayerResponse) response;
            if (res.getCode() == 1) {
                if (page == 1) {
                    // Page 1 replaces the list with the server's data, which may be null; the null
                    // check below covers appending after that.
                    list = res.getData();
                } else {
                    if (res.getData() != null && res.getData().size() > 0) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getData());
                    } else {
                        // An empty later page leaves the list as it was and only shows a notice.
                        showToast("没有更多数据");
                    }
                }
                mAdapter.setData(list);
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
