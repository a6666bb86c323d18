/*
 * Player registration form that is first filled from the user's existing profile and then
 * submitted for approval. onCreate requests the profile, and its reply fills shirt number, height,
 * weight and position. Position comes from PositionActivity through request code 6. save sends all
 * four values with the token only when TextUtils.isNull rejects none of them. A successful reply
 * sets RESULT_OK and closes the screen.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.activity.home.PositionActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.CreatePlayerResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.home.CreatePlayerApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.util.TextUtils;

public class RegisterPlayerActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)TextView tvTitle;
    @BindView(R.id.tv_title_right)TextView tvTitleRight;
    @BindView(R.id.et_cloth_num)EditText etNo;
    @BindView(R.id.et_weight)EditText etWeight;
    @BindView(R.id.et_player_height)EditText etHeight;
    /**
     * Filled only by the profile reply or by PositionActivity, never typed directly.
     */
    @BindView(R.id.tv_position)TextView tvPos;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_register_player);
        ButterKnife.bind(this);
        initView();
        initInfo();
    }

    private void initInfo() {
        // Prefill request; its reply arrives as identifier 1034 in onResponse.
        PersonDetailApi api = new PersonDetailApi(getAuthData().getToken());
        executeTask(api);
        showProgress();
    }

    private void initView() {
        tvTitle.setText("球员注册");
        tvTitleRight.setText("保存");
    }


    @OnClick({R.id.ll_title_left,R.id.tv_position,R.id.ll_title_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_position:
                Intent intent = new Intent(this,PositionActivity.class);
                // The chosen position comes back with request code 6 and is handled in
                // onActivityResult.
                startActivityForResult(intent,6);
                break;
            case R.id.ll_title_right:
                save();
                break;
        }
    }

    private void save() {
        String clothNum = etNo.getText().toString();
        String height = etHeight.getText().toString();
        String weight = etWeight.getText().toString();
        String pos = tvPos.getText().toString();
        String token = getAuthData().getToken();
        // All four fields must pass; otherwise nothing is sent and a toast asks for complete
        // input.
        if (!TextUtils.isNull(clothNum)&&!TextUtils.isNull(height)&&!TextUtils.isNull(weight)&&!TextUtils.isNull(pos)){
            // The constructor receives height, weight, number, position and then token, in that
            // order.
            CreatePlayerApi api = new CreatePlayerApi(height,weight,clothNum,pos,token);
            executeTask(api);
            showProgress();
        }else{
            showToast("信息不全，请填写完整");
        }
    }


    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        // Hidden for every reply before the identifier is checked.
        hideProgress();
        if (ApiCode.PERSON_DETAIL==identifier){
            PersonDetailResponse res = (PersonDetailResponse) responseBody;
            if (res.getCode()==1){
                PersonDetailResponse.DataBean info = res.getData();
                String weight = info.getWeight();
                String height = info.getHeight();
                String no = info.getNo();
                String pos = info.getPosition();
                // A stored weight or height of "0" is shown as a blank field rather than as zero.
                if ("0".equals(weight)){
                    etWeight.setText("");
                }else{
                    etWeight.setText(weight);
                }
                if ("0".equals(height)){
                    etHeight.setText("");
                }else{
                    etHeight.setText(height);
                }
                // A missing number or position clears the field instead of showing the raw server
                // value.
                if (TextUtils.isNull(no)) {
                    etNo.setText("");
                } else {
                    etNo.setText(no);
                }
                if (TextUtils.isNull(pos)) {
                    tvPos.setText("");
                } else {
                    tvPos.setText(pos);
                }
            }
        }else if (ApiCode.CREATE_PLAYER==identifier){
            CreatePlayerResponse res = (CreatePlayerResponse) responseBody;
            if (res.getCode()==1){
                showToast("提交成功，请等待审核");
                setResult(RESULT_OK);
                finish();
            }else{
                showToast(res.getMsg());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==6&&resultCode==RESULT_OK){
            // Overwrites any prefilled position with the one just chosen.
            String pos = data.getStringExtra("pos");
            tvPos.setText(pos);
        }
    }
}
