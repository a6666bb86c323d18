/*
 * Sign-up and password-reset screen, chosen by the intent's type extra. A verification code is
 * requested from the SMS SDK with a 60-step countdown on the button, and the SDK's callbacks are
 * repacked into Messages for mHandler. Pressing the main button validates the form and runs
 * RegisterApi for type "1" or UpdatePasswordApi for type "2"; onResponse then finishes the screen
 * on code 1, a sign-up logged in and with RESULT_OK. The SMS event handler and the ticker are
 * started in onCreate and released in onDestroy.
 */
package com.example.lovefootball.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.example.base.base.contract.OnTickListener;
import com.example.base.base.util.RegxUtils;
import com.example.base.base.util.Ticker;
import com.example.lovefootball.R;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.AuthData;
import com.example.lovefootball.model.api.RegisterResponse;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.network.RegisterApi;
import com.example.lovefootball.network.auth.LoginApi;
import com.example.lovefootball.network.auth.SetPasswordApi;
import com.example.lovefootball.network.auth.UpdatePasswordApi;
import com.example.lovefootball.util.AndroidBug5497Workaround;
import com.example.lovefootball.util.TextUtils;
import com.mob.MobSDK;

import java.util.Locale;

import org.json.JSONObject;

public class RegisterActivity extends AuthActivity implements OnTickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_get_code)
    TextView tvTime;
    @BindView(R.id.et_num)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_word)
    EditText etPassword;
    @BindView(R.id.tv_ti)
    TextView tvChoice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rg_identity)
    RadioGroup rgIdentity;
    /**
     * type is "1" for sign-up or "2" for reset. identity is "1", "2" or "3" from the radio group
     * and stays null until a choice is made.
     */
    private String type, identity;
    /**
     * phone is filled by getCode and token by a successful register response; the submit methods
     * that read the form use local copies instead.
     */
    private String phone, password, token, veriCode;
    private EventHandler eventHandler;
    private Ticker mTicker;
    /**
     * Countdown value shown on the code button, reset to 60 whenever a code is requested.
     */
    private int mCount = 60;
    /**
     * Becomes null when the intent carries no openId extra; commitCode turns a value that
     * TextUtils.isNull rejects into an empty string before sending it.
     */
    private String openId = "";

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_adult:
                identity = "2";
                break;
            case R.id.rb_keeper:
                identity = "3";
                break;
            case R.id.rb_young:
                identity = "1";
                break;
            default:
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initMob();
        // Drives onTick at the interval passed here once startTick runs.
        mTicker = new Ticker(this, 1000);
        openId = getIntent().getStringExtra("openId");
        rgIdentity.setOnCheckedChangeListener(this);
        type = getIntent().getStringExtra("type");

        AndroidBug5497Workaround.assistActivity(this);//防键盘遮挡
        initView();
    }

    private void initView() {
        // Type "1" shows the identity choice and the sign-up label. Type "2" hides them with
        // INVISIBLE, which keeps their space in the layout. Any other type leaves the layout
        // defaults.
        if ("1".equals(type)) {
            tvChoice.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.VISIBLE);
            rgIdentity.setVisibility(View.VISIBLE);
            tvRegister.setText("注册");
        } else if ("2".equals(type)) {
            tvChoice.setVisibility(View.INVISIBLE);
            tvNotice.setVisibility(View.INVISIBLE);
            rgIdentity.setVisibility(View.INVISIBLE);
            tvRegister.setText("修改密码");
        }
    }

    /**
     * 功能: 初始化MobSMS
     * - 依赖: 无
     * - 调用时机: 初始化时
     * - 重复调用: 不需要
     */
    private void initMob() {
        MobSDK.init(this,"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
        // SDK events are copied into a Message and posted to mHandler so they are handled on the
        // thread that created the activity. mHandler is a field initializer, so it already exists
        // when onCreate calls this.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                super.afterEvent(event, result, data);
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                mHandler.sendMessage(msg);
            }
        };
        // Paired with unregisterEventHandler in onDestroy so that events stop reaching this screen
        // after it closes.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.tv_register, R.id.tv_get_code, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // The same button submits sign-up or reset depending on type; with any other type
                // it does nothing.
                if ("1".equals(type)) {
                    commitCode();
                } else if ("2".equals(type)) {
                    forgetPassword();
                }
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            default:
        }
    }

    /**
     * 修改密码
     */
    private void forgetPassword() {
        // Validates phone, code and password in that order, stopping at the first empty one, then
        // sends all three as an UpdatePasswordApi request.
        String phone = etPhone.getText().toString();
        if (TextUtils.isNull(phone)) {
            showToast("手机号不能为空");
            return;
        }
        String veriCode = etCode.getText().toString();
        if (TextUtils.isNull(veriCode)) {
            showToast("请填写验证码");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isNull(password)) {
            showToast("请填写密码");
            return;
        }

        UpdatePasswordApi api = new UpdatePasswordApi(phone, veriCode, password);
        executeTask(api);
        showProgress();
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        if (TextUtils.isNull(password)) {
            showToast("请输入密码");
            return;
        }
        UpdatePasswordApi api = new UpdatePasswordApi(phone, veriCode, password);
        executeTask(api);
        showProgress();
    }

    /**
     * 登录
     */
    private void login() {
        // Uses the phone, password and openId fields, so the openId from the intent is carried
        // into this login.
        LoginApi api = new LoginApi(phone, password, openId);
        executeTask(api);
        showProgress();
    }

    /**
     * 提交密码
     */
    private void setPassWord() {
        SetPasswordApi api = new SetPasswordApi(token, password);
        executeTask(api);
        showProgress();
    }

    /**
     * 提交验证码进行注册
     */
    private void commitCode() {
        // Checks run phone, code, password, then identity, with openId normalized to empty in
        // between; unlike getCode, the phone format is not checked here.
        String phone = etPhone.getText().toString();
        if (TextUtils.isNull(phone)) {
            showToast("手机号不能为空");
            return;
        }
        String veriCode = etCode.getText().toString();
        if (TextUtils.isNull(veriCode)) {
            showToast("请填写验证码");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isNull(password)) {
            showToast("请填写密码");
            return;
        }

        if (TextUtils.isNull(openId)) {
            openId = "";
        }

        if (TextUtils.isNull(identity)) {
            showToast("请选择身份");
            return;
        }
        RegisterApi api = new RegisterApi(phone, veriCode, openId, identity, password);
        Log.d("log----------", "phone=" + phone);
        executeTask(api);
        showProgress();
    }

    /**
     * mobsms验证码
     */
    private void getCode() {
        // Stores the phone in the field. On valid input the countdown starts and the button is
        // disabled until onTick re-enables it, and then the SDK request for country code 86 goes
        // out.
        phone = etPhone.getText().toString();
        if (TextUtils.isNull(phone)) {
            showToast("请输入手机号");
        } else if (!RegxUtils.isMobileNo(phone)) {
            showToast("请输入合法的手机号");
        } else {
            startTick();
            tvTime.setEnabled(false);//防暴力点击获取验证码
            SMSSDK.getVerificationCode("86", phone);// 请求验证码，其中country表示国家代码，phone表示手机号码
        }
    }

    private void startTick() {
        // Reset first so that a second request restarts from 60 instead of continuing the old
        // count.
        mCount = 60;
        mTicker.start();
    }

    private void stopTick() {
        mTicker.stop();
    }

    @Override
    public void onTick() {
        // Each tick shows the current count and then decrements it: a fresh start shows 60, 59, …
        // 1, and the tick after 1 stops the ticker, restores the label and re-enables the button.
        if (mCount > 0) {
            tvTime.setText(String.format(Locale.CHINA, "%d秒后重新发送", mCount));
            mCount--;
        } else {
            stopTick();
            tvTime.setText("获取验证码");
            tvTime.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and detaches the SMS handler so neither calls back into a destroyed
        // screen.
        stopTick();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Register responses under 1002 save the token, set the push alias and close with
        // RESULT_OK on code 1, and otherwise show the server message. Reset responses under 1006
        // close on code 1 and otherwise show the server message.
        if (identifier == ApiCode.REGISTER) {
            RegisterResponse submitResponse = (RegisterResponse) responseBody;
            if (submitResponse.getCode() == 1) {
                token = submitResponse.getToken();
                AuthData auth = new AuthData();
                auth.setToken(token);
                saveAuth(auth);
                initJPush(etPhone.getText().toString());
                setResult(RESULT_OK);
                finish();
            } else if (submitResponse.getCode() == 0) {
                showToast(submitResponse.getMsg());
            } else {
                showToast(submitResponse.getMsg());
            }
        } else if (ApiCode.UPDATE_PASSWORD == identifier) {//忘记密码
            PasswordResponse submitResponse = (PasswordResponse) responseBody;
            if (submitResponse.getCode() == 1) {
                showToast("修改成功");
                finish();
            } else {
                showToast(submitResponse.getMsg());
            }
        }
    }
    /**
     * 别名,这里采用登陆用户的手机号作为标签
     */
    private void initJPush(String phone) {
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, 2, phone);
        //Alias    -     - 极光推送给用户设置的一个标签，可以用来提供给服务器按标签分群发消息，每个用户一个标签，唯一。
    }
    /**
     * Bound to the looper of the thread that initialized the field. It receives the event in arg1,
     * the result in arg2 and the payload in obj from eventHandler.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            if (result == -1) {
                System.out.println("---------result" + event);
            }
            // Events 3, 2 and 1 get their own branches. Any other event is treated as an error
            // whose data is a Throwable with a JSON message carrying detail and status.
            if (event == 3) {
                //提交验证码的回调，不做处理
            } else if (event == 2) {
                if (result == -1) {
                    //是否通过智能验证
                    boolean smart = (Boolean) data;
                }
            } else if (event == 1) {
                //返回支持发送验证码的国家列表
                SMSSDK.getGroupedCountryList();
            } else {//处理服务器返回的错误
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    showToast(des);
                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
