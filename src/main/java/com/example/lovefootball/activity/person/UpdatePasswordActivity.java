/*
 * Collects a new password twice, checks it locally and sends it with the current token. A
 * successful reply carries a token, which is saved in place of the stored one before the screen
 * closes.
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

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.AuthData;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.network.auth.SetPasswordApi;
import com.example.lovefootball.util.TextUtils;

public class UpdatePasswordActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_register_set_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("设置密码");
    }

    @OnClick({R.id.ll_title_left, R.id.tv_register_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_register_over:
                updatePassword();
                break;
        }
    }

    private void updatePassword() {
        String password = etPassword.getText().toString();
        String surePassw = etSurePassw.getText().toString();
        // Checks run in order, so only the first problem is reported: an empty password, then an
        // empty confirmation, then a mismatch. equals compares exactly, so any difference such as
        // extra whitespace counts as a mismatch.
        if (TextUtils.isNull(password)) {
            showToast("请输入密码");
        } else if (TextUtils.isNull(surePassw)) {
            showToast("请输入确认密码");
        } else if (!password.equals(surePassw)) {
            showToast("请确认输入密码一致");
        } else {
            // Only the first field's text is sent, and only once both fields match.
            SetPasswordApi api = new SetPasswordApi(getAuthData().getToken(), password);
            executeTask(api);
            showProgress();
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // A reply with identifier 1003 and code 1 is the only one acted on. Any other reply just
        // hides the progress indicator and leaves the form open for another try.
        if (ApiCode.SET_PASSWORD == identifier) {
            PasswordResponse response = (PasswordResponse) responseBody;
            if (response.getCode() == 1) {
                showToast("修改成功");
                response.getToken();
                // The token saved is the one from the reply, not the one sent with the request,
                // and it goes into a fresh AuthData that holds only that token.
                AuthData authData = new AuthData();
                authData.setToken(response.getToken());
                saveAuth(authData);
                finish();
            }
        }
    }
}
