/*
 * Shows and edits the signed-in user's profile. onCreate requests the person detail with the auth
 * token, and the 1034 response fills the avatar, nickname, birthday, area and introduction.
 * Tapping a row opens the picture picker, NickUpdateActivity, the date picker or CityActivity, and
 * their results return through onActivityResult under request codes 3, 1, 2 and 5. Avatar,
 * birthday and area changes are each sent as a separate UpdatePersonApi call with every other
 * field empty, and the reply arrives as 1035. A new avatar is first uploaded, the upload reply is
 * 1016, and the returned path is then saved.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.activity.home.CityActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HeadDataActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNick;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_area)
    TextView tvArea;



    /**
     * Last profile loaded by a successful 1034 response; it stays null until then.
     */
    private PersonDetailResponse.DataBean info;
    /**
     * Built in initTimePicker during onCreate, so the rl_birth click depends on onCreate having
     * finished.
     */
    private TimePickerView pvTime;
    /**
     * Set in initInfo. updateProfile reads the token from getAuthData() again instead of using this
     * field.
     */
    private String token;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_headdata);
        // Views must be bound before initView and before any response handler writes to them.
        ButterKnife.bind(this);
        initView();
        initInfo();
        initTimePicker();
    }

    private void initTimePicker() {
        // A chosen date is written to the label and then saved on its own: the icon and region
        // arguments are empty strings.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirth.setText(getTime(date));
                updateProfile("", getTime(date), "", "", "");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(android.graphics.Color.DKGRAY)
                .setContentSize(20)
                .isCyclic(true)
                .isCenterLabel(false)
                .build();
    }

    private String getTime(Date date) {
        // The numeric pattern turns a date of 5 March 1990 into "1990-03-05". A new formatter is
        // built on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    private void initInfo() {
        token = getAuthData().getToken();
        PersonDetailApi api = new PersonDetailApi(token);
        executeTask(api);
        // The progress shown here is hidden in onResponse, which calls hideProgress for every
        // identifier.
        showProgress();

    }


    private void initView() {
        tvTitle.setText("基本资料");


    }

    /**
     * Each row opens its own editor under a distinct request code; only the date picker and the
     * back button act without a result.
     */
    @OnClick({R.id.rl_nick, R.id.rl_area,R.id.ll_title_left, R.id.rl_birth, R.id.rl_brief,R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                Intent intent = new Intent(this, TakePictureActivity.class);
                startActivityForResult(intent,3);
                break;
            case R.id.rl_nick:
                Intent intent1 = new Intent(this, NickUpdateActivity.class);
                // "from" set to "1" means the nickname is edited, and "2" in the rl_brief branch
                // means the introduction. The current label text is passed as the starting value.
                intent1.putExtra("from","1");
                intent1.putExtra("nick",tvNick.getText().toString());
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_birth:
                pvTime.show();
                break;
            case R.id.rl_area:
                Intent intent2 = new Intent(this,CityActivity.class);
                // CityActivity receives "from" as the int 2, while NickUpdateActivity receives
                // String values.
                intent2.putExtra("from",2);
                startActivityForResult(intent2,5);
                break;
            case R.id.rl_brief:
                Intent intent3 = new Intent(this, NickUpdateActivity.class);
                intent3.putExtra("from","2");
                intent3.putExtra("brief",tvBrief.getText().toString());
                startActivityForResult(intent3, 2);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Region ids from the last CityActivity result; they are assigned only in the request-code-5
     * branch.
     */
    private String cityId ;
    private String provinceId ;
    private String areaId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Every branch also requires RESULT_OK, so a cancelled screen leaves the labels and
            // the server data unchanged.
            if(requestCode == 5 && resultCode == RESULT_OK){
                String area = data.getStringExtra("name");
                provinceId=data.getStringExtra("provinceId");
                cityId=data.getStringExtra("cityId");
                areaId=data.getStringExtra("areaId");
                Log.d("id",provinceId+"-"+cityId+"-"+areaId);
                tvArea.setText(area);
                updateProfile("","",provinceId,cityId,areaId);
            }else if (requestCode == 3 && resultCode == RESULT_OK) {
                // The picker returns a TImage under "extra_image". Only its compressed path is
                // used, and a path that TextUtils.isNull rejects skips the upload.
                TImage imag = (TImage) data.getSerializableExtra("extra_image");
                if(imag != null){
                    String imagPath = imag.getCompressPath();
                    if(!TextUtils.isNull(imagPath)){
                        File imageFile = new File(imagPath);
                        updateImage(imageFile);
                        Log.d("aaaaaaaaa","aaaaaaa");
                    }
                }
            }else if(requestCode == 1 && resultCode == RESULT_OK){
                String content = data.getStringExtra("content");
                tvNick.setText(content);
            }else if(requestCode == 2 && resultCode == RESULT_OK){
                String content = data.getStringExtra("content");
                tvBrief.setText(content);
            }
    }

    private void updateImage(File imageFile) {
        UploadImagApi api = new UploadImagApi(imageFile);
        executeTask(api);
        showProgress();
    }


    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // 1016 is the upload reply. With code 1, the returned path is appended to the server base
        // URL, shown as a circle, and then saved as the icon. Any other code leaves the avatar
        // unchanged.
        if (ApiCode.IMAG_UPLOAD == identifier) {
            UploadImagResponse imag = (UploadImagResponse) responseBody;
            if(imag.getCode() == 1){
                String imgPath = imag.getImgPath();
                Glide.with(this).load("http://api.example:5001"+imgPath).transform(new CircleTransformation(this)).error(R.mipmap.ic_circle_default).into(ivHead);


                updateProfile(imgPath,"","","","");
            }
        }else if(ApiCode.UPDATE_PERSON == identifier){
            // 1035 is the reply to any updateProfile call. A non-1 code shows the server message.
            JsonResponse res = (JsonResponse) responseBody;
            if(res.getCode() == 1){
                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            }else{
                showToast(res.getMsg());
            }
        }else if(ApiCode.PERSON_DETAIL == identifier){
            // 1034 is the profile load. Each empty field, as judged by TextUtils.isNull, clears
            // its label instead of showing stale text.
            PersonDetailResponse res = (PersonDetailResponse) responseBody;
            if(res.getCode() == 1){
                info = res.getData();
                Glide.with(this).load("http://api.example:5001"+info.getIcon()).transform(new CircleTransformation(this)).error(R.mipmap.ic_me_default_head).into(ivHead);
                String nick = info.getNickName();
                String birth = info.getBirthday();
                String area = info.getProvince();
                String brief = info.getIntroduce();
                if(TextUtils.isNull(nick)){
                    tvNick.setText("");
                }else{
                    tvNick.setText(nick);
                }
                if(TextUtils.isNull(birth)){
                    tvBirth.setText("");
                }else{
                    tvBirth.setText(birth);
                }
                // Only the province is checked. When it is present, the label joins province, city
                // and county with dashes, for example "P-C-X".
                if(TextUtils.isNull(area)){
                    tvArea.setText("");
                }else{
                    tvArea.setText(String.format(Locale.CHINA,"%s",info.getProvince()+"-"+info.getCity()+"-"+info.getCounty()));
                }
                if(TextUtils.isNull(brief)){
                    tvBrief.setText("");
                }else{
                    tvBrief.setText(brief);
                }

            }
        }
    }

    /**
     * The UpdatePersonApi arguments are positional: icon is fourth, then city, province, county
     * and birthday, and the token is last. This order differs from updateProfile's own parameter
     * order of icon, birth, province, city, county.
     */
    private void updateProfile(String imgPath,String birth,String pro,String city,String coun) {
        UpdatePersonApi api = new UpdatePersonApi("","","",imgPath,city,pro,coun,birth,"","","","","",getAuthData().getToken());
        executeTask(api);
    }


}
