/*
 * Collects a player's registration details on one form, uploads each chosen photo as soon as it is
 * picked, and submits everything as a CreatePlayerApi request. Taps either open a picker (sex
 * options, birth date) or start a child screen for a photo, area or position. onActivityResult
 * turns each returned photo into an UploadImagApi call, and onResponse stores the returned image
 * path in the slot named by the shared photoSlot field. commit reads every field and stored path,
 * checks them and sends the create request, whose reply either closes the screen or shows the
 * server message. Upload and create replies arrive through the same onResponse and are told apart
 * by identifier.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.home.CreatePlayerResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.home.CreatePlayerApi;
import com.example.lovefootball.util.AndroidBug5497Workaround;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Relies on AuthActivity for getAuthData, getState, executeTask, and the progress and toast
 * helpers used throughout.
 */
public class PlayerRegisterActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_birth)
    TextView tvBirth;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_position)
    TextView tvPos;

    @BindView(R.id.iv_add_teamsign)
    ImageView ivTeamSign;

    @BindView(R.id.iv_identify_one)
    ImageView ivIdentifyOne;

    @BindView(R.id.iv_identify_two)
    ImageView ivIdentifyTwo;

    @BindView(R.id.iv_identify_three)
    ImageView ivIdentifyThree;

    @BindView(R.id.rg_referee)
    RadioGroup rgReferee;

    @BindView(R.id.et_player_name)
    EditText etName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_cardnum)
    EditText etNum;

    @BindView(R.id.et_cloth_num)
    EditText etClothNum;

    @BindView(R.id.et_player_brief)
    EditText etBrief;

    @BindView(R.id.et_weight)
    EditText etWeight;

    @BindView(R.id.et_height)
    EditText etHeight;

    private TimePickerView pvTime;

    private OptionsPickerView optionsPickerView;

    /**
     * Backing data for the sex picker. Its select callback reads it by index, so the order 男, 女
     * makes option 0 and option 1 map to those texts.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Names the photo slot the next upload reply belongs to: 1 is the team sign, 2 the first ID
     * image, 3 the second ID image, 4 the third image. It is set when the photo screen opens and
     * read in onResponse, so the latest tap decides where a reply lands.
     */
    private int photoSlot;

    /**
     * Relative image path from a successful upload for slot 1. commit requires it to be non-empty
     * and sends it as is.
     */
    private String imagTitle;

    /**
     * Path for slot 2, filled by onResponse when photoSlot is 2.
     */
    private String imagCardOne;

    /**
     * Path for slot 3, filled by onResponse when photoSlot is 3.
     */
    private String imagCardTwo;

    private String imagCardThree;

    private String sex;

    /**
     * Ids returned by CityActivity under request 5. They are sent with the create request but are
     * not part of commit's empty-field check.
     */
    private String provinceId, cityId, areaId;

    private String isReferee = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_player_register);
        // Must run before anything touches the @BindView fields, which stay null until then.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);

        tvTitle.setText("资料注册");
        tvTitleRight.setText("保存");
        // Both pickers are built once here and only shown on tap, so tvSex and tvBirth get their
        // text only through the picker callbacks.
        initTimePicker();
        initOptions();
        rgClick();
    }

    private void rgClick() {
        rgReferee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isReferee = checkedId == R.id.rb_referee_yes ? "1" : "0";
            }
        });
    }

    private void initOptions() {
        list.add("男");
        list.add("女");
        // Builds a single-column, non-linked wheel. Its callback writes list.get(options1) into
        // tvSex, so the shown text is exactly 男 or 女, which commit later maps to 0 or 1.
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSex.setText(list.get(options1));
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .build();

        // Loads the two entries. Because of setSelectOptions(1) above, the wheel opens on index 1,
        // 女.
        optionsPickerView.setPicker(list);


    }

    /**
     * One handler for every tappable view, switched on view id. Photo requests use codes 1 to 4,
     * matching the photoSlot values; area uses 5 and position uses 6. onActivityResult branches on
     * these same codes.
     */
    @OnClick({R.id.iv_add_teamsign, R.id.tv_sex, R.id.iv_identify_one, R.id.iv_identify_two,
            R.id.iv_identify_three, R.id.tv_birth, R.id.tv_area, R.id.tv_position, R.id.ll_title_left, R.id.tv_title_right
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_teamsign:
                Intent intent = new Intent(this, TakePictureActivity.class);
                intent.putExtra("crop", true);
                startActivityForResult(intent, 1);
                // photoSlot is set as the photo screen opens, not when its result returns, so it still
                // names this slot when the upload reply arrives later.
                photoSlot = 1;
                break;
            case R.id.tv_sex:
                optionsPickerView.show();
                break;
            case R.id.iv_identify_one:
                Intent intent2 = new Intent(this, TakePictureActivity.class);
                intent2.putExtra("crop", false);
                startActivityForResult(intent2, 2);
                photoSlot = 2;
                break;
            case R.id.iv_identify_two:
                Intent intent3 = new Intent(this, TakePictureActivity.class);
                intent3.putExtra("crop", false);
                startActivityForResult(intent3, 3);
                photoSlot = 3;
                break;
            case R.id.iv_identify_three:
                Intent intent5 = new Intent(this, TakePictureActivity.class);
                intent5.putExtra("crop", false);
                startActivityForResult(intent5, 4);
                photoSlot = 4;
                break;
            case R.id.tv_birth:
                pvTime.show();
                break;
            case R.id.tv_area:
                Intent intent4 = new Intent(this, CityActivity.class);
                // The area screen reports back through request 5 with a display name and three
                // ids.
                intent4.putExtra("from", 2);
                startActivityForResult(intent4, 5);
                break;
            case R.id.tv_position:
                Intent intent6 = new Intent(this, PositionActivity.class);
                startActivityForResult(intent6, 6);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                //保存
                commit();
                break;
        }
    }

    /**
     * Reads every field as text and stops with one toast if any required value is empty. It then
     * limits the jersey number to two characters, maps the sex text to a code and sends
     * CreatePlayerApi. The reply is handled in onResponse under identifier 1023.
     */
    private void commit() {


        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String birth = tvBirth.getText().toString();
        String phone = etPhone.getText().toString();
        String cardNum = etNum.getText().toString();
        String clothNum = etClothNum.getText().toString();
        String area = tvArea.getText().toString();
        String brief = etBrief.getText().toString();
        String height = etHeight.getText().toString();
        String weight = etWeight.getText().toString();
        String pos = tvPos.getText().toString();


        // getState value 2 is sent as 0 and any other value passes through unchanged; for example,
        // 1 stays 1 and 2 becomes 0.
        int isAdult = getState();
        if (isAdult == 2) {
            isAdult = 0;
        }

        String token = getAuthData().getToken();


        // A single empty value, whether typed or an image path not yet filled by a successful
        // upload, blocks the submit with the same generic message.
        if (TextUtils.isNull(name) || TextUtils.isNull(sex) || TextUtils.isNull(birth)
                || TextUtils.isNull(phone) || TextUtils.isNull(cardNum) || TextUtils.isNull(clothNum)
                || TextUtils.isNull(area) || TextUtils.isNull(birth) || TextUtils.isNull(imagCardOne)
                || TextUtils.isNull(imagCardThree) || TextUtils.isNull(imagCardTwo)
                || TextUtils.isNull(imagTitle) || TextUtils.isNull(brief) || TextUtils.isNull(isReferee)
                || TextUtils.isNull(height) || TextUtils.isNull(weight) || TextUtils.isNull(pos)) {
            showToast("信息不全，请填写完整");
        } else {
            // Runs only after the emptiness test and counts characters. For example, "10" passes,
            // while "100" is rejected and the method returns without sending.
            if (clothNum.length() > 2) {
                showToast("球衣号码不能超过两位");
                return;
            }
            // sexNum stays empty unless the text is 男 or 女, the only two values the picker writes.
            String sexNum = "";
            if ("男".equals(sex)) {
                sexNum = "0";
            } else if ("女".equals(sex)) {
                sexNum = "1";
            }
            // Arguments are positional and must follow the CreatePlayerApi constructor order.
            // isAdult is sent as its decimal string.
            CreatePlayerApi api = new CreatePlayerApi(brief, name, sexNum, height,
                    weight, birth, imagTitle, cardNum, clothNum, pos, provinceId, cityId,
                    areaId, isReferee, isAdult + "", imagCardOne, imagCardTwo,
                    imagCardThree, token);
            executeTask(api);
            // The spinner stays up until onResponse hides it for whichever reply arrives.
            showProgress();
        }
    }

    /**
     * Builds a year-month-day wheel whose selection goes through getTime into tvBirth. For
     * example, 5 March 2001 becomes 2001-03-05.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirth.setText(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(20)//滚轮文字大小
                .isCyclic(true)//是否循环滚动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A fixed locale keeps the zero-padded yyyy-MM-dd output the same whatever the device
        // language is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return format.format(date);
    }


    /**
     * Codes 1 to 4 share the same handling: read the TImage under extra_image, take its compressed
     * path and start an upload. Which field gets the result is decided later by photoSlot, not by the
     * request code. Code 5 stores the area ids and name, code 6 the comma-joined positions from
     * PositionActivity, and results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            TImage imag = (TImage) data.getSerializableExtra("extra_image");
            if (imag != null) {
                String imagPath = imag.getCompressPath();
                // Skips the upload when the compressed path is null or empty, leaving the slot's
                // stored path unchanged.
                if (!android.text.TextUtils.isEmpty(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            TImage imag = (TImage) data.getSerializableExtra("extra_image");
            if (imag != null) {
                String imagPath = imag.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            TImage imag = (TImage) data.getSerializableExtra("extra_image");
            if (imag != null) {
                String imagPath = imag.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                }
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            TImage imag = (TImage) data.getSerializableExtra("extra_image");
            if (imag != null) {
                String imagPath = imag.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // The name is only for display in tvArea; the create request sends the three ids read
            // below.
            String area = data.getStringExtra("name");
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            areaId = data.getStringExtra("areaId");
            Log.d("id", provinceId + "-" + cityId + "-" + areaId);
            tvArea.setText(area);
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            String pos = data.getStringExtra("pos");
            tvPos.setText(pos);
        }
    }

    /**
     * Sends one file and shows progress. The reply returns to onResponse as identifier 1016 and is
     * matched to a slot through photoSlot.
     */
    private void updateImage(File imageFile) {
        UploadImagApi api = new UploadImagApi(imageFile);
        executeTask(api);
        showProgress();
    }

    /**
     * Hides progress for any reply, then branches. 1016 is cast to UploadImagResponse and, on code
     * 1, fills the slot chosen by photoSlot. 1023 is cast to CreatePlayerResponse and either finishes
     * with a pending-review toast or shows the server message.
     */
    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        if (ApiCode.IMAG_UPLOAD == identifier) {
            UploadImagResponse imag = (UploadImagResponse) responseBody;
            // Any other upload code leaves the stored path and the image view as they were, so
            // commit still sees the earlier value or an empty one.
            if (imag.getCode() == 1) {
                if (photoSlot == 1) {
                    imagTitle = imag.getImgPath();
                    // The stored path is relative and gets the image host prefix only for display;
                    // commit sends the bare path. The team sign is drawn circular over a
                    // placeholder, while the ID images fall back to an error image.
                    Glide.with(this).load("http://images.example:5001" + imagTitle)
                            .transform(new CircleTransformation(this))
                            .placeholder(R.mipmap.ic_home_circle_default_true).into
                            (ivTeamSign);
                } else if (photoSlot == 2) {
                    imagCardOne = imag.getImgPath();
                    Glide.with(this).load("http://images.example:5001" + imagCardOne).error(R.mipmap.ic_game_default).into(ivIdentifyOne);
                } else if (photoSlot == 3) {
                    imagCardTwo = imag.getImgPath();
                    Glide.with(this).load("http://images.example:5001" + imagCardTwo).error(R.mipmap.ic_game_default)
                            .into(ivIdentifyTwo);
                } else if (photoSlot == 4) {
                    imagCardThree = imag.getImgPath();
                    Glide.with(this).load("http://images.example:5001" + imagCardThree).error(R.mipmap.ic_game_default)
                            .into(ivIdentifyThree);
                }
            }
        } else if (ApiCode.CREATE_PLAYER == identifier) {
            CreatePlayerResponse res = (CreatePlayerResponse) responseBody;
            if (res.getCode() == 1) {
                showToast("球员注册审核中");
                finish();
            } else {
                showToast(res.getMsg());
            }
        }
    }
}
