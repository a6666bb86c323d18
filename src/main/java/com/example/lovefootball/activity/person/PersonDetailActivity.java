/*
 * Shows another player's detail page for the id passed in the launching intent under "userId".
 * init() reads that id, puts a PlayerMeansFragment for it into the container and sets up a single
 * tab. initData() then requests the player detail with the current token. onResponse handles
 * identify 1026 and fills the photo, the team badge, the name, the age and area line, and the view
 * count. onCreate must call init before initData, because the request is built from the userId
 * that init sets.
 */
package com.example.lovefootball.activity.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.person.PlayerMeansFragment;
import com.example.lovefootball.model.api.home.PlayerDetailResponse;
import com.example.lovefootball.network.home.PlayerDetailApi;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;

/*
 * 球员详情
 */

public class PersonDetailActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_team_sign)
    ImageView ivTeamSign;
    @BindView(R.id.iv_person_sign)
    ImageView ivPerson;
    @BindView(R.id.tl_player)
    TabLayout tabLayout;
    /**
     * Holds one fragment. Both branches of the tab listener pick index 0, so every tab shows the
     * same fragment.
     */
    private Fragment[] fragments = new Fragment[1];
    @BindView(R.id.iv_person_name)
    TextView tvName;
    @BindView(R.id.tv_context)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_player_detail);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        String token = getAuthData().getToken();
        PlayerDetailApi api = new PlayerDetailApi(userId, token);
        executeTask(api);
        showProgress();
    }

    private void init() {
        // If the extra is missing, userId is null, and that null is passed unchanged to the
        // fragment and to PlayerDetailApi.
        userId = getIntent().getStringExtra("userId");
        fragments[0] = PlayerMeansFragment.newInstance(userId);
        tvTitle.setText("球员详情");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container, fragments[0]).commit();
        // The team badge starts as the circular app launcher icon until a successful response
        // replaces it.
        Glide.with(this).load(R.mipmap.app_launcher).transform(new CircleTransformation(this)).into(ivTeamSign);
        tabLayout.addTab(tabLayout.newTab().setText("基本资料"));
        // Only the "基本资料" tab exists, so any selection replaces the container with fragments[0]
        // again.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                if ("动态".equals(tab.getText())) {
                    fragment = fragments[0];
                } else {
                    fragment = fragments[0];
                }
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container, fragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResponse(int identify, Object response) {
        super.onResponse(identify, response);
        hideProgress();
        // Only identify 1026 with code 1 updates the views; any other reply only hides the
        // progress indicator.
        if (ApiCode.PLAYER_DETAIL == identify) {
            PlayerDetailResponse playerDetailResponse = (PlayerDetailResponse) response;
            if (playerDetailResponse.getCode() == 1) {
                Glide.with(this).load("http://img-host.example:5001" + playerDetailResponse.getData().getIcon()).error(R.mipmap.ic_game_default).into(ivPerson);
                Glide.with(this).load("http://img-host.example:5001" + playerDetailResponse.getData().getTeamIcon()).transform(new CircleTransformation(this)).error(R.mipmap.ic_circle_default).into(ivTeamSign);
                String name = playerDetailResponse.getData().getName();
                // A null or empty name is shown as empty text.
                if (TextUtils.isNull(name)) {
                    tvName.setText("");
                } else {
                    tvName.setText(name);
                }
                String age = playerDetailResponse.getData().getAge();    //30
                // The location parts are joined with "-". With an age the line reads like
                // "30/北京-北京-西城区"; without an age only the area is shown.
                String area = playerDetailResponse.getData().getProvince() + "-" + playerDetailResponse.getData().getCity() + "-" + playerDetailResponse.getData().getCounty();   //北京-北京-西城区
                if (TextUtils.isNull(age)) {
                    tvContent.setText(area);
                } else {
                    String content = age + "/" + area;
                    tvContent.setText(content);
                }
                // Appending "" turns the count into text whatever its type, so setText never
                // treats it as a resource id.
                String num = playerDetailResponse.getData().getScanCount() + "";
                tvCount.setText(num);

            }
        }

    }


}
