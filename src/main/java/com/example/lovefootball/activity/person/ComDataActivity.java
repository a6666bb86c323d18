/*
 * Lets the user view and edit general profile data: name, ID card number, sex and three document
 * images. onCreate binds the views, builds the sex picker and requests the saved profile, and
 * every network result then arrives in onResponse, which branches on the identifier. Each image
 * tap opens TakePictureActivity, and the returned file is uploaded. The uploaded path is kept in
 * imagOne, imagTwo or imagThree according to sign. Saving checks the fields and sends all values,
 * including those three paths, in one update request.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComDataActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_player_name)
    EditText etName;
    @BindView(R.id.et_cardnum)
    EditText etNum;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_identify_one)
    ImageView ivCard;
    @BindView(R.id.iv_identify_two)
    ImageView ivCard2;
    @BindView(R.id.iv_identify_three)
    ImageView ivPhoto;
    private OptionsPickerView optionsPickerView;
    /**
     * Picker entries; the index the picker reports picks the label that is copied into tvSex.
     */
    private List<String> sexes = new ArrayList<>();
    /**
     * Server-side paths for the three document images. They start empty and are filled from the
     * loaded profile or from a finished upload, and save refuses to submit while any of them is
     * empty.
     */
    private String imagOne = "";
    private String imagTwo = "";
    private String imagThree = "";
    /**
     * Which slot (1, 2 or 3) the next upload result belongs to; it is set when an image tap
     * launches the picture screen and read when the upload response arrives.
     */
    private int sign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_comdata);
        ButterKnife.bind(this);
        initView();
        initOptions();
        initInfo();
    }

    private void initInfo() {
        PersonDetailApi api = new PersonDetailApi(getAuthData().getToken());
        // The progress indicator shown here is hidden in onResponse, which calls hideProgress for
        // every result.
        executeTask(api);
        showProgress();
    }

    private void initView() {
        tvTitle.setText("通用资料");
        tvTitleRight.setText("保存");
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.iv_identify_one,
            R.id.iv_identify_two, R.id.iv_identify_three, R.id.tv_sex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                save();
                break;
            case R.id.tv_sex:
                optionsPickerView.show();
                break;
            case R.id.iv_identify_one:
                Intent intent1 = new Intent(ComDataActivity.this, TakePictureActivity.class);
                intent1.putExtra("crop", false);
                startActivityForResult(intent1, 2);
                // Request codes 2, 3 and 4 all lead to the same upload in onActivityResult, so
                // sign, not the request code, decides which image field the result fills.
                sign = 1;
                break;
            case R.id.iv_identify_two:
                Intent intent2 = new Intent(ComDataActivity.this, TakePictureActivity.class);
                intent2.putExtra("crop", false);
                startActivityForResult(intent2, 3);
                sign = 2;
                break;
            case R.id.iv_identify_three:
                Intent intent3 = new Intent(ComDataActivity.this, TakePictureActivity.class);
                intent3.putExtra("crop", false);
                startActivityForResult(intent3, 4);
                sign = 3;
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported: name, then ID number, then all
     * three image paths.
     */
    private void save() {
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String num = etNum.getText().toString();
        if (TextUtils.isNull(name)) {
            showToast("请填写姓名");
        } else if (TextUtils.isNull(num)) {
            showToast("请填写身份证号");
        } else if (TextUtils.isNull(imagOne) || TextUtils.isNull(imagTwo) ||
                TextUtils.isNull(imagThree)) {
            showToast("请检查证件照是否全部上传");
        } else {
            // Maps the displayed label to the code sent to the server: "男" gives "0" and "女" gives
            // "1". Any other text also falls back to "0", such as an empty field when the profile
            // had no sex.
            if ("男".equals(sex)) {
                sex = "0";
            } else if ("女".equals(sex)) {
                sex = "1";
            } else {
                sex = "0";
            }
            updateInfo(name, sex, num, imagOne, imagTwo, imagThree);
        }
    }

    private void initOptions() {
        sexes.add("男");
        sexes.add("女");
        // A single non-cyclic column; setSelectOptions(1) starts the wheel at list index 1, the
        // "女" entry.
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSex.setText(sexes.get(options1));
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setLinkage(false)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(true)
                .build();
        // Runs after the list is filled, so the picker receives both entries.
        optionsPickerView.setPicker(sexes);
    }

    private void updateInfo(String name, String sex, String num, String imagOne, String imagTwo,
                            String imagThree) {
        // Only sex, name, ID number and the three image paths carry values; every other argument
        // is an empty string. Unlike the other requests, no progress indicator is shown here.
        UpdatePersonApi api = new UpdatePersonApi("", sex, name, "", "", "", "",
                "", num, imagOne, imagTwo, imagThree, "", getAuthData().getToken());
        executeTask(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and a non-empty compressed path; a cancelled pick or a
        // missing path uploads nothing and leaves the stored paths unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    updateImage(file);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    updateImage(file);
                }
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagePath = image.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    updateImage(file);
                }
            }
        }
    }

    private void updateImage(File file) {
        UploadImagApi api = new UploadImagApi(file);
        executeTask(api);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object result) {
        super.onResponse(identifier, result);
        hideProgress();
        // The 1034 result fills the form, and the three image fields are overwritten with the
        // server's values whatever they hold.
        if (ApiCode.PERSON_DETAIL == identifier) {
            PersonDetailResponse response = (PersonDetailResponse) result;
            if (response.getCode() == 1) {
                PersonDetailResponse.DataBean info = response.getData();
                String name = info.getName();
                String sex = info.getSex();
                String num = info.getIdCard();
                imagOne = info.getImgIdcard();
                imagTwo = info.getImgIdcard2();
                imagThree = info.getIdPhoto();
                if (TextUtils.isNull(name)) {
                    etName.setText("");
                } else {
                    etName.setText(name);
                }
                if (TextUtils.isNull(sex)) {
                    tvSex.setText("");
                } else {
                    tvSex.setText(sex);
                }
                if (TextUtils.isNull(num)) {
                    etNum.setText("");
                } else {
                    etNum.setText(num);
                }
                // Each stored path is appended to the fixed server base; if loading fails, that
                // slot's placeholder drawable is shown instead.
                Glide.with(ComDataActivity.this)
                        .load("http://app-host.example:5001" + imagOne)
                        .error(R.mipmap.ic_home_identify_card_1)
                        .into(ivCard);
                Glide.with(ComDataActivity.this)
                        .load("http://app-host.example:5001" + imagTwo)
                        .error(R.mipmap.ic_home_identify_card_2)
                        .into(ivCard2);
                Glide.with(ComDataActivity.this)
                        .load("http://app-host.example:5001" + imagThree)
                        .error(R.mipmap.ic_me_photo)
                        .into(ivPhoto);
            }
        } else if (ApiCode.IMAG_UPLOAD == identifier) {
            // On success the returned path replaces the slot chosen by sign and that preview
            // reloads; while sign is still 0, nothing is stored.
            UploadImagResponse uploadResponse = (UploadImagResponse) result;
            if (uploadResponse.getCode() == 1) {
                if (sign==1){
                    imagOne=uploadResponse.getImgPath();
                    Glide.with(this)
                            .load("http://app-host.example:5001" + imagOne)
                            .error(R.mipmap.ic_home_identify_card_1)
                            .into(ivCard);
                }else if (sign==2){
                    imagTwo=uploadResponse.getImgPath();
                    Glide.with(this)
                            .load("http://app-host.example:5001" + imagTwo)
                            .error(R.mipmap.ic_home_identify_card_2)
                            .into(ivCard2);
                }else if (sign==3){
                    imagThree=uploadResponse.getImgPath();
                    Glide.with(this)
                            .load("http://app-host.example:5001" + imagThree)
                            .error(R.mipmap.ic_me_photo)
                            .into(ivPhoto);
                }
            }
        } else if (ApiCode.UPDATE_PERSON == identifier) {
            // A successful update closes the screen; otherwise the server's message is shown and
            // the form stays open for another try.
            JsonResponse response = (JsonResponse) result;
            if (response.getCode() == 1) {
                showToast("修改成功");
                finish();
            } else {
                showToast(response.getMsg());
            }
        }
    }
}
