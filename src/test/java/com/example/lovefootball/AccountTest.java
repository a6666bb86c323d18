/*
 * Drives the account screens under Robolectric against the local server that AppTestBase starts.
 * Each test makes its accounts with the app's own request classes, then types, clicks and waits
 * for toasts or finished screens. The login state that matters lives in AuthHelper's store and in
 * the "jpush" preferences, which token() and alias() read back. Assertions therefore check what a
 * screen saved, not only what it shows. Where one screen starts another, the test peeks the start
 * intent before open() takes it. It then hands the result back with receiveResult, so the caller
 * reacts as it would on return.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.home.SetActivity;
import com.example.lovefootball.activity.person.AppointApplyActivity;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.activity.person.MessageTeamActivity;
import com.example.lovefootball.activity.person.PersonActivity;
import com.example.lovefootball.activity.person.PersongameActivity;
import com.example.lovefootball.activity.person.UpdatePasswordActivity;
import com.example.lovefootball.auth.LoginActivity;
import com.example.lovefootball.auth.RegisterActivity;
import com.example.lovefootball.model.api.RegisterResponse;
import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.RegisterApi;
import com.example.lovefootball.network.auth.LoginApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.receiver.LoginAnotherReceiver;
import com.example.lovefootball.util.AuthHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A1-A8: login, third-party login, sign-up, password reset and change, sign-out, push. */
public class AccountTest extends AppTestBase {

    /**
     * The Robolectric application whose preferences hold the login state and push alias that the
     * other helpers read.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String token() {
        // The token AuthHelper has stored; after sign-out it reads back as an empty string, not
        // null, which signOut() relies on.
        return new AuthHelper(app()).getAuthInfo().getToken();
    }

    static String alias() {
        // The alias stored under "alias" in the "jpush" preferences, or null when none is kept;
        // login tests expect it to equal the phone, and sign-out tests expect null.
        return app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** Signs a phone up through the server (password 123456) and returns its token, leaving the app logged out. */
    static String account(String phone) {
        // The arguments match those that login() in AppTestBase sends, so an account made here
        // logs in later with "123456". If the request fails, call() returns the message string and
        // this cast throws.
        return ((RegisterResponse) call(new RegisterApi(phone, smsCode(phone), "", "2", "123456"))).getToken();
    }

    static MainActivity meTab() {
        // setup() runs create, start and resume, so the tab bar exists before the click; the Me
        // fragment's view appears only after the looper runs, hence the wait for tv_nickname.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> main.findViewById(R.id.tv_nickname) != null);
        return main;
    }

    /** Asks the SMS stand-in for a code on the screen and reads it from the toast, as a user does. */
    static String getCode(RegisterActivity register, String phone) {
        type(register, R.id.et_num, phone);
        click(register, R.id.tv_get_code);
        // The toast reads "验证码：" followed by the code; that prefix is four characters, so
        // substring(4) leaves the code alone. String.valueOf keeps the check from failing while no
        // toast has been shown yet.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码："));
        return ShadowToast.getTextOfLatestToast().toString().substring(4);
    }

    /**
     * Fills both fields and taps login without waiting; callers then wait for a toast or for the
     * screen to finish.
     */
    static void loginOn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_num, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    /** A1: from the Me tab's head; the checks; a wrong password; then the Me tab shows the profile. */
    @Test
    public void passwordLoginFromMeTab() {
        String phone = "13800000901";
        // The nickname is stored with the token from account() before the app is logged in, so the
        // Me tab can show it only after a real login and reload.
        call(new UpdatePersonApi("阿一", "", "", "", "", "", "", "", "", "", "", "", "", account(phone)));
        MainActivity main = meTab();
        // While logged out, the nickname view reads "立即登录".
        waitFor(() -> "立即登录".equals(text(main, R.id.tv_nickname)));
        main.findViewById(R.id.rl_head).performClick();
        // Peeked rather than taken, so open() can still consume it while this copy stays for
        // receiveResult at the end.
        Intent started = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = open(main, LoginActivity.class);

        // The checks run in order, each stopping before any request: an empty phone, then
        // "1380000010" (ten digits), then an empty password. Only the wrong password reaches the
        // server, and its refusal keeps the screen open.
        click(login, R.id.tv_login);
        toast("请输入手机号");
        type(login, R.id.et_num, "1380000010");
        click(login, R.id.tv_login);
        toast("请输入正确的手机号");
        type(login, R.id.et_num, phone);
        click(login, R.id.tv_login);
        toast("请输入密码");
        loginOn(login, phone, "654321");
        toast("密码错误");
        assertFalse(login.isFinishing());

        loginOn(login, phone, "123456");
        // Success finishes LoginActivity with RESULT_OK, sets the push alias to the phone, and
        // stores a token that the profile request accepts with code 1.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, alias());
        PersonDetailResponse me = (PersonDetailResponse) call(new PersonDetailApi(token()));
        assertEquals(1, me.getCode());

        // Delivering the result makes MainActivity reload the Me tab, which then shows the
        // nickname stored at the start.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "阿一".equals(text(main, R.id.tv_nickname)));
    }

