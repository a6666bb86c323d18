/*
 * Shows the logged-in user's own basic profile and lets them open an editor for it. init() sets
 * the titles and requests the person detail. onResponse, for identify 1034, stores the returned
 * DataBean in data and fills every field from it. A click on the right-hand title passes data to
 * EditDataActivity with request code 1, and a RESULT_OK result runs init() again so the edited
 * profile is loaded fresh.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;

import java.util.Locale;

/*
 * 基本资料
 */

public class PersonalInfoActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_person_sign)
    ImageView ivPersonSign;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_referee)
    ImageView ivReferee;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_cloth_num)
    TextView tvNum;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.iv_team_sign)
    ImageView ivTeamSign;
    /**
     * The last successful profile. It is null until the first 1034 success, and the editor opens
     * only once it is set.
     */
    private PersonDetailResponse.DataBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs from onCreate and again after a successful edit. Each run resets the titles and sends a
     * new detail request with progress shown.
     */
    private void init() {
        tvTitle.setText("基本资料");
        tvTitleRight.setText("修改资料");
        PersonDetailApi api = new PersonDetailApi(getAuthData().getToken());
        executeTask(api);
        showProgress();

    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(PersonalInfoActivity.this, EditDataActivity.class);
                intent.putExtra("data", data);
                // Request code 1 is the one onActivityResult treats as a finished edit.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onResponse(int identify, Object response) {
        super.onResponse(identify, response);
        hideProgress();
        if (ApiCode.PERSON_DETAIL == identify) {
            PersonDetailResponse personDetailResponse = (PersonDetailResponse) response;
            // Only code 1 stores data and fills the views; other codes leave the previous values
            // shown.
            if (personDetailResponse.getCode() == 1) {
                data = personDetailResponse.getData();
                Glide.with(this).load("http://img-host.example:5001" + personDetailResponse.getData().getIcon()).error(R.mipmap.ic_game_default).into(ivPersonSign);
                Glide.with(this).load("http://img-host.example:5001" + personDetailResponse.getData().getTeamIcon()).transform(new CircleTransformation(this)).error(R.mipmap.ic_circle_default).into(ivTeamSign);
                tvPersonName.setText(personDetailResponse.getData().getName());
                String age = personDetailResponse.getData().getAge();  //23
                // The parts are joined without separators, for example "北京北京西城区". The same string
                // fills both the summary line and the area row.
                String area = personDetailResponse.getData().getProvince() + personDetailResponse.getData().getCity() + personDetailResponse.getData().getCounty(); //北京北京西城区，
                tvInfo.setText(age + "/" + area);
                tvLookCount.setText(personDetailResponse.getData().getScanCount());
                tvName.setText(personDetailResponse.getData().getName());

                tvSex.setText(personDetailResponse.getData().getSex());

                String h = personDetailResponse.getData().getHeight();
                String w = personDetailResponse.getData().getWeight();
                // An empty height or weight is shown as "0", so a missing height becomes "0 cm"
                // and "175" becomes "175 cm".
                if (TextUtils.isNull(h)) {
                    h = "0";
                }
                if (TextUtils.isNull(w)) {
                    w = "0";
                }
                tvHeight.setText(String.format(Locale.CHINA, "%s cm", h));
                tvWeight.setText(String.format(Locale.CHINA, "%s kg", w));

                tvBirth.setText(personDetailResponse.getData().getBirthday());
                tvNum.setText(personDetailResponse.getData().getNo());

                tvPosition.setText(personDetailResponse.getData().getPosition());
                tvArea.setText(area);
                String teamName = personDetailResponse.getData().getTeamName();
                // With no team name, a fixed "not in a team yet" text is shown in its place.
                if (TextUtils.isNull(teamName)) {
                    tvTeam.setText("暂未加入球队");
                } else {
                    tvTeam.setText(teamName);
                }
                tvBrief.setText(personDetailResponse.getData().getIntroduction());

                int isRef = personDetailResponse.getData().getIsReferee();
                // Only the value 1 shows the referee badge; any other value hides it.
                if (isRef == 1) {
                    ivReferee.setVisibility(View.VISIBLE);
                } else {
                    ivReferee.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished edit reloads the whole profile from the server instead of reusing the local
        // data.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            init();
        }

    }
}
