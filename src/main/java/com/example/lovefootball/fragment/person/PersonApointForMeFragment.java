/*
 * Lists appointment matches aimed at the current user, page by page, and opens the apply screen
 * for a tapped match. onCreateView binds the views, and initView builds the list, the click
 * handling and the swipe handling. init then sends the request for the current page with the
 * stored token. Swipes set or advance the shared page and call init again, and onResponse replaces
 * the list on page 1 or appends later pages before giving it to the adapter along with setFrom(3).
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.AppointApplyActivity;
import com.example.lovefootball.adapter.game.AppointGameAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.network.me.PersonAppointFormeApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonApointForMeFragment extends AuthFragment {
    @BindView(R.id.rv_appoint_forme)
    RecyclerView rvAppointForme;
    @BindView(R.id.srl_person_appoint_forme)
    SwipyRefreshLayout srlPersonAppointForme;
    /**
     * Holds the rows gathered across pages; it is replaced by the server's list on page 1.
     */
    private List<AppointGame> list ;
    private AppointGameAdapter mAdapter;
    /**
     * A 1-based page number shared by the swipe handler and the response handler.
     */
    private  int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_appoint_me,container,false);
        ButterKnife.bind(this,view);
        // initView must run first, because it creates the adapter and the list that the response
        // from init fills.
        initView();
        init();
        return view;
    }

    private void init() {
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();
        // The page is sent as a string, so page 2 goes out as "2".
        PersonAppointFormeApi api = new PersonAppointFormeApi(""+page,token);
        executeTask(api);
        showProgress();
    }

    private void initView() {
        LinearLayoutManager manager  = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvAppointForme.setLayoutManager(manager);
        list = new ArrayList<>();
        mAdapter = new AppointGameAdapter();
        rvAppointForme.setAdapter(mAdapter);
        rvAppointForme.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AppointApplyActivity.class);
                // The id comes from the adapter's current data at that position.
                intent.putExtra("id",mAdapter.getData().get(position).getAppointMatchId());
                startActivity(intent);
            }
        });
        // 下拉 刷新
        srlPersonAppointForme.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlPersonAppointForme.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top swipe returns to page 1 so its response replaces the list, and a bottom
                // swipe moves to the next page so its rows are appended. For example, with pages 1
                // and 2 loaded, a pull-up asks for "3".
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    page =1;
                    init();
                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    page ++;
                    init();
                }
            }
        });
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Both loading indicators are cleared for any response, before the identifier is checked.
        hideProgress();
        srlPersonAppointForme.setRefreshing(false);
        if (ApiCode.PERSON_APPOINT_FORME == identifier){
            AppointGameResponse games = (AppointGameResponse) response;
            if (games.getCode() == 1){
                // On page 1 the server list replaces the current one as it is. On a later page, a
                // null or empty result only shows the no-more-data toast, and page keeps its
                // advanced value.
                if (page == 1){
                    list = games.getData();
                }else if (games.getData() != null&& games.getData().size()>0){
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(games.getData());
                }else {
                    showToast("没有更多数据");
                }
                mAdapter.setNewData(list);
                // The adapter gets the value 3 after each successful load, once the new data is
                // set.
                mAdapter.setFrom(3);
            }else {
                // Any code other than 1 shows the server message and leaves the adapter as it was.
                showToast(games.getMsg());
            }
        }

    }
}
