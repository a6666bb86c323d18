/*
 * Covers the Me tab and the personal centre: the profile head and avatar upload, the centre's
 * entries, the about screen with its version check and download, feedback, and editing one's own
 * profile. Static helpers, shared with the other Me test classes, drive the picture picker with a
 * gallery result built in the test. They also tap a word inside the latest dialog and call the
 * server directly to read a profile, set a name and nickname, or create a team. login returns the
 * token these helpers need. Tests check both what the screens show and what the server stores.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.activity.game.MacthListActivity;
import com.example.lovefootball.activity.person.AboutActivity;
import com.example.lovefootball.activity.person.CollectionActivity;
import com.example.lovefootball.activity.person.EditDataActivity;
import com.example.lovefootball.activity.person.FeedbackActivity;
import com.example.lovefootball.activity.person.GameActivity;
import com.example.lovefootball.activity.person.HeadDataActivity;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.activity.person.NickUpdateActivity;
import com.example.lovefootball.activity.person.PersonActivity;
import com.example.lovefootball.activity.person.PersonalInfoActivity;
import com.example.lovefootball.activity.person.PersongameActivity;
import com.example.lovefootball.auth.LoginActivity;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.auth.SignoutApi;
import com.example.lovefootball.network.home.CreateTeamApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** P1-P4 and P9: the Me tab's head, the personal centre, about and update, feedback, own profile. */
public class MeProfileTest extends AppTestBase {

    // ---- helpers of the Me*Test classes

