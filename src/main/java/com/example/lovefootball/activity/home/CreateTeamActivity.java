/*
 * Collects the details of a new team and submits them to the server. Kit colours, region and
 * pictures come back from other screens through startActivityForResult. Each picked picture's
 * compressed file is uploaded at once, and the server path it returns is kept in imagTeam,
 * teamPhoto or busPhoto, chosen by whichever button last set photoSlot. Uploads and the create request
 * both go through executeTask and come back in onResponse, told apart by identifier. Save sends
 * only when every text value and the badge path are filled, and a successful create returns
 * RESULT_OK and closes the screen.
 */
package com.example.lovefootball.activity.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.home.CreateTeamResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.home.CreateTeamApi;
import com.example.lovefootball.util.AndroidBug5497Workaround;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Extends AuthActivity, from which it inherits getAuthData, getState, executeTask, showProgress,
 * hideProgress, showToast and the onResponse callback used below.
 */
public class CreateTeamActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_team_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_add_teamsign)
    ImageView ivTeam;
    @BindView(R.id.et_team_name)
    EditText etTeamName;
    @BindView(R.id.et_team_brief_name)
    EditText etBriefName;
    @BindView(R.id.tv_home_area)
    TextView tvArea;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_away)
    TextView tvAway;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_photo)
    ImageView ivBusPhoto;
    @BindView(R.id.et_team_brief)
    EditText etTeamBrief;



    private String token;
    private int isAdult;//登陆人是不是青少年  0：青少年  1：成年人
    private String homeJacket;//主场球衣
    private String homeShort;//主场裤子
    private String homeHose;//主场袜子
    private String awayJacket;//客场球衣
    private String awayShort;//客场裤子
    private String awayHose;//客场袜子
    private String provinceId;//省id
    private String cityId;//市id
    /**
     * Day that showDatePicker opens on and overwrites with the chosen date; onCreate sets it to
     * the current time.
     */
    private Calendar showDate;

    /**
     * Built once in initTimePicker and shown again on each tap of the founding-date row.
     */
    private TimePickerView pvTime;

    private String imagTeam;//队标地址
    /**
     * Written when a picture screen is opened and read only when the upload result arrives. The
     * result therefore goes to the image slot of the most recently pressed picture button.
     */
    private int photoSlot;//1  队标  2  队服  3 商家图片
    private String teamPhoto;//队服地址
    private String busPhoto;//商家照片



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_create_team);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        showDate = Calendar.getInstance();

        tvTitle.setText("创建球队");
        tvTitleRight.setText("保存");
        // Read once here and passed to the create request in commit.
        token = getAuthData().getToken();
        // getState values map as 1 stays 1 and 2 becomes 0, matching the 0/1 meaning noted on
        // isAdult; any other value is left as returned.
        isAdult = getState();
        if(isAdult == 1){
            isAdult = 1;
        }else if(isAdult == 2){
            isAdult = 0;
        }
        initTimePicker();
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvCreateTime.setText(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .isCyclic(true)
                .isCenterLabel(false)
                .build();
    }

    /**
     * 时间转换
     */
    private String getTime(Date date) {
        // Zero-pads month and day, so a single-digit month or day gets a leading zero, for example
        // 2020-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * One handler for every tap. The request codes used here (1 home kit, 2 away kit, 3 badge, 4
     * kit photo, 5 region, 6 business photo) are the ones onActivityResult branches on.
     */
    @OnClick({R.id.ll_title_left, R.id.tv_title_right, R.id.tv_home_area, R.id.tv_create_time, R.id.tv_home, R.id.tv_away, R.id.iv_team_photo, R.id.iv_add_teamsign,R.id.iv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                commit();
                break;
            case R.id.iv_add_teamsign://添加队标
                Intent intent2 = new Intent(this, TakePictureActivity.class);
                startActivityForResult(intent2, 3);
                // photoSlot only matters once the upload response arrives, so setting it after the
                // launch call still comes before it is read.
                photoSlot = 1;
                break;
            case R.id.iv_team_photo://队服
                Intent intent3 = new Intent(this, TakePictureActivity.class);
                startActivityForResult(intent3, 4);
                photoSlot = 2;
                break;
            case R.id.iv_photo:
                Intent intent6 = new Intent(this, TakePictureActivity.class);
                startActivityForResult(intent6, 6);
                photoSlot = 3;
                break;
            case R.id.tv_home_area://地域
                Intent intent4 = new Intent(this, CityActivity.class);
                // The same from extra also goes to ChooseClothesActivity, where 1 and 2 tell home
                // from away.
                intent4.putExtra("from", 1);
                startActivityForResult(intent4, 5);
                break;
            case R.id.tv_create_time://时间选择器
                pvTime.show();
                break;
            case R.id.tv_home://主场
                Intent intent = new Intent(this, ChooseClothesActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_away://客场
                Intent intent1 = new Intent(this, ChooseClothesActivity.class);
                intent1.putExtra("from", 2);
                startActivityForResult(intent1, 2);
                break;
        }

    }

    private void commit(){
        // The values are read from the views at save time, so whatever each row currently displays
        // is what gets validated.
        String teamName = etTeamName.getText().toString();//队名
        String briefName = etBriefName.getText().toString();//简称
        String area = tvArea.getText().toString();//地域
        String createTime = tvCreateTime.getText().toString();//成立时间
        String home = tvHome.getText().toString();//主场
        String away = tvAway.getText().toString();//客场
        String phone = etPhone.getText().toString();//联系电话
        String brief = etTeamBrief.getText().toString();//球队简述

        // The badge path is required along with the eight text values. The kit photo and business
        // photo are optional.
        if(TextUtils.isNull(teamName) || TextUtils.isNull(briefName) || TextUtils.isNull(area) || TextUtils.isNull(createTime)||
                TextUtils.isNull(home)  || TextUtils.isNull(away) || TextUtils.isNull(phone) || TextUtils.isNull(brief) || TextUtils.isNull(imagTeam)){
            showToast("信息不全");
            return;
        }
        // Optional photo paths that were never uploaded are sent as empty strings rather than
        // null.
        if(TextUtils.isNull(teamPhoto)){
            teamPhoto = "";
        }
        if(TextUtils.isNull(busPhoto)){
            busPhoto = "";
        }

        // The ids and colour parts come from the fields filled in onActivityResult, not from the
        // text shown in the area and kit rows.
        CreateTeamApi api = new CreateTeamApi(imagTeam,teamPhoto,teamName,briefName,phone,brief,homeJacket,homeShort,homeHose,
                awayJacket,awayShort,awayHose,isAdult + "",provinceId,cityId,token,busPhoto);
        // The answer arrives asynchronously in onResponse. There the 1018 branch reads a
        // CreateTeamResponse and the progress shown next is hidden.
        executeTask(api);
        showProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch also requires RESULT_OK, so a cancelled picker leaves earlier values and
        // labels untouched.
        if(requestCode == 1 && resultCode == RESULT_OK){//主场
            homeJacket = data.getStringExtra("jacketColor");
            homeShort = data.getStringExtra("shortsColor");
            homeHose = data.getStringExtra("hoseColor");

            // Shown joined by slashes. For example, jacket A, shorts B and hose C display as
            // A/B/C.
            String home = homeJacket + "/" + homeShort + "/" + homeHose;
            tvHome.setText(home);
        }else if(requestCode == 2 && resultCode == RESULT_OK){//客场
            awayJacket = data.getStringExtra("jacketColor");
            awayShort = data.getStringExtra("shortsColor");
            awayHose = data.getStringExtra("hoseColor");

            String away = awayJacket + "/" + awayShort + "/" + awayHose;
            tvAway.setText(away);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {//队标
            // The picture screen returns a TImage under extra_image and only its compressed path
            // is used. A null image or an empty path uploads nothing.
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File imageFile = new File(imagePath);
                    updateImage(imageFile);
                }
            }
        }  else if (requestCode == 4 && resultCode == RESULT_OK) {//队服
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File imageFile = new File(imagePath);
                    updateImage(imageFile);
                }
            }
        } else if(requestCode == 5 && resultCode == RESULT_OK){//地域
            // name is only displayed and checked by commit, while provinceId and cityId are kept
            // solely for the create request.
            String name = data.getStringExtra("name");
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");

            tvArea.setText(name);
        }else if(requestCode == 6 && resultCode == RESULT_OK){//商家照片
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File imageFile = new File(imagePath);
                    updateImage(imageFile);

                }
            }
        }
    }

    /**
     * 上传图片服务器
     */
    private void updateImage(File file){
        // The response does not say which picture it belongs to, so onResponse relies on photoSlot to
        // store the path in the right field.
        UploadImagApi api = new UploadImagApi(file);
        executeTask(api);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Identifier 1016 is treated as an upload result and 1018 as the create result, as the
        // casts in each branch show. The progress is hidden for either.
        if(ApiCode.IMAG_UPLOAD == identifier){
            UploadImagResponse res = (UploadImagResponse) responseBody;
            if(res.getCode() == 1){
                // Each branch keeps the server's relative path for the request and only prefixes
                // the image host for display, loading it circle-cropped with a default image on
                // error.
                if(photoSlot == 1){
                    imagTeam = res.getImgPath();
                    Glide.with(this).load("http://images.example:5001" + imagTeam).transform(new CircleTransformation(this))
                        .error(R.mipmap.ic_home_circle_default_true).into(ivTeam);
                }else if(photoSlot == 2){
                    teamPhoto = res.getImgPath();

                    Glide.with(this).load("http://images.example:5001" + teamPhoto).transform(new CircleTransformation(this))
                            .error(R.mipmap.ic_home_circle_default_true).into(ivPhoto);
                }else if(photoSlot == 3){
                    busPhoto = res.getImgPath();

                    Glide.with(this).load("http://images.example:5001" + busPhoto).transform(new CircleTransformation(this)).error(R.mipmap.ic_home_circle_default_true).into(ivBusPhoto);
                }

            }

        }else if(ApiCode.CREATE_TEAM == identifier){
            CreateTeamResponse res = (CreateTeamResponse) responseBody;
            // On success the caller receives RESULT_OK and the screen closes. Otherwise the server
            // message is shown and the form stays filled for another try.
            if(res.getCode() == 1){
                setResult(RESULT_OK);
                showToast("球队注册审核中");
                finish();
            }else{
                showToast(res.getMsg());
            }
        }
    }

    /**
     * dialog弹窗 选择日期
     */
    private void showDatePicker(){
        // The platform dialog opens on showDate and reports a zero-based month.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The choice is stored in showDate so the dialog reopens on it next time.
                showDate.set(Calendar.YEAR, year);
                showDate.set(Calendar.MONTH, month);
                showDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                String mon = "";
                String day = "";
                // The month is shifted by one before padding. For example, month 0 and day 7
                // become -01-07 in the text.
                if((month + 1)<10){
                    mon = "0" + (month + 1);
                }else{
                    mon = "" + (month + 1);
                }
                if(dayOfMonth < 10){
                    day = "0" + dayOfMonth;
                }else {
                    day = "" + dayOfMonth;
                }
                String text = year + "-" + mon + "-" + day;
                tvCreateTime.setText(text);
            }
        },showDate.get(Calendar.YEAR),showDate.get(Calendar.MONTH),showDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }


}
