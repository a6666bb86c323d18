/*
 * Collects free-text feedback, checks it and sends it with the user's token as a FeedbackApi
 * request. onResponse then closes the screen on success or shows the server's message.
 */
package com.example.lovefootball.activity.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.network.me.FeedbackApi;
import com.example.lovefootball.util.TextUtils;

public class FeedbackActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.et_person_feed)
    EditText etFeed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_feedback);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("意见反馈");
    }

    @OnClick({R.id.ll_title_left, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String content = etFeed.getText().toString();
        // Empty input and input under five characters get different messages. Length counts chars,
        // so "很好" (two chars) is rejected while any five-character entry is sent.
        if (TextUtils.isNull(content)) {
            showToast("请输入反馈意见");
        } else if (!TextUtils.isNull(content) && content.length() < 5) {
            showToast("反馈内容不能少于5个字");
        } else {
            FeedbackApi api = new FeedbackApi(content, getAuthData().getToken());
            executeTask(api);
            // The progress shown here is hidden in onResponse for every result, not only for 1038.
            showProgress();
        }
    }

    @Override
    public void onResponse(int identifier, Object result) {
        super.onResponse(identifier, result);
        hideProgress();
        if (ApiCode.FEED_BACK == identifier) {
            JsonResponse response = (JsonResponse) result;
            // On failure the screen stays open with the typed text, so the user can send it again.
            if (response.getCode() == 1) {
                showToast("已收到您的反馈，非常感谢！");
                finish();
            } else {
                showToast(response.getMsg());
            }
        }
    }
}