    /** Runs the picture screen the host just started: picks a small PNG from the gallery and returns it. */
    static void pickPicture(Activity host) throws Exception {
        // started checks that the host launched TakePictureActivity and returns that intent. The
        // intent is then opened as a real screen so its album button can be tapped.
        Intent request = started(host, TakePictureActivity.class);
        TakePictureActivity picker = open(TakePictureActivity.class, request);
        click(picker, R.id.tv_album);
        Intent album = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A 16 by 12 green bitmap, saved as a PNG in the picker's cache dir, is the gallery's
        // answer. receiveResult hands it to the picker as a file URI with RESULT_OK.
        File png = new File(picker.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The host, the request and the picker are then passed to back so the host can use the
        // chosen picture. Callers wait for the success toast themselves.
        back(host, request, picker);
    }

    /** Clicks the view showing the text inside the latest dialog (a picker's submit word). */
    static void tapDialog(String word) {
        // The search covers the whole decor view of the latest dialog, and the word must equal a
        // TextView's full text.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word));
    }

    /**
     * Searches depth-first in pre-order: a view is checked before its children, and children in
     * index order. The first match wins, so among duplicates the one reached first is returned.
     * Returns null when nothing matches.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Putting the instanceof check in the loop condition makes views that are not groups skip
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static PersonDetailResponse.DataBean profile(String token) {
        // Unwraps the data of the PersonDetailApi answer for the given token.
        return ((PersonDetailResponse) call(new PersonDetailApi(token))).getData();
    }

    static UpdatePersonApi nameAndNick(String name, String nick, String token) {
        // Only the nickname, name and token are set. Every other argument is an empty string.
        return new UpdatePersonApi(nick, "", name, "", "", "", "", "", "", "", "", "", "", token);
    }

    static void createTeam(String name, String token) {
        // Creates a team that uses the name for two of its arguments, with fixed phone, colour and
        // region values. The tests read back only the team name.
        call(new CreateTeamApi("", "", name, name, "13500000000", "", "红", "白", "红", "白", "红", "白",
                "1", "13", "1301", token, ""));
    }

    // ---- jobs

    @Test
    public void meTabHeadShowsProfileAndSavesANewAvatar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_me);
        waitFor(() -> MainTest.shown(main) instanceof MeFragment && main.findViewById(R.id.tv_nickname) != null);
        // Signed out, the nickname field shows the login prompt, and My team refuses with a toast
        // and starts LoginActivity.
        assertEquals("立即登录", text(main, R.id.tv_nickname));
        click(main, R.id.tv_my_team);
        toast("请先登录");
        Intent login = started(main, LoginActivity.class);

        String token = login("13500000001");
        call(nameAndNick("吴越", "阿越", token));
        // With the user logged in and named from the test, a RESULT_OK for the login intent makes
        // the Me tab reload and show the new nickname.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> "阿越".equals(text(main, R.id.tv_nickname)));

        click(main, R.id.rl_head);
        pickPicture(main);
        toast("修改成功");
        PersonDetailResponse.DataBean me = profile(token);
        // Only the upload path prefix of the stored icon is fixed, so that is all the test checks.
        assertTrue(me.getIcon().startsWith("/football/upload/"));
        // the fields the avatar update sent as "" are kept
        assertEquals("阿越", me.getNickName());
        assertEquals("吴越", me.getName());
    }

    @Test
    public void personalCentreOpensItsEntriesAndSavesTheAvatar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.fl_person);
        // The launcher's person entry starts PersonActivity. The same intent is reused later to
        // open a signed-in screen.
        Intent intent = started(main, PersonActivity.class);
        PersonActivity signedOut = open(PersonActivity.class, intent);
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.tv_go_login).getVisibility());
        click(signedOut, R.id.tv_person_message);
        // The two signed-out prompts differ: the messages entry has no exclamation mark, and the
        // head has a full-width one.
        toast("请先登陆");
        click(signedOut, R.id.iv_person_head);
        toast("请先登陆！");

        String token = login("13500000002");
        call(nameAndNick("郑伟", "", token));
        createTeam("郑伟队", token);
        // Opened after login, naming and team creation, the screen fills in the name, hides the
        // login link and shows the score-edit entry.
        PersonActivity person = open(PersonActivity.class, intent);
        waitFor(() -> "郑伟".equals(text(person, R.id.tv_name)));
        assertEquals(View.GONE, person.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_score_edit).getVisibility());
        // These are parallel arrays: clicking entries[i] must start screens[i], so both keep the
        // same length and order.
        int[] entries = {R.id.tv_person_message, R.id.tv_person_detail, R.id.tv_person_collection,
                R.id.tv_person_game, R.id.tv_person_appoint_game, R.id.tv_about_me, R.id.tv_score_edit};
        Class<?>[] screens = {MessageActivity.class, PersonalInfoActivity.class, CollectionActivity.class,
                PersongameActivity.class, GameActivity.class, AboutActivity.class, MacthListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(person, entries[i]);
            started(person, screens[i]);
        }

        // my team: the personal centre passes no teamId; the server answers the user's own team
        click(person, R.id.tv_person_team);
        // The team screen is opened from its started intent and shows the team made by createTeam.
        MyTeamActivity team = open(MyTeamActivity.class, started(person, MyTeamActivity.class));
        waitFor(() -> "郑伟队".equals(text(team, R.id.iv_person_name)));

        click(person, R.id.iv_person_head);
        pickPicture(person);
        toast("修改成功");
        assertTrue(profile(token).getIcon().startsWith("/football/upload/"));
        // The avatar update leaves the stored name as it was.
        assertEquals("郑伟", profile(token).getName());
    }

    @Test
    public void aboutOffersTheNewVersionAndChecksTheDownload() throws Exception {
        AboutActivity about = open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals("关于我们", text(about, R.id.tv_title_text));
        // Opening the screen without storage permission toasts and asks for it. The next started
        // activity is that permission request.
        assertEquals("没有相应权限", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(about).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        click(about, R.id.tv_feed_back);
        toast("请先登录");

        // The version check shows a dialog whose tv_msg starts with the new-version text. The wait
        // covers both the dialog and that view inside it.
        click(about, R.id.tv_check);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_msg)).getText().toString().startsWith("新版本"));
        // storage that can't take the file: the download fails, and its progress dialog goes
        File apk = new File(Environment.getExternalStorageDirectory(), "ball.apk");
        // A directory made at the file's path means the download cannot write ball.apk there.
        assertTrue(apk.mkdirs());
        click(offer.findViewById(R.id.btn_update));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The update button opens a separate progress dialog with a pb bar. On failure that dialog
        // closes and the about screen stays open.
        assertTrue(progress != offer && progress.findViewById(R.id.pb) != null);
        toast("下载失败");
        assertFalse(progress.isShowing());
        assertFalse(about.isFinishing());

        // a downloaded file that isn't a package signed for the app is not installed
        click(about, R.id.tv_check);
        // The second check waits for a dialog other than the closed progress one before tapping
        // update again.
        waitFor(() -> ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        toast("安装包校验失败");
        assertTrue(apk.isFile());
        // This time a file exists at the path, yet no activity is started for it.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void feedbackChecksItsContentAndSends() {
        login("13500000003");
        AboutActivity about = open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        click(about, R.id.tv_feed_back);
        FeedbackActivity feedback = open(FeedbackActivity.class, started(about, FeedbackActivity.class));
        // Validation runs in order before anything is sent: first empty text, then fewer than 5
        // characters ("很好用" has 3). The 7-character text passes, and the screen closes after the
        // thank-you toast.
        click(feedback, R.id.tv_commit);
        toast("请输入反馈意见");
        type(feedback, R.id.et_person_feed, "很好用");
        click(feedback, R.id.tv_commit);
        toast("反馈内容不能少于5个字");
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_person_feed, "比赛列表很清楚");
        click(feedback, R.id.tv_commit);
        toast("已收到您的反馈，非常感谢！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void ownProfileIsEditedAndSaved() throws Exception {
        // "修改资料" while no profile has come (here the server refused a stale token): nothing opens
        call(new SignoutApi(login("13500000004")));
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        PersonalInfoActivity stale = open(PersonalInfoActivity.class, infoIntent);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        click(stale, R.id.ll_title_right);
        assertNull(shadowOf(stale).getNextStartedActivity());

        // Logging in again with the same number gives a new token. This user has no team, so the
        // team row shows the no-team text.
        String token = login("13500000004");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, infoIntent);
        waitFor(() -> "暂未加入球队".equals(text(info, R.id.tv_team)));

        click(info, R.id.ll_title_right);
        Intent editIntent = started(info, EditDataActivity.class);
        EditDataActivity edit = open(EditDataActivity.class, editIntent);
        // Saving is refused while the form's fields are still empty.
        click(edit, R.id.ll_title_right);
        toast("请确认信息完整");
        type(edit, R.id.et_height, "181");
        type(edit, R.id.et_weight, "72");
        type(edit, R.id.et_cloth_num, "123");
        type(edit, R.id.et_brief, "左脚任意球");
        click(edit, R.id.tv_position);
        Intent pos = shadowOf(edit).getNextStartedActivity();
        // The position and area pickers are answered by hand: pos for the position, and name plus
        // province, city and area ids for the area.
        shadowOf(edit).receiveResult(pos, Activity.RESULT_OK, new Intent().putExtra("pos", "中场"));
        click(edit, R.id.tv_area);
        Intent city = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("name", "河北省石家庄市桥西区")
                .putExtra("provinceId", "13").putExtra("cityId", "1301").putExtra("areaId", "130104"));
        click(edit, R.id.ll_title_right);
        // The shirt number is checked after the other fields: 123 has three digits and is refused,
        // while 8 passes.
        toast("球衣号码不能超过两位");
        type(edit, R.id.et_cloth_num, "8");
        click(edit, R.id.ll_title_right);
        toast("修改成功");
        back(info, editIntent, edit);
        // Back on the info screen the profile is loaded again, and height and weight are shown
        // with cm and kg units.
        waitFor(() -> "181 cm".equals(text(info, R.id.tv_height)));
        assertEquals("72 kg", text(info, R.id.tv_weight));
        assertEquals("8", text(info, R.id.tv_cloth_num));
        assertEquals("中场", text(info, R.id.tv_position));
        assertEquals("河北省石家庄市桥西区", text(info, R.id.tv_area));
        assertEquals("左脚任意球", text(info, R.id.tv_brief));

        // base data: nickname through NickUpdateActivity, and the avatar
        HeadDataActivity head = open(HeadDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), HeadDataActivity.class));
        waitFor(() -> "左脚任意球".equals(text(head, R.id.tv_brief)));
        click(head, R.id.rl_nick);
        Intent nickIntent = started(head, NickUpdateActivity.class);
        NickUpdateActivity nick = open(NickUpdateActivity.class, nickIntent);
        assertEquals("我的昵称", text(nick, R.id.tv_title_text));
        type(nick, R.id.et_nick, "小八");
        click(nick, R.id.ll_title_right);
        // The nickname screen closes itself after a successful save. After back, the head screen
        // shows the new nickname straight away.
        waitFor(nick::isFinishing);
        back(head, nickIntent, nick);
        assertEquals("小八", text(head, R.id.tv_nick_name));
        click(head, R.id.iv_head);
        pickPicture(head);
        toast("修改成功");
        // The stored profile now has the new nickname and avatar, and still keeps the height and
        // intro from the earlier edit.
        PersonDetailResponse.DataBean me = profile(token);
        assertEquals("小八", me.getNickName());
        assertTrue(me.getIcon().startsWith("/football/upload/"));
        assertEquals("181", me.getHeight());
        assertEquals("左脚任意球", me.getIntroduction());
    }
}
