/*
 * Shows one team's details: a header with icon, name and area, plus two tabs that swap a
 * player-list fragment and a team-info fragment in one container. onCreate reads the team id from
 * the "teamId" extra. It builds both fragments with that id, shows the players tab and requests
 * the header details. onResponse fills the header from the identifier 1027 reply. The apply button
 * sends a join request when the user is logged in and reports the 1028 reply as a toast.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.person.TeamMeansFragment;
import com.example.lovefootball.fragment.person.TeamPlayerFragment;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.network.home.ApplyTeamApi;
import com.example.lovefootball.network.home.TeamDetailApi;
import com.example.lovefootball.util.CircleTransformation;

public class MyTeamActivity extends AuthActivity {
	@BindView(R.id.tv_title_text) TextView tvTitle;
	@BindView(R.id.tl_team_detail) TabLayout tlTeamDetail;

	@BindView(R.id.iv_person_sign) ImageView ivPersonSign;
	@BindView(R.id.iv_person_name) TextView tvName;
	@BindView(R.id.tv_area) TextView tvArea;
	
	/**
	 * Created once and reused, so switching tabs swaps the same two instances; index 0 is players,
	 * 1 is info.
	 */
	private	Fragment[] fragments = new Fragment[2];
	private	String teamID;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_my_team);
		ButterKnife.bind(this);
		init();
		initData();
		
	}

	private void initData() {
		TeamDetailApi api = new TeamDetailApi(teamID, getAuthData().getToken());
		executeTask(api);
		showProgress();
	}

	private void init() {
		tvTitle.setText("球队详情");
		// Must be read before the fragments and the detail request are built, since both take it;
		// a missing extra gives null.
		teamID = getIntent().getStringExtra("teamId");
		
		fragments[0] = TeamPlayerFragment.newInstance(teamID);
		fragments[1] = TeamMeansFragment.newInstance(teamID);
		
		// The players fragment is shown first; the tab listener is added after the tabs, so adding
		// them does not trigger another replace.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_team_container, fragments[0]).commit();
		
		tlTeamDetail.addTab(tlTeamDetail.newTab().setText("球队球员"));
		tlTeamDetail.addTab(tlTeamDetail.newTab().setText("球队资料"));
		
		tlTeamDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Fragment fragment = null;
				// Tabs are matched by label, so these strings must equal the ones given to setText
				// above.
				if ("球队球员".equals(tab.getText())) {
					fragment = fragments[0];
				}else if ("球队资料".equals(tab.getText())) {
					fragment = fragments[1];
				}
				
				if (fragment != null) {
					getSupportFragmentManager().beginTransaction().replace(R.id.fl_team_container, fragment).commit();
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

	@OnClick({R.id.ll_title_left, R.id.tv_apply})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_apply:
				apply();
				break;
			case R.id.ll_title_left:
				finish();
				break;
		}
	}
	
	private void apply() {
		if (isLogin()){
			ApplyTeamApi api = new ApplyTeamApi(teamID,getAuthData().getToken());
			executeTask(api);
			showProgress();
		}else
			showToast("请先登陆");
	}
	
	@Override
	public void onResponse(int identifier, Object responseBody) {
		super.onResponse(identifier, responseBody);
		hideProgress();
		if (ApiCode.APPLY_TEAM == identifier){
			JsonResponse res = (JsonResponse)responseBody;
			if (res.getCode() == 1){
				showToast("申请成功，等待审核");
			}else {
				showToast(res.getMsg());
			}
		}else if (ApiCode.TEAM_DETAIL == identifier){
			TeamDetailResponse res = (TeamDetailResponse) responseBody;
			// Only a successful reply with data updates the header; otherwise it keeps its layout
			// defaults with no message.
			if (res.getCode() == 1 && res.getData() != null){
				// The icon path is appended to a fixed server base and drawn as a circle, with a
				// default image if loading fails.
				Glide.with(this).load("http://app-server.example:5001" + res.getData().getIcon())
						.transform(new BitmapTransformation[]{new CircleTransformation(this)}).error(R.mipmap.ic_home_circle_default_true).into(ivPersonSign);
				tvName.setText(toStr(res.getData().getName()));
				// Province and city are joined with no separator.
				String area = res.getData().getProvince() + res.getData().getCity();
				tvArea.setText(toStr(area));
			}
		}
	}
	
}
