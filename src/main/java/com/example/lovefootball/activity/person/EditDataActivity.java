/*
 * Edits the player's introduction, area, position, jersey number, weight and height, starting from
 * the PersonDetailResponse.DataBean passed in the "data" extra. Area and position are chosen on
 * separate screens that return the choice through onActivityResult. The area screen also returns
 * the province, city and area ids kept in the fields below. update checks the form and sends the
 * player data, then the profile update, and onResponse reports a successful update to the
 * launching screen.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.home.CityActivity;
import com.example.lovefootball.activity.home.PositionActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.home.CreatePlayerApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.util.TextUtils;

public class EditDataActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.et_cloth_num)
    EditText etNum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_brief)
    EditText etBrief;
    /**
     * Ids that match the shown area text; they come from the incoming data and are replaced
     * together whenever the city screen returns.
     */
    private String provinceId="";
    private String cityId="";
    private String areaId="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_editdata);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("资料修改");
        tvTitleRight.setText("保存");
        // The caller must supply this extra; without it data is null and the first getter call
        // throws.
        PersonDetailResponse.DataBean data= (PersonDetailResponse.DataBean) getIntent().getSerializableExtra("data");
        etBrief.setText(data.getIntroduction());
        // The three names are joined with no separator, so "A", "B" and "C" show as "ABC", and a
        // null part appears as the text "null"; the matching ids are kept separately.
        String area=data.getProvince()+data.getCity()+data.getCounty();
        tvArea.setText(area);
        tvPosition.setText(data.getPosition());
        etNum.setText(data.getNo());
        etWeight.setText(data.getWeight());
        etHeight.setText(data.getHeight());
        provinceId=data.getProvinceId();
        cityId=data.getCityId();
        areaId=data.getCountyId();
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_position, R.id.tv_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                update();
                break;
            case R.id.tv_area:
                Intent intent1=new Intent(EditDataActivity.this, CityActivity.class);
                // The "from" value 2 is handed to CityActivity, and request code 5 routes its
                // result to the area branch of onActivityResult.
                intent1.putExtra("from",2);
                startActivityForResult(intent1,5);
                break;
            case R.id.tv_position:
                Intent intent2=new Intent(EditDataActivity.this, PositionActivity.class);
                startActivityForResult(intent2,6);
                break;
        }
    }

    private void update() {
        String height=etHeight.getText().toString();
        String weight=etWeight.getText().toString();
        String position=tvPosition.getText().toString();
        String area=tvArea.getText().toString();
        String no=etNum.getText().toString();
        String brief=etBrief.getText().toString();
        Log.d("height",height+"");
        Log.d("weight",weight+"");
        Log.d("position",position+"");
        Log.d("no",no+"");
        Log.d("brief",brief+"");
        Log.d("provinceId",provinceId+"");
        Log.d("cityId",cityId+"");
        Log.d("areaId",areaId+"");
        // Every field must be non-empty before the number length is checked; a number such as
        // "123" is then rejected as longer than two characters.
        if (TextUtils.isNull(height)||TextUtils.isNull(weight)||TextUtils.isNull(position)||
                TextUtils.isNull(area)||TextUtils.isNull(no)||TextUtils.isNull(brief)){
            showToast("请确认信息完整");
        }else {
            if (no.length()>2){
                showToast("球衣号码不能超过两位");
                return;
            }
            // Height, weight, number and position go with the player data; the 1023 reply then
            // sends the area and introduction with the profile update.
            executeTask(new CreatePlayerApi(height, weight, no, position, getAuthData().getToken()));
            showProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only with RESULT_OK; a cancelled picker keeps the previous position, or
        // the previous area text and ids.
        if (requestCode==6&&resultCode==RESULT_OK){
            String pos=data.getStringExtra("pos");
            tvPosition.setText(pos);
        }else if (requestCode==5&&resultCode==RESULT_OK){
            String area=data.getStringExtra("name");
             provinceId=data.getStringExtra("provinceId");
            cityId=data.getStringExtra("cityId");
            areaId=data.getStringExtra("areaId");
            Log.d("id",provinceId+"-"+cityId+"-"+areaId);
            tvArea.setText(area);
        }
    }

    @Override
    public void onResponse(int identifier, Object result) {
        super.onResponse(identifier, result);
        hideProgress();
        if (ApiCode.CREATE_PLAYER==identifier){
            JsonResponse response= (JsonResponse) result;
            if (response.getCode()==1){
                executeTask(new UpdatePersonApi("", "", "", "", cityId, provinceId, areaId, "", "", "", "", "",
                        etBrief.getText().toString(), getAuthData().getToken()));
                showProgress();
            }else {
                showToast(response.getMsg());
            }
        }else if (ApiCode.UPDATE_PERSON==identifier){
            JsonResponse response= (JsonResponse) result;
            if (response.getCode()==1){
                showToast("修改成功");
                // RESULT_OK tells the launching screen that the profile was changed.
                setResult(RESULT_OK);
                finish();
            }else {
                showToast(response.getMsg());
            }
        }
    }
}
