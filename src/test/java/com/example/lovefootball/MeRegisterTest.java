/*
 * Walks users through association registration. This covers the hub screen opened with a from
 * extra, and its gates, which toast instead of opening while data is missing or under review. It
 * also covers the common data form with its checks and three ID photos, and the player, coach and
 * referee forms. hub and loaded share one rule: after a step that starts a request, the latest
 * dialog is taken and waited on until it closes.
 */
package com.example.lovefootball;

import static com.example.lovefootball.MeProfileTest.pickPicture;
import static com.example.lovefootball.MeProfileTest.profile;
import static com.example.lovefootball.MeProfileTest.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.person.ComDataActivity;
import com.example.lovefootball.activity.person.LevelActivity;
import com.example.lovefootball.activity.person.RefereeRegisterActivity;
import com.example.lovefootball.activity.person.RegisterPlayerActivity;
import com.example.lovefootball.activity.person.ResgiteAssocActivity;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.network.auth.SignoutApi;
import com.example.lovefootball.network.auth.UpdatePasswordApi;
import com.example.lovefootball.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P10: the registration hub and its gates, player, coach and referee registration, the level wheel. */
public class MeRegisterTest extends AppTestBase {

    /** Opens the hub as the Me tab does and waits for the review statuses. */
    private static ResgiteAssocActivity hub(String from) {
        // from chooses the hub's mode. 1 is the Me tab's association entry, and the tests use 2
        // for the registration-data hub.
        ResgiteAssocActivity hub = open(ResgiteAssocActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResgiteAssocActivity.class).putExtra("from", from));
        loaded();
        return hub;
    }

    private static void loaded() {
        // It must run after the step that shows the progress dialog, since it waits on whichever
        // dialog is latest at that moment.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /**
     * Clicking a gated entry must only raise the given toast.
     */
    private static void gate(Activity hub, int entry, String toast) {
        click(hub, entry);
        toast(toast);
    }

    @Test
    public void gatesFollowTheRegistrationReview() throws Exception {
        String token = login("13500000010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_me);
        waitFor(() -> MainTest.shown(main) instanceof MeFragment && main.findViewById(R.id.tv_assoc) != null);
        click(main, R.id.tv_assoc);
        Intent assoc = started(main, ResgiteAssocActivity.class);
        // The Me tab's association entry passes from as "1", and the hub's title then reads 足协认证.
        assertEquals("1", assoc.getStringExtra("from"));
        ResgiteAssocActivity certify = open(ResgiteAssocActivity.class, assoc);
        loaded();
        assertEquals("足协认证", text(certify, R.id.tv_title_text));
        // Without registration data, each of the three role entries asks for it to be completed.
        gate(certify, R.id.tv_player_register, "请完善注册资料");
        gate(certify, R.id.tv_coach_register, "请完善注册资料");
        gate(certify, R.id.tv_referee_register, "请完善注册资料");

        click(main, R.id.tv_register);
        ResgiteAssocActivity data = open(ResgiteAssocActivity.class, started(main, ResgiteAssocActivity.class));
        loaded();
        assertEquals("注册资料", text(data, R.id.tv_title_text));
        click(data, R.id.tv_com_data);
        ComDataActivity com = open(ComDataActivity.class, started(data, ComDataActivity.class));
        loaded();
        click(com, R.id.ll_title_right);
        // The form checks the name, then the ID number, then all three photos, and stops at the
        // first gap.
        toast("请填写姓名");
        type(com, R.id.et_player_name, "冯涛");
        click(com, R.id.ll_title_right);
        toast("请填写身份证号");
        type(com, R.id.et_cardnum, "130102199001011234");
        click(com, R.id.iv_identify_one);
        pickPicture(com);
        loaded();
        click(com, R.id.ll_title_right);
        toast("请检查证件照是否全部上传");
        click(com, R.id.iv_identify_two);
        pickPicture(com);
        loaded();
        click(com, R.id.iv_identify_three);
        pickPicture(com);
        loaded();
        click(com, R.id.tv_sex);
        // The sex picker is confirmed with its default, which sets 女.
        tapDialog("确定");
        assertEquals("女", text(com, R.id.tv_sex));
        click(com, R.id.ll_title_right);
        toast("修改成功");
        waitFor(com::isFinishing);
        // The server now holds the sex and ID number the form sent.
        assertEquals("女", profile(token).getSex());
        assertEquals("130102199001011234", profile(token).getIdCard());

        // registration data under review
        gate(hub("2"), R.id.tv_com_data, "请等待注册资料审核");
        ResgiteAssocActivity again = hub("1");
        gate(again, R.id.tv_player_register, "请等待注册资料审核");
        gate(again, R.id.tv_coach_register, "请等待注册资料审核");
        gate(again, R.id.tv_referee_register, "请等待注册资料审核");
    }

    @Test
    public void registeredUserRegistersAsPlayerCoachAndReferee() throws Exception {
        // a seed user whose registration data the operator has passed; the password is set by reset
        call(new UpdatePasswordApi("13500000009", smsCode("13500000009"), "123456"));
        login("13500000009");
        // This seed user's data has been approved, so all three role entries open forms.
        ResgiteAssocActivity hub = hub("1");

        click(hub, R.id.tv_player_register);
        Intent playerIntent = started(hub, RegisterPlayerActivity.class);
        RegisterPlayerActivity player = open(RegisterPlayerActivity.class, playerIntent);
        loaded();
        click(player, R.id.ll_title_right);
        // Player registration needs the shirt number, height, weight and position.
        toast("信息不全，请填写完整");
        type(player, R.id.et_cloth_num, "6");
        type(player, R.id.et_player_height, "179");
        type(player, R.id.et_weight, "70");
        click(player, R.id.tv_position);
        shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("pos", "后卫"));
        click(player, R.id.ll_title_right);
        toast("提交成功，请等待审核");
        // After the return the hub reloads, and the player entry is now gated as under review.
        back(hub, playerIntent, player);
        loaded();
        gate(hub, R.id.tv_player_register, "球员资料审核中");

        click(hub, R.id.tv_coach_register);
        // Coach registration reuses RefereeRegisterActivity, which is told apart only by its
        // title.
        Intent coachIntent = started(hub, RefereeRegisterActivity.class);
        RefereeRegisterActivity coach = open(RefereeRegisterActivity.class, coachIntent);
        assertEquals("教练注册", text(coach, R.id.tv_title_text));
        click(coach, R.id.ll_title_right);
        toast("请选择教练等级");
        click(coach, R.id.rl_level);
        tapDialog("确定");
        // Here the level picker is a dialog wheel, and confirming its default gives POWER.
        assertEquals("POWER", text(coach, R.id.tv_level));
        click(coach, R.id.ll_title_right);
        toast("请上传教练证书");
        click(coach, R.id.iv_zheng);
        pickPicture(coach);
        loaded();
        click(coach, R.id.ll_title_right);
        toast("注册成功，已提交审核");
        back(hub, coachIntent, coach);
        loaded();
        gate(hub, R.id.tv_coach_register, "教练资料审核中");

        click(hub, R.id.tv_referee_register);
        Intent refereeIntent = started(hub, RefereeRegisterActivity.class);
        RefereeRegisterActivity referee = open(RefereeRegisterActivity.class, refereeIntent);
        assertEquals("裁判注册", text(referee, R.id.tv_title_text));
        click(referee, R.id.rl_level);
        // The referee level opens LevelActivity instead. Confirming its default sends back
        // 国家二级裁判员.
        Intent levelIntent = started(referee, LevelActivity.class);
        LevelActivity level = open(LevelActivity.class, levelIntent);
        click(level, R.id.tv_sure);
        back(referee, levelIntent, level);
        assertEquals("国家二级裁判员", text(referee, R.id.tv_level));
        click(referee, R.id.iv_zheng);
        pickPicture(referee);
        loaded();
        // the server refuses a token it has signed out: the screen says so and stays
        call(new SignoutApi(new AuthHelper(referee).getAuthInfo().getToken()));
        click(referee, R.id.ll_title_right);
        toast("请先登录");
        assertFalse(referee.isFinishing());
        login("13500000009");
        click(referee, R.id.ll_title_right);
        toast("注册成功，已提交审核");
        back(hub, refereeIntent, referee);
        loaded();
        gate(hub, R.id.tv_referee_register, "裁判资料审核中");
    }
}
