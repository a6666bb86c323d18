/*
 * Shows the signed-in user's teams in a paged, swipe-refreshable list whose title, right button
 * and tap action depend on the "from" extra. onCreate sets up the mode and requests page 1.
 * onResponse fills or extends the adapter. A tapped team either opens its details, goes to a game
 * screen for a result, or is sent straight in an appointment application. A successful child
 * screen or application ends this screen with RESULT_OK.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.swipy.SwipyRefreshLayout;
import com.example.base.swipy.SwipyRefreshLayoutDirection;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.game.ChoiceActivity;
import com.example.lovefootball.activity.home.CreateGameActivity;
import com.example.lovefootball.activity.home.CreateTeamActivity;
import com.example.lovefootball.adapter.home.NewTeamAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointApplyResponse;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.network.game.AppointApplyApi;
import com.example.lovefootball.network.home.TeamApi;

import java.util.ArrayList;
import java.util.List;

public class MineTeamActivity extends AuthActivity {
	@BindView(R.id.tv_title_text)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.rv_mine_team)
	RecyclerView rvTeam;
	@BindView(R.id.srl_player)
	SwipyRefreshLayout srlPlayer;
	
	
	/**
	 * Teams from all loaded pages; replaced on page 1, appended to on later pages.
	 */
	private List<Team> teams;
	private NewTeamAdapter mAdapter;
	/**
	 * Next page to request, starting at 1; a top swipe or a created team resets it, a bottom swipe
	 * increments it.
	 */
	private	int page = 1;
	private String word = "";
	
	/**
	 * Set only in mode "1" and forwarded to ChoiceActivity with the chosen team; null otherwise.
	 */
	private NormalGame game;
	// 约战
	private AppointGame mAppointGame;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_mineteam);
		ButterKnife.bind(this);
		initView();
		initData(word);
		
	}

	/**
	 * Requests 10 teams for the current page; the reply arrives asynchronously in onResponse as
	 * identifier 1019, which hides this progress.
	 */
	private void initData(String word) {
		TeamApi api = new TeamApi("1", page + "", "10", getAuthData().getToken(), word, "1");
		
		executeTask(api);
		showProgress();
	}

	private void initView() {
		// Modes "1", "3" and "4" pick a team for a game and hide the right button; "2" browses own
		// teams with a create button; any other value keeps the layout's title.
		String from = getIntent().getStringExtra("from");
		if ("1".equals(from)) {
			tvTitle.setText("选择球队");
			tvTitleRight.setVisibility(View.INVISIBLE);
			game = (NormalGame) getIntent().getSerializableExtra("game");
		}else if ("2".equals(from)) {
			tvTitle.setText("我的球队");
			tvTitleRight.setText("创建");
			tvTitleRight.setVisibility(View.VISIBLE);
		}else if ("3".equals(from)) {
			tvTitle.setText("选择球队");
			tvTitleRight.setVisibility(View.INVISIBLE);
		}else if ("4".equals(from)) {
			mAppointGame = (AppointGame) getIntent().getSerializableExtra("appointGame");
			tvTitle.setText("选择球队");
			tvTitleRight.setVisibility(View.INVISIBLE);
		}
		
		mAdapter = new NewTeamAdapter();
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvTeam.setLayoutManager(manager);
		rvTeam.setAdapter(mAdapter);
		rvTeam.addOnItemTouchListener(new OnItemClickListener() {

			@Override
			public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				// Mode "2" only opens the team's details; modes "1" and "3" use request code 1 so
				// a successful child result also closes this screen.
				if ("2".equals(from)) {
					Intent intent = new Intent(MineTeamActivity.this, MyTeamActivity.class);
					intent.putExtra("teamId", mAdapter.getItem(i).getTeamId());
					startActivity(intent);
				}else if ("1".equals(from)) {
					Intent intent = new Intent(MineTeamActivity.this, ChoiceActivity.class);
					intent.putExtra("game", game);
					intent.putExtra("teamId", mAdapter.getItem(i).getTeamId());
					startActivityForResult(intent, 1);
				}else if ("3".equals(from)) {
					Intent intent = new Intent(MineTeamActivity.this, CreateGameActivity.class);
					intent.putExtra("teamId", mAdapter.getItem(i).getTeamId());
					startActivityForResult(intent, 1);
				}else if ("4".equals(from)) {
					// Stays on this screen; the reply comes back as identifier 1022 and closes it
					// with RESULT_OK on success.
					AppointApplyApi api = new AppointApplyApi(mAppointGame.getAppointMatchId(),
							getAuthData().getToken(), mAdapter.getItem(i).getTeamId());
					executeTask(api);
					showProgress();
				}
			}
		});
		
		srlPlayer.setDirection(SwipyRefreshLayoutDirection.BOTH);
		srlPlayer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
				if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
					page = 1;
					initData(word);
				}else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
					// Example: with pages 1 and 2 loaded, a pull-up sets page to 3 and requests
					// it; a pull-down sets it to 1 and the reply replaces the list.
					++page;
					initData(word);
				}
			}
		});
	}

	@OnClick({R.id.ll_title_left, R.id.ll_title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_title_left:
				finish();
				break;
			case R.id.ll_title_right:
				Intent intent = new Intent(this, CreateTeamActivity.class);
				// Request code 2 makes a successful creation reload the list from page 1.
				startActivityForResult(intent, 2);
				break;
		}
	}
	
	@Override
	public void onResponse(int identifier, Object response) {
		super.onResponse(identifier, response);
		// Runs for every reply, failures included, so neither the dialog nor the swipe spinner
		// stays visible.
		hideProgress();
		srlPlayer.setRefreshing(false);
		if (ApiCode.TEAM_LIST == identifier) {
			TeamResponse res = (TeamResponse) response;
			if (res.getCode() == 1) {
				// Later pages append only non-empty results; an empty page just shows a
				// no-more-data toast and the adapter gets the unchanged list.
				if (page == 1) {
					teams = res.getData();
				}else {
					if (res.getData() != null && res.getData().size() > 0) {
						if (teams == null) {
							teams = new ArrayList<>();
						}
						teams.addAll(res.getData());
					}else {
						showToast("沒有更多数据");
						page--;
					}
				}
				mAdapter.setNewData(teams);
			}else {
				showToast(res.getMsg());
				page = Math.max(1, page - 1);
			}
		}else if (ApiCode.APPOINT_APPLY == identifier) {
			AppointApplyResponse res = (AppointApplyResponse) response;
			if (res.getCode() == 1) {
		        setResult(RESULT_OK);
				finish();
			}else {
				showToast(res.getMsg());
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from a team picked in mode "1" or "3"; passing RESULT_OK upward
		// lets this screen's caller finish its flow too.
		if (1 == requestCode && RESULT_OK == resultCode) {
		        setResult(RESULT_OK);
		        finish();
		    }
		    else if (2 == requestCode && RESULT_OK == resultCode) {
		        // 创建球队成功后重新加载
		        page = 1;
				word = "";
				initData(word);
		    }
	}
}
