/*
 * Login screen offering phone-and-password login and QQ, WEIXIN or SINA authorization through the
 * share SDK. Both paths end in a LoginApi task: password login sends an empty openId, and
 * third-party login sends only the openId captured by OAuthHandler. On success the token and
 * registration status are saved, the push alias is set to the phone and RESULT_OK is returned. An
 * account the server reports with code 44 is routed to RegisterActivity, and its OK result also
 * closes this screen.
 */
package com.example.lovefootball.auth;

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

import cn.jpush.android.api.JPushInterface;

import com.example.base.base.util.RegxUtils;
import com.example.lovefootball.R;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.AuthData;
import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.network.auth.LoginApi;
import com.example.lovefootball.util.TextUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends AuthActivity {
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    private UMShareAPI mShareAPI;
    /**
     * Holds the id from the last third-party authorization; it stays empty for password logins and
     * is passed to registration on code 44.
     */
    private String openId = "";
    /**
     * Set in OAuthHandler to 0 for WEIXIN, 1 for SINA and 2 for QQ; only the value 1 changes which
     * map key holds the id.
     */
    private int type;
    private String iconUrl = "";
    private String name = "";
    private OAuthHandler mOAuthHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        mOAuthHandler = new OAuthHandler();
    }

    @OnClick({R.id.tv_register, R.id.tv_forgot_password, R.id.tv_login,
            R.id.iv_back, R.id.iv_qq, R.id.iv_wx, R.id.iv_wb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // RegisterActivity reads type "1" as the sign-up form with the identity choice,
                // and "2" as the password reset form.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_forgot_password:
                Intent intent1 = new Intent(LoginActivity.this, RegisterActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_qq:
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, mOAuthHandler);
                break;
            case R.id.iv_wx:
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, mOAuthHandler);
                break;
            case R.id.iv_wb:
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, mOAuthHandler);
                break;
            default:
        }
    }

    /**
     * Checks run in the order empty phone, phone format, empty password. The first failure shows a
     * toast and returns, so no request or progress dialog starts.
     */
    private void login() {
        String num = etNum.getText().toString();
        String passwd = etPassword.getText().toString();
        if (TextUtils.isNull(num)) {
            showToast("请输入手机号");
            return;
        } else if (!RegxUtils.isMobileNo(num)) {
            showToast("请输入正确的手机号");
            return;
        } else if (TextUtils.isNull(passwd)) {
            showToast("请输入密码");
            return;
        }
        // The third argument is the openId slot, left empty for a password login; an openId from an
        // earlier authorisation is dropped so that a sign-up after code 44 does not bind it.
        openId = "";
        LoginApi api = new LoginApi(num, passwd, "");
        executeTask(api);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Only identifier 1004 is handled here, and its body is cast to LoginResponse.
        if (identifier == ApiCode.LOGIN) {
            LoginResponse loginResponse = (LoginResponse) responseBody;
            // Code 1 is success: only the token and registration status go into AuthData, and the
            // phone from the response data becomes the push alias.
            if (loginResponse.getCode() == 1) {
                String num = loginResponse.getData().getPhone();
                AuthData auth = new AuthData();
                auth.setToken(loginResponse.getToken());
                auth.setRegisteredStatus(loginResponse.getData().getRegisteredStatus());
                saveAuth(auth);
                initJPush(num);
                setResult(RESULT_OK);
                finish();
            } else if (loginResponse.getCode() == 44) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("openId", openId);
                startActivityForResult(intent, 3);
            } else {
                showToast(loginResponse.getMsg());
            }
        }
    }

    /**
     * Resumes push delivery and sets the phone number as the alias, passing 2 as the sequence
     * value.
     */
    private void initJPush(String phone) {
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, 2, phone);
    }

    /**
     * Phone and password are empty, so only the openId from OAuthHandler identifies the user.
     */
    private void thirdPartyLogin() {
        LoginApi api = new LoginApi("", "", openId);
        executeTask(api);
        showProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first so it can complete a pending authorization returning from
        // the platform app.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 3 with RESULT_OK both mean login finished in another screen, so this
        // one reports OK and closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Receives platform authorization results. Completion stores the id and starts the third-party
     * login right away; errors and cancels only show a toast.
     */
    private class OAuthHandler implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                type = 0;
            } else if (share_media == SHARE_MEDIA.QQ) {
                type = 2;
            } else if (share_media == SHARE_MEDIA.SINA) {
                type = 1;
            }

            // SINA returns the id under "uid" and the other platforms under "openid"; if the key
            // is absent, openId becomes null.
            if (type == 1) {
                openId = map.get("uid");
            } else {
                openId = map.get("openid");
            }
            Log.d("aaaaaaa", "openId:" + openId);
            thirdPartyLogin();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            showToast("授权错误");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showToast("登录取消");
        }
    }

    /**
     * Reads the avatar URL and nickname from a profile map, using the WEIXIN key names for WEIXIN
     * and the other key names for every other platform.
     */
    private class UserInfo implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                iconUrl = map.get("headimgurl");
                name = map.get("nickname");
            } else {
                iconUrl = map.get("profile_image_url");
                name = map.get("screen_name");
            }
            showToast("name=" + name);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    }
}
