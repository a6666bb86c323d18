/*
 * Form for creating an appointed game for the team id passed in the "teamId" extra. The time field
 * is filled from a TimePickerView, the referee from RefereeActivity through onActivityResult, and
 * the other fields are typed by the user. Saving checks every field for content and sends a
 * CreateGameApi request. A successful response sets RESULT_OK and closes, which the caller can use
 * to reload its list.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.network.home.CreateGameApi;
import com.example.lovefootball.util.AndroidBug5497Workaround;
import com.example.lovefootball.util.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CreateGameActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.et_game_contacts)
    EditText etName;
    @BindView(R.id.et_game_phone)
    EditText etPhone;
    @BindView(R.id.tv_game_time)
    TextView tvTime;
    @BindView(R.id.et_game_area)
    EditText etArea;
    @BindView(R.id.tv_referee)
    TextView tvReferee;
    @BindView(R.id.et_brief)
    EditText etBrief;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private String refereeId;
    private String teamId;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_create_appointgame);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        initView();
        initPickTime();
    }

    private void initPickTime() {
        // The picker is built once in onCreate and reused each time the time field is tapped; the
        // callback writes formatted text into tvTime, and commit later reads that text back.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tvTime.setText(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .isCyclic(true)//是否循环滚动
                .isCenterLabel(false)
                .build();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The string sent to the server is exactly the text shown, so changing this pattern also
        // changes the request value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(date);

    }

    private void initView() {

        tvTitle.setText("创建约球赛事");
        tvTitleRight.setText("保存");
        // Null when the extra is absent; it is passed unchanged to CreateGameApi.
        teamId = getIntent().getStringExtra("teamId");

    }

    @OnClick({R.id.ll_title_left, R.id.tv_game_time, R.id.tv_referee, R.id.ll_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                commit();
                break;
            case R.id.tv_game_time:
                pvTime.show();
                break;
            case R.id.tv_referee://选择裁判
                Intent intent = new Intent(this, RefereeActivity.class);
                // Request code 1 is the only one onActivityResult handles.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    private void commit() {
        String time = tvTime.getText().toString();
        String area = etArea.getText().toString();
        String referee = tvReferee.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String brief = etBrief.getText().toString();
        String token = getAuthData().getToken();
        // The visible referee text is validated, while refereeId is what gets sent;
        // onActivityResult sets both together. If any field fails isNull, the incomplete-info
        // toast shows and nothing is sent.
        if (!TextUtils.isNull(time) && !TextUtils.isNull(area) && !TextUtils.isNull(referee) && !TextUtils.isNull(name) && !TextUtils.isNull(phone) && !TextUtils.isNull(brief)) {
            CreateGameApi api = new CreateGameApi(name, phone, area, time, refereeId, brief, "1", token, teamId);
            executeTask(api);
            showProgress();
        } else {
            showToast("信息不全");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The id is kept for the request and the name is shown on screen.
            refereeId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            Log.d("referee", name + "--" + refereeId);
            tvReferee.setText(name);

        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // The screen closes only on code 1; otherwise the server message is shown and the form
        // stays filled for another try.
        if (ApiCode.CREATE_APPOINT_GAME == identifier) {
            JsonResponse res = (JsonResponse) responseBody;
            if (res.getCode() == 1) {
                showToast("创建成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
