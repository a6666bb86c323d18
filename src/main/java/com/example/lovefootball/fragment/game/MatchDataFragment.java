/*
 * Shows a match's data tab, where a radio group switches among three panels: score, shooter and
 * rules. The shooter panel's list is filled from a player-bank request for the match id that
 * newInstance stores in the arguments. onCreate reads that id, and onCreateView binds the views,
 * wires the radio group and adapter, then starts the request. onResponse hides the progress
 * indicator and passes the data to the adapter only when the response carries code 1.
 */
package com.example.lovefootball.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lovefootball.R;
import com.example.lovefootball.adapter.game.PlayerBankAdapter;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.PlayerBankResponse;
import com.example.lovefootball.network.game.PlayerBankApi;

/**
 * 比赛界面--->数据
 */

public class MatchDataFragment extends AuthFragment implements RadioGroup.OnCheckedChangeListener{
    /**
     * The three LinearLayout panels below are shown one at a time, chosen by the checked button of
     * this group in onCheckedChanged.
     */
    @BindView(R.id.rg_check)
    RadioGroup rgData;

    @BindView(R.id.ll_score)
    LinearLayout llScore;

    @BindView(R.id.ll_shooter)
    LinearLayout llShooter;

    @BindView(R.id.ll_rules)
    LinearLayout llRule;

    @BindView(R.id.rv_shooter_list)
    RecyclerView rvShooter;

    /**
     * newInstance and onCreate share this key; if they used different keys, matchId would stay
     * null.
     */
    private static final String ARG_PARAM1 = "id";

    /**
     * Stays null when the fragment was built without arguments; it is sent unchanged to
     * PlayerBankApi.
     */
    private String matchId;
    private PlayerBankAdapter mAdapter;

    public MatchDataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_data, container, false);
        // Binding must come before init, because init dereferences the bound fields.
        ButterKnife.bind(this, view);
        // init runs before the request is started, so mAdapter is already set when onResponse uses
        // it.
        init();
        initData();
        return view;
    }

    private void initData(){
        PlayerBankApi api = new PlayerBankApi(matchId);
        executeTask(api);
        // The indicator shown here is cleared by hideProgress in onResponse.
        showProgress();
    }

    public static MatchDataFragment newInstance(String param1) {
        MatchDataFragment fragment = new MatchDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    private void init() {
        rgData.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check reaches onCheckedChanged and makes the
        // shooter panel the starting view with the other two hidden.
        rgData.check(R.id.rb_shooter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvShooter.setLayoutManager(manager);
        mAdapter = new PlayerBankAdapter();
        rvShooter.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch leaves exactly one panel visible; any other id leaves all visibility
        // unchanged.
        if (checkedId == R.id.rb_score) {
            llScore.setVisibility(View.VISIBLE);
            llRule.setVisibility(View.GONE);
            llShooter.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_shooter) {
            llScore.setVisibility(View.GONE);
            llRule.setVisibility(View.GONE);
            llShooter.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_rules) {
            llScore.setVisibility(View.GONE);
            llRule.setVisibility(View.VISIBLE);
            llShooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // Runs for every identifier, so a response to any request clears the indicator.
        hideProgress();
        if (ApiCode.PLAYER_BANK == identifier){
            PlayerBankResponse res = (PlayerBankResponse) response;
            // Only code 1 replaces the adapter data; any other code keeps the list already shown.
            if (res.getCode() == 1){
                mAdapter.setNewData(res.getData());
            }
        }
    }
}
