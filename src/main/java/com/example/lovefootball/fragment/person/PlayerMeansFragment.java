/*
 * Shows one player's profile as labelled text lines. newInstance stores the user id under the
 * "flag" argument. onCreateView inflates and binds the layout, then initData sends a player-detail
 * request built from that id and the saved login token. The reply comes back through onResponse:
 * for a player-detail reply with code 1, it writes each field into its text view. textOrEmpty puts
 * an empty string in place of any value that TextUtils.isNull flags.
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
import com.example.lovefootball.adapter.person.PlayerInfoAdapter;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerDetailResponse;
import com.example.lovefootball.network.home.PlayerDetailApi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.TextUtils;
import com.example.lovefootball.view.MyListview;

import java.util.Locale;

/**
 * 个人主页：球员信息
 */
public class PlayerMeansFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别
    @BindView(R.id.tv_height)
    TextView tvHeight;//身高
    @BindView(R.id.tv_weight)
    TextView tvWeight;//体重
    @BindView(R.id.tv_position)
    TextView tvPosition;//所属位置
    @BindView(R.id.tv_area)
    TextView tvArea;//所属区域
    @BindView(R.id.tv_brief_player)
    TextView tvBrief;//球员简介
    @BindView(R.id.tv_birthday)
    TextView tvBirth;//出生日期
    @BindView(R.id.tv_num)
    TextView tvNum;//球衣号码
    @BindView(R.id.tv_team)
    TextView tvTeam;//所属球队

    @BindView(R.id.mlv_player_introduce)
    MyListview lvInfo;//球员介绍
    private PlayerInfoAdapter mAdapter;
    private String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_person_player_detail,container,false);
        // Views are bound before the request goes out, since onResponse writes to these fields
        // when the reply arrives.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    /**
     * The id goes under the key "flag", which initData reads back. A fragment made without this
     * factory has no arguments, and getArguments() would return null there.
     */
    public static PlayerMeansFragment newInstance(String param1) {
        PlayerMeansFragment fragment = new PlayerMeansFragment();
        Bundle args = new Bundle();
        args.putString("flag", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData(){
        userId=getArguments().getString("flag");
        // The token comes from the stored login info and is sent along with the user id.
        String token = new AuthHelper(getActivity()).getAuthInfo().getToken();
        PlayerDetailApi api=new PlayerDetailApi(userId,token);
        executeTask(api);
    }

    @Override
    public void onResponse(int identifier, Object response) {
        super.onResponse(identifier, response);
        // The progress indicator is hidden for every reply, before the identifier is checked.
        hideProgress();
        // Replies for other requests are left to the base class and change nothing here.
        if (ApiCode.PLAYER_DETAIL == identifier) {
            PlayerDetailResponse res = (PlayerDetailResponse) response;
            // Only code 1 fills the views; any other code leaves the earlier text in place.
            if(res.getCode()==1){
                tvName.setText(String.format(Locale.CHINA,"姓        名：%s",textOrEmpty(res.getData().getName())));
                tvSex.setText(String.format(Locale.CHINA,"性        别：%s",textOrEmpty(res.getData().getSex())));
                // The unit is added even when the value is empty, so a missing height reads "身
                // 高： cm".
                tvHeight.setText(String.format(Locale.CHINA,"身        高：%s cm",textOrEmpty(res.getData().getHeight())));
                tvWeight.setText(String.format(Locale.CHINA,"体        重：%s kg",textOrEmpty(res.getData().getWeight())));
                tvBirth.setText(String.format(Locale.CHINA,"出生日期：%s",textOrEmpty(res.getData().getBirthday())));
                tvNum.setText(String.format(Locale.CHINA,"球衣号码：%s",textOrEmpty(res.getData().getNo())));
                tvPosition.setText(String.format(Locale.CHINA,"所属位置：%s",textOrEmpty(res.getData().getPosition())));
                // Each of the three parts is checked, so a missing part is left out of the text.
                tvArea.setText(String.format(Locale.CHINA,"所属区域：%s",textOrEmpty(res.getData().getProvince())+textOrEmpty(res.getData().getCity())+textOrEmpty(res.getData().getCounty())));
                String teamName=textOrEmpty(res.getData().getTeamName());
                // textOrEmpty maps null to "", so an absent team name falls through to the "not yet in
                // a team" text.
                if(TextUtils.isNull(teamName)){
                    tvTeam.setText("所属球队：暂未加入球队");
                }else {
                    tvTeam.setText(String.format(Locale.CHINA,"所属球队：%s",teamName));
                }

                // The introduction is shown alone, with no label before it.
                tvBrief.setText(String.format(Locale.CHINA,"%s",textOrEmpty(res.getData().getIntroduction())));
            }
        }
    }


    /**
     * Returns content unchanged unless TextUtils.isNull flags it, in which case it returns "".
     */
    private String textOrEmpty(String content){
        String text="";
        if(!TextUtils.isNull(content)){
            text=content;
        }
        return  text;
    }
}
