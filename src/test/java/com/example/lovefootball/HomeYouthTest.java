/*
 * Robolectric tests of the youth-state home: which actions it gates, its future-star and villain
 * lists, and filling in the forms that register a player, create a team and create an appointment
 * game. Each form test logs in first, starts the launcher with start(true) and settles, so the
 * home page has fetched the user's state before its buttons are tapped. The pick, photo and region
 * helpers stand in for the date and choice dialogs, the picture screen and the region screen,
 * feeding each result back into the form. After a form is sent, the launcher is paused and resumed
 * so the home page fetches the new state, and the server is queried directly to check what it
 * stored.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.activity.home.ChooseClothesActivity;
import com.example.lovefootball.activity.home.CityActivity;
import com.example.lovefootball.activity.home.CreateGameActivity;
import com.example.lovefootball.activity.home.CreateTeamActivity;
import com.example.lovefootball.activity.home.FutureStarActivity;
import com.example.lovefootball.activity.home.PlayerRegisterActivity;
import com.example.lovefootball.activity.home.PositionActivity;
import com.example.lovefootball.activity.home.RefereeActivity;
import com.example.lovefootball.activity.home.VillainActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.game.AppointGameApi;
import com.example.lovefootball.network.home.CreatePlayerApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.stubserver.FootballServer;
import com.jph.takephoto.model.TImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/** H7 to H10: the youth home, its star lists, and registering a player, a team and an appointment game. */
public class HomeYouthTest extends HomeTest {

