/*
 * Registration form for a coach or referee credential, chosen by the "from" extra. "1" selects the
 * coach labels, level list and request; "2" selects the referee ones. The user picks a level from
 * an options picker (a referee on LevelActivity's wheel), a day from a time picker, and a
 * certificate photo through TakePictureActivity. The photo is uploaded first, and the server path
 * it returns is kept in imagOne. Saving checks that a level and an uploaded image exist, sends the
 * matching request, and on success sets RESULT_OK and closes the screen.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.me.CoachApi;
import com.example.lovefootball.network.me.RefereeApi;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RefereeRegisterActivity extends AuthActivity {

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.iv_zheng)
    ImageView ivCard;

    private TimePickerView pvTime;
    private OptionsPickerView optionsPickerView;
    private List<String> levels;
    /**
     * Mode flag read once from the intent. Any value other than "1" or "2" leaves the default
     * labels, an empty level list and a save button that does nothing.
     */
    private String from;
    /**
     * Server-side path of the uploaded certificate. It is set only when an upload succeeds and
     * stays null until then, which blocks submission.
     */
    private String imagOne;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_referee_register);
        ButterKnife.bind(this);
        initView();
        initTimePicker();
        initOptions();
    }

    private void initView() {
        // Must be read before initOptions runs, because that method fills the level list from this
        // value.
        from = getIntent().getStringExtra("from");
        tvTitleRight.setText("保存");
        if ("1".equals(from)) {
            tvTitle.setText("教练注册");
            tvPoint.setText("请上传清晰的教练证照片");
            tvBookType.setText("教练证");
            tvBook.setText("教练证等级");
        } else if ("2".equals(from)) {
            tvTitle.setText("裁判注册");
            tvPoint.setText("请上传清晰的裁判证照片");
            tvBookType.setText("裁判证");
            tvBook.setText("裁判证等级");
        }
    }


    @OnClick({R.id.ll_title_left, R.id.rl_time, R.id.rl_level, R.id.iv_zheng, R.id.ll_title_right})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_time:
                pvTime.show();
                break;
            case R.id.rl_level:
                // The referee levels are picked on LevelActivity's wheel, the coach levels here.
                if ("2".equals(from)) {
                    levelChoice();
                } else {
                    optionsPickerView.show();
                }

                break;
            case R.id.iv_zheng:
                // Cropping is turned off; the chosen photo returns through onActivityResult with
                // request code 2.
                Intent intent = new Intent(this, TakePictureActivity.class);
                intent.putExtra("crop", false);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_title_right:
                // The same save button sends a different request depending on the mode read in
                // initView.
                if ("1".equals(from)) {
                    coach();
                } else if ("2".equals(from)) {
                    referee();
                }
                break;
        }
    }

    /**
     * 裁判注册
     */
    private void referee() {
        String level = tvLevel.getText().toString();
        if (TextUtils.isNull(level)) {
            showToast("请选择裁判等级");
        } else if (TextUtils.isNull(imagOne)) {
            showToast("请上传裁判证书");
        } else {
            // The certificate is passed as the path the upload returned, not as a local file, so
            // the upload must have finished first.
            RefereeApi api = new RefereeApi(level, getAuthData().getToken(), imagOne);
            executeTask(api);
            showProgress();
        }
    }

    /***
     * 教练注册
     */
    private void coach() {
        String level = tvLevel.getText().toString();
        if (TextUtils.isNull(level)) {
            showToast("请选择教练等级");
        } else if (TextUtils.isNull(imagOne)) {
            showToast("请上传教练证书");
        } else {
            // Same checks and flow as the referee branch, differing only in the request type and
            // the toast texts.
            CoachApi api = new CoachApi(level, getAuthData().getToken(), imagOne);
            executeTask(api);
            showProgress();
        }
    }


    /**
     * Alternative level source: LevelActivity receives the mode and answers on request code 1 with
     * a "level" extra, which onActivityResult copies into the level field.
     */
    private void levelChoice() {
        Intent intent = new Intent(RefereeRegisterActivity.this, LevelActivity.class);
        intent.putExtra("from", from);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes keep the two sub-screens apart: 1 carries a level string and 2 carries a
        // picked image.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String level = data.getStringExtra("level");
            tvLevel.setText(level);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            TImage imag = (TImage) data.getSerializableExtra("extra_image");
            if (null != imag) {

                // The compressed copy is uploaded; an empty path skips the upload without any
                // message.
                String imagPath = imag.getCompressPath();
                if (!android.text.TextUtils.isEmpty(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                }

            }


        }
    }

    private void updateImage(File imageFile) {
        // The upload reply arrives in onResponse under identifier 1016, where the returned path is
        // stored.
        UploadImagApi api = new UploadImagApi(imageFile);
        executeTask(api);
        showProgress();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected day is only written as text; nothing else in this screen reads it
                // back.
                tvTime.setText(getTime(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .isCyclic(true)//是否循环滚动
                .isCenterLabel(false)
                .build();

    }

    private String getTime(Date date) {
        // The pattern is zero-padded, so the fifth day of the third month ends in "-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 等级/水平选择器
     */
    private void initOptions() {
        String[] refereeLevels = {"国家级裁判员", "国家一级裁判员", "国家二级裁判员", "国家三级裁判员", "国家三级五人制裁判员", "国家二级五人制裁判员", "国家一级五人制裁判员", "国家级五人制裁判员", "国际级五人制裁判员", "城市足协裁判监督(裁判长)", "中国足协裁判监督(裁判长)", "中国足协裁判讲师", "国际级裁判员"};
        String[] coachLevels = {"A", "B", "C", "D", "POWER"};
        levels = new ArrayList<>();
        // Coach mode yields 5 levels and referee mode yields 13; the picker callback indexes this
        // same list.
        if ("1".equals(from)) {
            for (int i = 0; i < coachLevels.length; i++) {
                levels.add(coachLevels[i]);
            }
        } else if ("2".equals(from)) {
            for (int i = 0; i < refereeLevels.length; i++) {
                levels.add(refereeLevels[i]);
            }
        }

        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String level = levels.get(options1);
                tvLevel.setText(level);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setLinkage(false)//设置是否连动
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(4)
                .setOutSideCancelable(true)
                .build();
        // Must come after build; the picker shows only what the list held at this point.
        optionsPickerView.setPicker(levels);
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        // The indicator is hidden for every reply, before its identifier is examined.
        hideProgress();
        if (ApiCode.IMAG_UPLOAD == identifier) {
            UploadImagResponse imag = (UploadImagResponse) responseBody;
            if (imag.getCode() == 1) {
                imagOne = imag.getImgPath();
                // The stored path is appended to the image host to show a preview; if loading
                // fails, the default certificate icon is shown instead.
                Glide.with(this).load("http://images.example:5001" + imagOne).error(R.mipmap.ic_me_book).into(ivCard);
            }
        } else if (ApiCode.COACH == identifier) {
            JsonResponse response = (JsonResponse) responseBody;
            if (response.getCode() == 1) {
                showToast("注册成功，已提交审核");
                // Both registration replies end the same way, so the caller sees RESULT_OK; a
                // failing code leaves the screen open with the server's message.
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(response.getMsg());
            }
        } else if (ApiCode.REFEREE == identifier) {
            JsonResponse response = (JsonResponse) responseBody;
            if (response.getCode() == 1) {
                showToast("注册成功，已提交审核");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(response.getMsg());
            }
        }

    }


}
