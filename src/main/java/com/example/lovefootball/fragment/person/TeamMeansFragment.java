/*
 * Shows a team's details as labelled text. newInstance stores the team id under the "flag"
 * argument. onCreateView binds the views and calls init, which sends a team-detail request with
 * the saved login token and shows a progress indicator. onResponse hides the indicator and, for a
 * team-detail reply with code 1, writes name, area, creation time, member count, kits and
 * introduction into the seven views.
 */
package com.example.lovefootball.fragment.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.network.home.TeamDetailApi;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

/**
 * 球队信息
 */
public class TeamMeansFragment extends BaseFragment {
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_team_area)
    TextView tvTeamArea;
    @BindView(R.id.tv_team_create_time)
    TextView tvTeamCreateTime;
    @BindView(R.id.tv_team_count)
    TextView tvTeamCount;
    @BindView(R.id.tv_home_cloth)
    TextView tvHomeCloth;
    @BindView(R.id.tv_away_cloth)
    TextView tvAwayCloth;
    @BindView(R.id.tv_team_brief)
    TextView tvTeamBrief;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_person_team_means,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init(){

        // The id was stored under "flag" by newInstance; without it, getArguments() returns null.
        String teamId=getArguments().getString("flag");
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();

        TeamDetailApi api=new TeamDetailApi(teamId,token);
        executeTask(api);
        // The indicator shown here is hidden in onResponse when the reply arrives.
        showProgress();
    }

    public static TeamMeansFragment newInstance(String param1) {
        TeamMeansFragment fragment = new TeamMeansFragment();
        Bundle args = new Bundle();
        args.putString("flag", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        hideProgress();
        if (ApiCode.TEAM_DETAIL == identifier) {
            TeamDetailResponse res = (TeamDetailResponse) response;
            // Replies with any code other than 1 leave the views as they were.
            if(res.getCode()==1){
                tvTeamName.setText(String.format(Locale.CHINA,"球队名称：%s",toStr(res.getData().getName())));
                tvTeamCreateTime.setText(String.format(Locale.CHINA,"注册时间：%s",toStr(res.getData().getCreatime())));
                // If toStr yields "11", the line reads "球队队员：11人".
                tvTeamCount.setText(String.format(Locale.CHINA,"球队队员：%s人",toStr(res.getData().getPlayersCount())));
                tvTeamBrief.setText(String.format(Locale.CHINA,"%s",toStr(res.getData().getIntroduce())));
                // Province and city are joined with no separator between them.
                tvTeamArea.setText(String.format(Locale.CHINA,"球队区域：%s",toStr(res.getData().getProvince())+toStr(res.getData().getCity())));

                // The jacket, pants and socks values are joined with "/", so red, white and blue
                // give "red/white/blue".
                String home=res.getData().getHomeJacket()+"/"+res.getData().getHomePants()+"/"+res.getData().getHomeSocks();
                tvHomeCloth.setText(String.format(Locale.CHINA,"主场队服：%s",home));

                String away=res.getData().getAwayJacket()+"/"+res.getData().getAwayPants()+"/"+res.getData().getAwaySocks();
                tvAwayCloth.setText(String.format(Locale.CHINA,"客场队服：%s",away));
            }
        }
    }
}
