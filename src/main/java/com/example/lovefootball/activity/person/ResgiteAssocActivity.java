/*
 * Shows one of two menus of registration entries, chosen by the "from" extra, and gates each entry
 * on review statuses fetched from the server. onCreate binds the views and sets which entries are
 * visible, then sends the status request. onResponse fills the four status fields, and onClick
 * reads them to decide between showing a toast and opening another screen. When a coach, referee
 * or player screen started for a result returns RESULT_OK, a fresh status request is sent so the
 * gates follow the latest review state.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.model.api.me.StatusResponse;
import com.example.lovefootball.network.me.ExamineApi;

public class ResgiteAssocActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_base_data)
    TextView tvBase;
    @BindView(R.id.tv_com_data)
    TextView tvCom;
    @BindView(R.id.tv_coach_register)
    TextView tvCoach;
    @BindView(R.id.tv_player_register)
    TextView tvPlayer;
    @BindView(R.id.tv_referee_register)
    TextView tvReferee;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * These status strings are copied from the last successful response and stay null until one
     * arrives. Until then every equals check in onClick fails, so taps fall through to the else
     * branches.
     */
    private String registeredStatus;
    private String umpireStatus;
    private String coachStatus;
    private String playerStatus;
    private PersonDetailResponse.DataBean info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_resgiter_assoc);
        ButterKnife.bind(this);
        initView();
        initStatus();
    }

    private void initStatus() {
        // Each call builds a new request with the current token, which lets onActivityResult reuse
        // this method to refresh the statuses.
        ExamineApi api = new ExamineApi(getAuthData().getToken());
        executeTask(api);
        // Progress is shown after the task is queued. hideProgress in onResponse ends it whatever
        // the response identifier.
        showProgress();
    }

    private void initView() {
        // Any value other than "1" or "2", including a missing extra, leaves the layout's default
        // title and visibilities untouched.
        String from = getIntent().getStringExtra("from");
        // With "1" only the coach, player and referee entries stay visible; with "2" only the base
        // and com data entries do.
        if ("1".equals(from)) {
            tvTitle.setText("足协认证");
            tvBase.setVisibility(View.GONE);
            tvCom.setVisibility(View.GONE);
            tvCoach.setVisibility(View.VISIBLE);
            tvPlayer.setVisibility(View.VISIBLE);
            tvReferee.setVisibility(View.VISIBLE);
        } else if ("2".equals(from)) {
            tvTitle.setText("注册资料");
            tvBase.setVisibility(View.VISIBLE);
            tvCom.setVisibility(View.VISIBLE);
            tvCoach.setVisibility(View.GONE);
            tvPlayer.setVisibility(View.GONE);
            tvReferee.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_base_data,
            R.id.tv_com_data,
            R.id.tv_coach_register,
            R.id.tv_player_register,
            R.id.tv_referee_register,
            R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_data:
                updateBase();
                break;
            case R.id.tv_com_data:
                // Only a registeredStatus of "3" blocks the com data screen; any other value, null
                // included, opens it.
                if ("3".equals(registeredStatus)) {
                    showToast("请等待注册资料审核");
                } else {
                    Intent intent = new Intent(ResgiteAssocActivity.this, ComDataActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_player_register:
                // The player entry needs registeredStatus "1". A playerStatus of "3" then only
                // shows a toast, and any other value opens RegisterPlayerActivity with request
                // code 2.
                if ("1".equals(registeredStatus)) {
                    if ("3".equals(playerStatus)) {
                        showToast("球员资料审核中");
                    } else {
                        Intent intent = new Intent(ResgiteAssocActivity.this, RegisterPlayerActivity.class);
                        startActivityForResult(intent, 2);
                    }

                } else {
                    if ("3".equals(registeredStatus)) {
                        showToast("请等待注册资料审核");
                    } else {
                        showToast("请完善注册资料");
                    }

                }
                break;
            case R.id.tv_coach_register:
                // Coach and referee share RefereeRegisterActivity, told apart by the "from" extra
                // ("1" here, "2" for referee), and both use request code 1. Their own status
                // blocks the screen only when it equals "0".
                if ("1".equals(registeredStatus)) {
                    if ("0".equals(coachStatus)) {
                        showToast("教练资料审核中");
                    } else {
                        Intent intent = new Intent(ResgiteAssocActivity.this, RefereeRegisterActivity.class);
                        intent.putExtra("from", "1");
                        startActivityForResult(intent, 1);
                    }

                } else {
                    // For example, registeredStatus "3" gives the wait-for-review toast, while "2"
                    // or a still-null status gives the complete-your-data toast.
                    if ("3".equals(registeredStatus)) {
                        showToast("请等待注册资料审核");
                    } else {
                        showToast("请完善注册资料");
                    }
                }
                break;
            case R.id.tv_referee_register:

                if ("1".equals(registeredStatus)) {
                    if ("0".equals(umpireStatus)) {
                        showToast("裁判资料审核中");
                    } else {
                        Intent intent = new Intent(ResgiteAssocActivity.this, RefereeRegisterActivity.class);
                        intent.putExtra("from", "2");
                        startActivityForResult(intent, 1);
                    }
                } else {
                    if ("3".equals(registeredStatus)) {
                        showToast("请等待注册资料审核");
                    } else {
                        showToast("请完善注册资料");
                    }
                }
                break;
            case R.id.ll_title_left:
                // Back always reports RESULT_OK to the caller, whether or not anything changed on
                // this screen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void updateBase() {
        Intent intent = new Intent(ResgiteAssocActivity.this, HeadDataActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Only identifier 1067 is read. A code other than 1 leaves the previous status values in
        // place, so a failed refresh keeps the old gates.
        if (ApiCode.EXAMINE == identifier) {
            StatusResponse response = (StatusResponse) responseBody;
            if (response.getCode() == 1) {
                registeredStatus = response.getData().getRegisteredStatus();
                umpireStatus = response.getData().getUmpireStatus();
                coachStatus = response.getData().getCoachStatus();
                playerStatus = response.getData().getPlayerStatus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes trigger the same refresh. Other codes, or a result that is not
        // RESULT_OK, leave the statuses as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initStatus();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            initStatus();
        }
    }
}