    /** Confirms the picker dialog that is up with its current choice. */
    private static void pick() {
        // Only the dialog shown most recently is used, so pick must follow straight after the
        // click that opens the picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the dialog's first row is clicked as the confirm button, so a change
        // to the picker dialog's layout breaks every form test here.
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** Taps the picture view and returns a picture from the picture screen; the form uploads it. */
    private static void photo(Activity form, int view) throws IOException {
        click(form, view);
        Intent request = started(form, TakePictureActivity.class);
        // Each call makes a new file in the app's cache directory, so every picture view uploads
        // its own file.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a few bytes are written; the file has to exist with some content for the form
            // to send it.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        // This hands the form what the picture screen returns on success: a TImage under
        // extra_image pointing at the file.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("extra_image", new TImage(file.getPath())));
        // Waiting for idle lets the upload finish before the next step, so a later send sees the
        // picture's server path.
        waitFor(() -> idle());
    }

    /** Taps the region view and confirms the first entry of each level of the region picker. */
    private static void region(Activity form, int view, String... levels) throws Exception {
        click(form, view);
        Intent request = started(form, CityActivity.class);
        CityActivity city = open(CityActivity.class, request);
        for (String level : levels) {
            // The level names must match CityActivity's own field names; a rename there makes
            // getDeclaredField throw NoSuchFieldException, which the method passes on.
            Field list = CityActivity.class.getDeclaredField(level);
            list.setAccessible(true);
            // A level's field is non-null only once its list has loaded, so its confirm is not
            // clicked on an empty picker.
            waitFor(() -> {
                try {
                    return list.get(city) != null;
                } catch (IllegalAccessException e) {
                    // The lambda cannot throw a checked exception, so an access failure fails the
                    // test as an AssertionError.
                    throw new AssertionError(e);
                }
            });
            // A second confirm before the next level has come in does nothing.
            FootballServer.holdAnswers(() -> {
                click(city, R.id.tv_sure);
                click(city, R.id.tv_sure);
            });
        }
        // back returns the city screen's result to the form; confirming province, city and area
        // gives 河北省-石家庄市-长安区, and province and city only give 河北省-石家庄市.
        back(form, request, city);
    }

    // ---- H7

    @Test
    public void youthHomeGatesByStateAndShowsTheStarLists() {
        ActivityController<MainActivity> ctl = start(true);
        MainActivity main = ctl.get();
        // In youth state the state switch on the home page reads 成人.
        assertEquals("成人", text(main.getWindow().getDecorView(), R.id.tv_young));
        // With nobody logged in, each of the three actions is stopped by the login prompt before
        // any screen opens.
        toast("请先登陆", () -> click(main, R.id.tv_player_register));
        toast("请先登陆", () -> click(main, R.id.tv_create_team));
        toast("请先登陆", () -> click(main, R.id.tv_create_game));

        // Future stars: youth players ranked by goals and assists.
        click(main, R.id.tv_player);
        FutureStarActivity stars = open(main, FutureStarActivity.class);
        ListView starList = stars.findViewById(R.id.lv_future_star);
        // The star list is waited on until it holds both 陈晨 and 孙悦, whose positions are checked
        // next.
        waitFor(() -> rows(starList) >= 2);
        assertEquals("未来之星", text(stars.getWindow().getDecorView(), R.id.tv_title_text));
        assertEquals("位置：前锋", text(row(starList, rowOf(starList, R.id.tv_name, "陈晨")), R.id.tv_area));
        assertEquals("位置：中场", text(row(starList, rowOf(starList, R.id.tv_name, "孙悦")), R.id.tv_area));
        int star = rowOf(starList, R.id.tv_name, "陈晨");
        toast("请先登陆", () -> tap(starList, star));

        // Villains: youth players with cards and own goals; a row of either list opens its player once logged in.
        click(main, R.id.tv_team);
        VillainActivity villains = open(main, VillainActivity.class);
        ListView villainList = villains.findViewById(R.id.lv_villain);
        waitFor(() -> rows(villainList) >= 1);
        int villain = rowOf(villainList, R.id.tv_name, "孙悦");
        toast("请先登陆", () -> tap(villainList, villain));
        // The token from this login is used below to register the player straight through the
        // server.
        String token = login("13400000041");
        tap(villainList, villain);
        assertEquals("1007", started(villains, PersonDetailActivity.class).getStringExtra("userId"));
        // The stars screen opened before the login now opens the player too, so the login is
        // checked at tap time, not when the list was built.
        tap(starList, star);
        assertEquals("1006", started(stars, PersonDetailActivity.class).getStringExtra("userId"));

        // Back on the home page the state is fetched: a registration under review is not repeated.
        call(new CreatePlayerApi("160", "45", "7", "中锋", token));
        ctl.pause().resume();
        // settle lets the fetch started on resume come in before the button is tapped.
        settle();
        toast("已注册审核中", () -> click(main, R.id.tv_player_register));
    }

    // ---- H8

    @Test
    public void registerAsPlayerFromTheYouthHome() throws Exception {
        String token = login("13400000052");
        ActivityController<MainActivity> ctl = start(true);
        MainActivity main = ctl.get();
        settle();
        click(main, R.id.tv_player_register);
        PlayerRegisterActivity form = open(main, PlayerRegisterActivity.class);
        // Sending the empty form only shows the missing-information toast.
        toast("信息不全，请填写完整", () -> click(form, R.id.tv_title_right));

        type(form, R.id.et_player_name, "周小磊");
        type(form, R.id.et_phone, "13400000052");
        type(form, R.id.et_cardnum, "130102201001010011");
        // Three digits are typed on purpose, to trigger the shirt-number check once everything
        // else is filled in; it is changed to 10 further down.
        type(form, R.id.et_cloth_num, "100");
        type(form, R.id.et_player_brief, "左脚技术好");
        type(form, R.id.et_height, "150");
        type(form, R.id.et_weight, "40");
        click(form, R.id.tv_sex);
        // Each dialog is confirmed with its starting choice; for the sex picker that gives 女, as
        // the server check below expects.
        pick();
        click(form, R.id.tv_birth);
        pick();
        region(form, R.id.tv_area, "provinceList", "cityList", "areaList");
        assertEquals("河北省-石家庄市-长安区", text(form.getWindow().getDecorView(), R.id.tv_area));

        // Positions: at most three.
        click(form, R.id.tv_position);
        Intent request = started(form, PositionActivity.class);
        PositionActivity positions = open(PositionActivity.class, request);
        ListView lv = positions.findViewById(R.id.lv_position);
        // Four rows are checked, one more than allowed; unchecking rows 1 and 2 leaves rows 0 and
        // 9, which come back as 中锋,门将.
        for (int i : new int[]{0, 1, 2, 9}) {
            lv.setItemChecked(i, true);
        }
        toast("最多选三个", () -> click(positions, R.id.ll_title_right));
        lv.setItemChecked(1, false);
        lv.setItemChecked(2, false);
        click(positions, R.id.ll_title_right);
        back(form, request, positions);
        assertEquals("中锋,门将", text(form.getWindow().getDecorView(), R.id.tv_position));

        // The team-sign view holds the player's own picture here, and the three identify views
        // hold the identity pictures.
        photo(form, R.id.iv_add_teamsign);
        photo(form, R.id.iv_identify_one);
        photo(form, R.id.iv_identify_two);
        // Choosing no for the referee question is the last field before the checks on sending.
        click(form, R.id.rb_referee_no);
        // The third picture is still missing, then the shirt number is too long.
        toast("信息不全，请填写完整", () -> click(form, R.id.tv_title_right));
        photo(form, R.id.iv_identify_three);
        toast("球衣号码不能超过两位", () -> click(form, R.id.tv_title_right));
        type(form, R.id.et_cloth_num, "10");
        // Only the valid form is accepted; it shows the review toast and finishes.
        toast("球员注册审核中", () -> click(form, R.id.tv_title_right));
        assertTrue(form.isFinishing());

        // The server holds the whole registration.
        PersonDetailResponse.DataBean me = ((PersonDetailResponse) call(new PersonDetailApi(token))).getData();
        assertEquals("周小磊", me.getName());
        assertEquals("女", me.getSex());
        assertEquals("130102201001010011", me.getIdCard());
        assertEquals("长安区", me.getCounty());
        assertEquals("中锋,门将", me.getPosition());
        assertEquals("10", me.getNo());
        assertEquals("左脚技术好", me.getIntroduction());
        // The upload is checked only by the path prefix the server gives.
        assertTrue(me.getImgIdcard2().startsWith("/football/upload/"));

        // Passed at once for this phone: a youth player now, listed on the youth players tab.
        ctl.pause().resume();
        settle();
        toast("已是球员，不需要重新注册", () -> click(main, R.id.tv_player_register));
        ((TabLayout) main.findViewById(R.id.tl_homepage)).getTabAt(1).select();
        // In youth state the players are on tab index 1, and the waits follow the same pattern as
        // the home list helper in HomeListsTest.
        waitFor(() -> main.findViewById(R.id.lv_player) != null && rows(main.findViewById(R.id.lv_player)) > 0 && idle());
        type(main, R.id.et_search, "周小磊");
        click(main, R.id.tv_search);
        // The new player must be the only match for the name.
        waitFor(() -> idle() && rows(main.findViewById(R.id.lv_player)) == 1);
    }

    // ---- H9

    @Test
    public void createTeamFromTheYouthHome() throws Exception {
        login("13400000062");
        ActivityController<MainActivity> ctl = start(true);
        MainActivity main = ctl.get();
        settle();
        click(main, R.id.tv_create_team);
        CreateTeamActivity form = open(main, CreateTeamActivity.class);
        // An empty team form only shows the short missing-information toast.
        toast("信息不全", () -> click(form, R.id.tv_title_right));
        type(form, R.id.et_team_name, "H9少年队");
        type(form, R.id.et_team_brief_name, "H9");
        type(form, R.id.et_phone, "13400000062");
        type(form, R.id.et_team_brief, "青训球队");

        // Kit colours: all three parts are needed.
        click(form, R.id.tv_home);
        Intent request = started(form, ChooseClothesActivity.class);
        ChooseClothesActivity kit = open(ChooseClothesActivity.class, request);
        // The same kit screen is used for both kits; the home kit opens with the 主场队服 title.
        assertEquals("主场队服", text(kit.getWindow().getDecorView(), R.id.tv_name));
        type(kit, R.id.et_jacket_color, "蓝");
        type(kit, R.id.et_short_color, "白");
        // With the socks colour still empty the kit is refused; it takes all three colours.
        toast("信息不全", () -> click(kit, R.id.tv_sure));
        type(kit, R.id.et_hose_color, "蓝");
        click(kit, R.id.tv_sure);
        back(form, request, kit);
        // The three colours come back joined with slashes, top, shorts and socks in that order.
        assertEquals("蓝/白/蓝", text(form.getWindow().getDecorView(), R.id.tv_home));
        click(form, R.id.tv_away);
        Intent away = started(form, ChooseClothesActivity.class);
        ChooseClothesActivity awayKit = open(ChooseClothesActivity.class, away);
        type(awayKit, R.id.et_jacket_color, "白");
        type(awayKit, R.id.et_short_color, "蓝");
        type(awayKit, R.id.et_hose_color, "白");
        click(awayKit, R.id.tv_sure);
        back(form, away, awayKit);

        // The home area stops at the city level, so only two levels are confirmed.
        region(form, R.id.tv_home_area, "provinceList", "cityList");
        assertEquals("河北省-石家庄市", text(form.getWindow().getDecorView(), R.id.tv_home_area));
        click(form, R.id.tv_create_time);
        pick();
        // With every field but the team sign filled in, the form is still refused.
        toast("信息不全", () -> click(form, R.id.tv_title_right));
        photo(form, R.id.iv_add_teamsign);
        toast("球队注册审核中", () -> click(form, R.id.tv_title_right));
        assertTrue(form.isFinishing());

        // Passed at once for this phone: a youth team, listed on the youth teams tab.
        ctl.pause().resume();
        settle();
        toast("已创建球队，不需要重新创建", () -> click(main, R.id.tv_create_team));
        ((TabLayout) main.findViewById(R.id.tl_homepage)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.lv_team) != null && rows(main.findViewById(R.id.lv_team)) > 0 && idle());
        View teams = main.findViewById(R.id.lv_team);
        // The new team is looked up by name, not row position, and its area is checked as the
        // region picker filled it.
        assertEquals("区域：河北省-石家庄市", text(row(teams, rowOf(teams, R.id.tv_team_name, "H9少年队")), R.id.tv_team_area));
    }

