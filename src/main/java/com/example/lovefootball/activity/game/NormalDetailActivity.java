/*
 * Shows the header of one regular match taken from the intent, swaps four tab fragments below it,
 * and handles the team's application to join. onCreate binds views, then initHead reads the
 * serialized NormalGame and places the first tab's fragment, init builds the tab bar, and
 * initAdmin sends IsAdminApi, whose code-1 reply onResponse records in isAdmin. Tapping the state
 * label reads the game's status and applyStatus to choose between a toast and opening
 * MineTeamActivity. A successful return from that screen marks the application as pending and sets
 * RESULT_OK for the caller.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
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
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.game.MatchBriefFragment;
import com.example.lovefootball.fragment.game.MatchDataFragment;
import com.example.lovefootball.fragment.game.MatchFragment;
import com.example.lovefootball.fragment.game.MatchTeamFragment;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.IsAdminApi;
import com.example.lovefootball.util.CircleTransformation;

import java.util.Locale;

public class NormalDetailActivity extends AuthActivity {

    @BindView(R.id.iv_game_image)
    ImageView ivGameImage;
    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.tv_match_area)
    TextView tvMatchArea;
    @BindView(R.id.tv_match_time)
    TextView tvMatchTime;
    @BindView(R.id.tv_match_organizer)
    TextView tvMatchOrg;
    @BindView(R.id.tv_match_state)
    TextView tvState;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tl_normal_game)
    TabLayout tlNormalGame;

    private Fragment[] fragments = new Fragment[]{new MatchTeamFragment(), new MatchFragment(), new MatchDataFragment(), new MatchBriefFragment()};

    private NormalGame game;
    /**
     * Stays 0 until the reply with identifier 1048 arrives with code 1; onClick opens the team
     * chooser only when it is 1, so a tap before that reply is refused.
     */
    private int isAdmin = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_normal_detail);
        ButterKnife.bind(this);
        // initHead runs first because it sets game, which the tab listener and onClick both read.
        initHead();
        init();
        initAdmin();
    }

    private void initAdmin() {
        // getAuthData comes from AuthActivity; its token is the only input of this request.
        IsAdminApi adminApi = new IsAdminApi(getAuthData().getToken());
        executeTask(adminApi);
    }

    private void initHead() {
        game = (NormalGame) getIntent().getSerializableExtra("game");
        // The tab listener is added only after the tabs exist, so the first tab never fires
        // onTabSelected; its fragment is therefore placed here directly.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_game_normal, MatchTeamFragment.newInstance(game.getRegularMatchId())).commit();
        Glide.with(this).load("http://football.example:5001" + game.getIcon())
                .transform(new CircleTransformation(this)).error(R.mipmap.ic_circle_default)
                .into(ivGameImage);
        tvMatchName.setText(game.getTitle());
        // The three parts are joined with hyphens; a null part appears as the text "null".
        String area = game.getProvince() + "-" + game.getCity() + "-" + game.getCountry();
        tvMatchArea.setText(area);
        String time = game.getStartTime();
        tvMatchTime.setText(String.format(Locale.CHINA, "比赛时间：%s", time));
        tvMatchOrg.setText(String.format(Locale.CHINA, "主办方：%s", game.getSponsor()));

        // The label is set only for status -1 or 1, so any other status keeps the layout's default
        // text. With status 1, applyStatus 2 and -1 show the same text, and any other applyStatus
        // leaves the label unchanged.
        int stateOver = game.getStatus();
        int applyState = game.getApplyStatus();

        if (stateOver == -1) {
            tvState.setText("已结束");
        } else {
            if (stateOver == 1) {
                if (applyState == 1) {
                    tvState.setText("已同意");
                } else if (applyState == 0) {
                    tvState.setText("审核中");
                } else if (applyState == 2) {
                    tvState.setText("申请报名");
                } else if (applyState == -1) {
                    tvState.setText("申请报名");
                }
            }
        }
    }

    private void init() {
        tvTitle.setText("赛事详情");
        tlNormalGame.addTab(tlNormalGame.newTab().setText("球队"));
        tlNormalGame.addTab(tlNormalGame.newTab().setText("比赛"));
        tlNormalGame.addTab(tlNormalGame.newTab().setText("数据"));
        tlNormalGame.addTab(tlNormalGame.newTab().setText("简介"));
        tlNormalGame.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their text, so these strings must equal those given in init;
                // each selection builds a new fragment rather than reusing one.
                Fragment fragment = null;
                if ("球队".equals(tab.getText().toString())) {
                    fragment = MatchTeamFragment.newInstance(game.getRegularMatchId());
                } else if ("比赛".equals(tab.getText().toString())) {
                    fragment = MatchFragment.newInstance(game.getRegularMatchId());
                } else if ("数据".equals(tab.getText().toString())) {
                    fragment = MatchDataFragment.newInstance(game.getRegularMatchId());
                } else if ("简介".equals(tab.getText().toString())) {
                    // Only this tab receives the introduction text; the other three take the
                    // regular match id.
                    fragment = MatchBriefFragment.newInstance(game.getIntroduction());
                }
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_game_normal, fragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again keeps the fragment already shown.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick({R.id.ll_title_left, R.id.tv_match_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_match_state:
                int stateOver = game.getStatus();
                int stateApply = game.getApplyStatus();
                String matchId = game.getRegularMatchId();
                // Unlike the label, the tap checks status only against -1, so every other status
                // falls through to the applyStatus checks.
                if (stateOver == -1) {
                    showToast("比赛已结束");
                } else {

                    if (stateApply == 0) {
                        showToast("审核中，不能再次申请");
                    } else if (stateApply == 1) {
                        showToast("审核通过，请注意比赛时间");
                    } else {
                        // Only applyStatus values other than 0 and 1 reach here, for example 2 or
                        // -1, and the chooser also needs isAdmin to be 1.
                        if (isAdmin != 1) {
                            showToast("您不是球队创建者，不能申请比赛");
                        } else {
                            Intent intent = new Intent(this, MineTeamActivity.class);
                            // MineTeamActivity reads "from" and the game; request code 1 is
                            // matched in onActivityResult.
                            intent.putExtra("from", "1");
                            intent.putExtra("game", game);
                            startActivityForResult(intent, 1);
                        }
                    }
                }

                break;
        }
    }


    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        if (ApiCode.IS_ADMIN == identifier) {
            JsonResponse response = (JsonResponse) responseBody;
            // Any other code leaves isAdmin at 0, so the apply path stays closed.
            if (response.getCode() == 1) {
                isAdmin = 1;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The local copy is updated, so a second tap hits the applyStatus 0 branch and is
            // refused; RESULT_OK is set, but this screen stays open.
            game.setApplyStatus(0);
            tvState.setText("审核中");
            setResult(RESULT_OK);
        }
    }
}