    /** A2: QQ authorisation; a new openId gets code 44, sign-up binds it and ends logged in. */
    @Test
    public void thirdPartyLoginSignsUpAndLogsIn() {
        String phone = "13800000902";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_qq);
        // The QQ authorisation answers in the background, so the started intent exists only after
        // the looper has run.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).peekNextStartedActivity();
        assertEquals("1", started.getStringExtra("type"));
        String openId = started.getStringExtra("openId");
        // A login by openId alone, with phone and password empty, shows that the server treats
        // this openId as unbound before sign-up.
        assertEquals(44, ((LoginResponse) call(new LoginApi("", "", openId))).getCode());

        // The register screen is opened from the intent the QQ tap started. rb_keeper is the
        // identity chosen here, and the code comes from the screen's own request through getCode.
        RegisterActivity register = open(login, RegisterActivity.class);
        type(register, R.id.et_code, getCode(register, phone));
        type(register, R.id.et_word, "123456");
        click(register, R.id.rb_keeper);
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(1, ((PersonDetailResponse) call(new PersonDetailApi(token()))).getCode());
        assertEquals(phone, alias());

        // Once the register result reaches it, LoginActivity finishes at once with RESULT_OK,
        // passing the login on to whoever opened it.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The bound openId now logs in at once.
        new AuthHelper(app()).signOut();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.iv_qq);
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // isLogin can only be true through this tap, since signOut cleared the stored login just
        // before; the screen finishes without starting a sign-up.
        assertTrue(new AuthHelper(app()).isLogin());
    }

    /** A3: sign-up from the login screen: its checks, the countdown, a wrong code, the identity choice. */
    @Test
    public void signUpWithSmsCode() {
        String phone = "13800000903";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Peeked so that the same intent can carry the register screen's result back to
        // LoginActivity later.
        Intent started = shadowOf(login).peekNextStartedActivity();
        RegisterActivity register = open(login, RegisterActivity.class);
        // In sign-up mode the button reads "注册" and the identity group is visible; resetPassword
        // checks the other mode of the same screen.
        assertEquals("注册", text(register, R.id.tv_register));
        assertEquals(View.VISIBLE, register.findViewById(R.id.rg_identity).getVisibility());

        // Get-code and register each check the phone with their own messages. First comes an empty
        // field, then "2380000030", ten digits starting with 2, which get-code rejects as invalid.
        click(register, R.id.tv_get_code);
        toast("请输入手机号");
        click(register, R.id.tv_register);
        toast("手机号不能为空");
        type(register, R.id.et_num, "2380000030");
        click(register, R.id.tv_get_code);
        toast("请输入合法的手机号");
        String code = getCode(register, phone);
        TextView button = (TextView) register.findViewById(R.id.tv_get_code);
        // Once a code is sent, the button is disabled and counts down; after one simulated second
        // of main-looper time its label reads "60秒后重新发送".
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒后重新发送", button.getText().toString());
        // The register checks run in order: code, then password, then identity. The code is sent
        // with an extra digit, so the local checks pass and only the server rejects it, leaving
        // the app logged out.
        click(register, R.id.tv_register);
        toast("请填写验证码");
        type(register, R.id.et_code, code + "9");
        click(register, R.id.tv_register);
        toast("请填写密码");
        type(register, R.id.et_word, "123456");
        click(register, R.id.tv_register);
        toast("请选择身份");
        click(register, R.id.rb_young);
        click(register, R.id.tv_register);
        toast("验证码错误");
        assertFalse(new AuthHelper(app()).isLogin());

        type(register, R.id.et_code, code);
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);
        // The register screen's own result code is passed on, and that alone finishes
        // LoginActivity; the new account then logs in with the typed password.
        shadowOf(login).receiveResult(started, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(1, ((LoginResponse) call(new LoginApi(phone, "123456", ""))).getCode());

        // Sixty more simulated seconds, 61 in all since the send, end the countdown, restoring
        // "获取验证码" and enabling the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /** A4: password reset (type "2"); a wrong code shows the server's message. */
    @Test
    public void resetPassword() {
        String phone = "13800000904";
        // A reset needs an existing account, made here with password 123456.
        account(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link opens the same RegisterActivity in reset mode: the button reads
        // "修改密码" and the identity group is INVISIBLE, so no identity is asked for.
        click(login, R.id.tv_forgot_password);
        RegisterActivity reset = open(login, RegisterActivity.class);
        assertEquals("修改密码", text(reset, R.id.tv_register));
        assertEquals(View.INVISIBLE, reset.findViewById(R.id.rg_identity).getVisibility());

        String code = getCode(reset, phone);
        // A wrong code with an otherwise valid form shows the server's message and leaves the
        // screen open for another try.
        type(reset, R.id.et_code, code + "9");
        type(reset, R.id.et_word, "abcdef");
        click(reset, R.id.tv_register);
        toast("验证码错误");
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_code, code);
        click(reset, R.id.tv_register);
        toast("修改成功");
        waitFor(reset::isFinishing);

        // After the reset only the new password logs in; code 1 is the success code in these
        // answers.
        assertEquals(1, ((LoginResponse) call(new LoginApi(phone, "abcdef", ""))).getCode());
        assertNotEquals(1, ((LoginResponse) call(new LoginApi(phone, "123456", ""))).getCode());
    }

    /** A5: change password from the settings: the checks, then the new token is saved. */
    @Test
    public void changePassword() {
        String phone = "13800000905";
        // login() saves a token straight into AuthHelper, so the settings screen opens already
        // logged in.
        String old = login(phone);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_update_password);
        UpdatePasswordActivity update = open(set, UpdatePasswordActivity.class);

        // The checks come in order: empty password, empty confirmation, then a mismatch ("newpas"
        // against "new&pass").
        click(update, R.id.tv_register_over);
        toast("请输入密码");
        type(update, R.id.et_password, "new&pass");
        click(update, R.id.tv_register_over);
        toast("请输入确认密码");
        type(update, R.id.et_sure_password, "newpas");
        click(update, R.id.tv_register_over);
        toast("请确认输入密码一致");
        type(update, R.id.et_sure_password, "new&pass");
        click(update, R.id.tv_register_over);
        toast("修改成功");
        waitFor(update::isFinishing);

        // A successful change issues a new token, and the screen saves it; it differs from the old
        // one, and the profile request accepts it.
        assertNotEquals(old, token());
        assertEquals(1, ((PersonDetailResponse) call(new PersonDetailApi(token()))).getCode());
        // The whole password is kept, "&" and all.
        assertEquals(1, ((LoginResponse) call(new LoginApi(phone, "new&pass", ""))).getCode());
        // "new" is the text that would reach the server if the password were cut at "&"; it must
        // fail, as must the old password.
        assertNotEquals(1, ((LoginResponse) call(new LoginApi(phone, "new", ""))).getCode());
        assertNotEquals(1, ((LoginResponse) call(new LoginApi(phone, "123456", ""))).getCode());
    }

    /** A6: sign out from the settings (Me tab shows "立即登录") and from the personal centre. */
    @Test
    public void signOut() {
        String phone = "13800000906";
        // The account has no nickname, so after logging in through the Me tab's head the reloaded
        // profile shows an empty nickname, which marks that the reload came in.
        account(phone);
        MainActivity main = meTab();
        main.findViewById(R.id.rl_head).performClick();
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = open(main, LoginActivity.class);
        loginOn(login, phone, "123456");
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor(() -> "".equals(text(main, R.id.tv_nickname)));
        // Kept so that after sign-out the test can see the server stop accepting this token.
        String token = token();
        assertEquals(phone, alias());

        main.findViewById(R.id.iv_set).performClick();
        Intent started = shadowOf(main).peekNextStartedActivity();
        SetActivity set = open(main, SetActivity.class);
        // tv_exit finishes SetActivity at once, with no request to wait for before the checks
        // below.
        click(set, R.id.tv_exit);
        assertTrue(set.isFinishing());
        // isLogin goes by a stored token: after sign-out the token reads back empty and counts as out.
        assertFalse(new AuthHelper(app()).isLogin());
        assertEquals("", token());
        // The alias is removed, not set to an empty string.
        assertNull(alias());
        // waitFor polls until the profile request with the old token answers with any code other
        // than 1.
        waitFor(() -> ((PersonDetailResponse) call(new PersonDetailApi(token))).getCode() != 1);
        // Handing SetActivity's result to MainActivity makes the Me tab reload and show the
        // logged-out nickname.
        shadowOf(main).receiveResult(started, shadowOf(set).getResultCode(), null);
        waitFor(() -> "立即登录".equals(text(main, R.id.tv_nickname)));

        // A second account is logged in to try the other way out, through the personal centre
        // reached from the home tab's fl_person.
        String second = login("13800000907");
        main.findViewById(R.id.rb_main_home).performClick();
        waitFor(() -> main.findViewById(R.id.fl_person) != null);
        main.findViewById(R.id.fl_person).performClick();
        PersonActivity person = open(main, PersonActivity.class);
        // The exit button is visible here because the app is logged in.
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_exit).getVisibility());
        click(person, R.id.tv_exit);
        assertTrue(person.isFinishing());
        assertFalse(new AuthHelper(app()).isLogin());
        // The second token must also stop being accepted by the server.
        waitFor(() -> ((PersonDetailResponse) call(new PersonDetailApi(second))).getCode() != 1);
        main.findViewById(R.id.rb_main_me).performClick();
        // The check also waits for the Me tab's view to exist, since it may not until the tab is
        // shown again.
        waitFor(() -> main.findViewById(R.id.tv_nickname) != null && "立即登录".equals(text(main, R.id.tv_nickname)));
    }

    static Intent push(String action) {
        // A broadcast shaped as the push library sends it: the action, the app's package as both
        // category and target package, so only the app's matching receivers get it.
        return new Intent(action).addCategory("com.example.lovefootball").setPackage("com.example.lovefootball");
    }

    static String nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Takes, not peeks, the next activity started through the application, so each call uses
        // one up; null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A8: a custom message raises a notification; an opened one starts its screen by type; no extras, nothing. */
    @Test
    public void pushMessages() {
        app().sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "body").putExtra("cn.jpush.android.TITLE", "有新的申请"));
        // The receiver runs on the main looper, so it must be idled before the notification with
        // id 0 can be read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        // The content text is the message's TITLE extra, not its body, and the title is always the
        // app name "冀爱足球".
        assertEquals("有新的申请", shadowOf(shown).getContentText().toString());
        assertEquals("冀爱足球", shadowOf(shown).getContentTitle().toString());

        // Each row is the type, the msg text and the screen expected. Only type 3 carries JSON in
        // msg, and its appointMatchId must arrive as the "id" extra.
        String[][] types = {{"1", "", MessageActivity.class.getName()},
                {"2", "", MessageTeamActivity.class.getName()},
                {"3", "{\"appointMatchId\":\"77\"}", AppointApplyActivity.class.getName()},
                {"4", "", PersongameActivity.class.getName()}};
        for (String[] t : types) {
            // JSONObject.quote escapes msg as a JSON string. For type 3 the extra is
            // {"type":"3","msg":"{\"appointMatchId\":\"77\"}"}, so msg is itself JSON text that
            // the receiver parses again.
            String extra = "{\"type\":\"" + t[0] + "\",\"msg\":" + JSONObject.quote(t[1]) + "}";
            app().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.ALERT", "a"));
            shadowOf(Looper.getMainLooper()).idle();
            // Peeked first to read the extras, then taken by nextStarted(), so the next pass does
            // not see this intent.
            Intent opened = shadowOf(app()).peekNextStartedActivity();
            assertEquals(t[2], nextStarted());
            if ("3".equals(t[0])) {
                assertEquals("77", opened.getStringExtra("id"));
            }
        }

        // With no EXTRA there is no type, so no screen is started.
        app().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.ALERT", "a"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    /** A8: the "logged in elsewhere" receiver, reached by its explicit name, signs out. */
    @Test
    public void loginAnotherSignsOut() {
        account("13800000908");
        // Logging in through the screen sets the alias, which the receiver must then clear.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginOn(login, "13800000908", "123456");
        waitFor(login::isFinishing);
        assertEquals("13800000908", alias());
        // An explicit component intent reaches LoginAnotherReceiver without any action or
        // category; its work runs once the looper idles.
        app().sendBroadcast(new Intent().setComponent(new ComponentName(app(), LoginAnotherReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AuthHelper(app()).isLogin());
        assertNull(alias());
    }
}