    // ---- H10

    @Test
    public void createAppointmentGameFromTheYouthHomeWithAReferee() {
        String token = login("13400000071");
        // The team is created through the server with isAdult 0, so it is a youth team under
        // review.
        call(HomeListsTest.team("H10少年队", "0", token));

        // The team awaits review; it can still make games.
        MainActivity main = launch(true);
        settle();
        // A team under review blocks creating another but, as the next steps show, not creating a
        // game.
        toast("已注册审核中", () -> click(main, R.id.tv_create_team));
        click(main, R.id.tv_create_game);
        Intent pick = started(main, MineTeamActivity.class);
        // Coming from game creation, the team picker is opened with from 3.
        assertEquals("3", pick.getStringExtra("from"));
        MineTeamActivity mine = open(MineTeamActivity.class, pick);
        View teams = mine.findViewById(R.id.rv_mine_team);
        waitFor(() -> rows(teams) == 1 && idle());
        tap(teams, 0);
        // Tapping the team opens the game form from the picker instead of returning a result.
        CreateGameActivity form = open(mine, CreateGameActivity.class);
        toast("信息不全", () -> click(form, R.id.ll_title_right));
        type(form, R.id.et_game_contacts, "周教练");
        type(form, R.id.et_game_phone, "13400000071");
        type(form, R.id.et_game_area, "H10北球场");
        type(form, R.id.et_brief, "热身赛");
        click(form, R.id.tv_game_time);
        pick();

        // The referee picker lists the referees of the age group and hands the tapped one back.
        click(form, R.id.tv_referee);
        Intent request = started(form, RefereeActivity.class);
        RefereeActivity referees = open(RefereeActivity.class, request);
        View rv = referees.findViewById(R.id.rv_referee);
        // The referee screen is waited on until its first page is in, so 赵磊 can be found by name.
        waitFor(() -> rows(rv) >= 1 && idle());
        tap(rv, rowOf(rv, R.id.tv_name, "赵磊"));
        // The referee screen's result is handed back to the form, which shows the referee's name.
        back(form, request, referees);
        assertEquals("赵磊", text(form.getWindow().getDecorView(), R.id.tv_referee));
        toast("创建成功", () -> click(form, R.id.ll_title_right));
        // Creating the game finishes the form with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The game is the picked team's.
        AppointGameResponse games = (AppointGameResponse) call(new AppointGameApi("1", "H10北", "1", token));
        assertEquals("H10少年队", games.getData().get(0).getTeamName());
        assertEquals("周教练", games.getData().get(0).getName());
    }
}
