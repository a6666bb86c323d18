/*
 * Robolectric tests of the adult-state home lists: players, referees and teams, each as a home tab
 * and as a standalone screen, plus appointment games and the honour board. Each test launches the
 * launcher through HomeTest with launch(false), opens a list with tab or builds a standalone
 * activity, narrows it with search, pages past its end, then taps a row and checks the id in the
 * intent that was started. The names and ids asserted are the server's fixed data, and login
 * switches the current user before a screen that acts for someone. The team helper builds a team
 * request that HomeYouthTest also uses.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.home.AppointGameActivity;
import com.example.lovefootball.activity.home.HonorActivity;
import com.example.lovefootball.activity.home.NewRefereeActivity;
import com.example.lovefootball.activity.home.PlayerActivity;
import com.example.lovefootball.activity.home.TeamActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.network.home.CreateGameApi;
import com.example.lovefootball.network.home.CreateTeamApi;

import org.junit.Test;
import org.robolectric.Robolectric;

/** H3, H4, H5, H11 and H12: players, referees, teams, appointment games and the honour board. */
public class HomeListsTest extends HomeTest {

    /** Opens the home tab with the index and returns its list once its first page is in. */
    private static View tab(MainActivity main, int index, int list) {
        ((TabLayout) main.findViewById(R.id.tl_homepage)).getTabAt(index).select();
        // The null check comes first because the tab's list is only found after the selection has
        // built it; rows() is never called on a missing view.
        waitFor(() -> main.findViewById(list) != null && rows(main.findViewById(list)) > 0 && idle());
        return main.findViewById(list);
    }

    /** Types the word, searches, and waits for the one row it should find. */
    private static void search(Activity screen, View list, String word, int nameId, String name) {
        // search types into et_search and clicks tv_search on whichever screen it is given, so the
        // home tabs and the standalone screens must both use those ids.
        type(screen, R.id.et_search, word);
        click(screen, R.id.tv_search);
        // idle() is part of the condition so the wait does not end on the rows left by the
        // previous search; this matters where the same word is searched twice in a row, as for 刘洋
        // in H4.
        waitFor(() -> idle() && rows(list) == 1 && name.equals(text(row(list, 0), nameId)));
    }

    // ---- H3

    @Test
    public void playersSearchPageAndOpenTheirDetail() {
        MainActivity main = launch(false);
        View lv = tab(main, 1, R.id.lv_player);
        search(main, lv, "张强", R.id.tv_name, "张强");
        // Rows on the home tab label their fields with a full-width colon, while the standalone
        // screens use an ASCII colon (位置:); each assertion matches its screen's form exactly.
        assertEquals("球队：石家庄雄狮", text(row(lv, 0), R.id.tv_team_name));
        assertEquals("区域：河北省-石家庄市", text(row(lv, 0), R.id.tv_position));
        // After paging on, a new search starts again at page 1.
        toast("没有更多数据", () -> pull(main.findViewById(R.id.srl_player), false));
        search(main, lv, "王磊", R.id.tv_name, "王磊");
        tap(lv, 0);
        // The tapped row's player id reaches PersonDetailActivity as the userId extra; 1003 is the
        // id the server data gives 王磊.
        assertEquals("1003", started(main, PersonDetailActivity.class).getStringExtra("userId"));

        // Each test logs in with its own phone number before building a standalone screen.
        login("13400000003");
        PlayerActivity players = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        View rv = players.findViewById(R.id.rv_player);
        // The standalone players screen is waited on until its first page holds at least four
        // rows.
        waitFor(() -> rows(rv) >= 4 && idle());
        search(players, rv, "张强", R.id.tv_name, "张强");
        assertEquals("位置:前锋", text(row(rv, 0), R.id.tv_team));
        toast("没有更多数据", () -> pull(players.findViewById(R.id.srl_player), false));
        search(players, rv, "赵刚", R.id.tv_name, "赵刚");
        tap(rv, 0);
        assertEquals("1004", started(players, PersonDetailActivity.class).getStringExtra("userId"));
        // Pulled up before page 1 has come in, the list still shows its players.
        assertTrue(rows(pullUpBeforeFirstPage(PlayerActivity.class, R.id.srl_player), R.id.rv_player) >= 4);
    }

    // ---- H4

    @Test
    public void refereesSearchAndPage() {
        MainActivity main = launch(false);
        // The referee tab reuses the lv_player list id, so only the tab index tells it apart from
        // the players tab.
        View lv = tab(main, 2, R.id.lv_player);
        type(main, R.id.et_search, "无此裁判");
        click(main, R.id.tv_search);
        // A word with no match must leave the list empty rather than keep the earlier rows.
        waitFor(() -> idle() && rows(lv) == 0);
        search(main, lv, "刘洋", R.id.tv_name, "刘洋");
        assertEquals("性别：男", text(row(lv, 0), R.id.tv_position));
        toast("没有更多数据", () -> pull(main.findViewById(R.id.srl_referee), false));
        // Searching the same name again after the failed page-up must bring back the single 刘洋
        // row.
        search(main, lv, "刘洋", R.id.tv_name, "刘洋");

        login("13400000004");
        NewRefereeActivity referees = Robolectric.buildActivity(NewRefereeActivity.class).setup().get();
        View rv = referees.findViewById(R.id.rv_player);
        waitFor(() -> rows(rv) >= 1 && idle());
        search(referees, rv, "刘洋", R.id.tv_name, "刘洋");
        assertEquals("性别:男", text(row(rv, 0), R.id.tv_area));
        toast("没有更多数据", () -> pull(referees.findViewById(R.id.srl_player), false));
        search(referees, rv, "刘洋", R.id.tv_name, "刘洋");
        assertTrue(rows(pullUpBeforeFirstPage(NewRefereeActivity.class, R.id.srl_player), R.id.rv_player) >= 1);
    }

    // ---- H5

    @Test
    public void teamsSearchPageAndOpenTheirDetail() {
        MainActivity main = launch(false);
        View lv = tab(main, 3, R.id.lv_team);
        // rowOf looks the row up by its team name, so the test does not depend on the order of the
        // team list.
        int lions = rowOf(lv, R.id.tv_team_name, "石家庄雄狮");
        assertEquals("区域：河北省-石家庄市", text(row(lv, lions), R.id.tv_team_area));
        tap(lv, lions);
        // Teams open MyTeamActivity with the teamId extra; 101 is the server's id for 石家庄雄狮 here
        // and on the honour board.
        assertEquals("101", started(main, MyTeamActivity.class).getStringExtra("teamId"));

        login("13400000005");
        TeamActivity teams = Robolectric.buildActivity(TeamActivity.class).setup().get();
        View rv = teams.findViewById(R.id.rv_player);
        waitFor(() -> rows(rv) >= 2 && idle());
        search(teams, rv, "雄狮", R.id.tv_name, "石家庄雄狮");
        toast("沒有更多数据", () -> pull(teams.findViewById(R.id.srl_player), false));
        search(teams, rv, "鹰队", R.id.tv_name, "保定鹰队");
        tap(rv, 0);
        assertEquals("102", started(teams, MyTeamActivity.class).getStringExtra("teamId"));
        // The fresh TeamActivity must still show at least the two teams of its first page.
        assertTrue(rows(pullUpBeforeFirstPage(TeamActivity.class, R.id.srl_player), R.id.rv_player) >= 2);
    }

    // ---- H11

    @Test
    public void appointmentGamesSearchAndApplyWithMyTeam() {
        String host = login("13400000021");
        call(team("H11甲队", "1", host));
        // The venue name makes the search word H11南 match this one game only.
        call(new CreateGameApi("周经理", "13400000021", "H11南球场", "2030-05-01 09:00:00", "", "友谊赛", "1", host, ""));
        // The guest logs in last and creates its own team, so the app is driven by a second user
        // applying to the host's game.
        String guest = login("13400000022");
        call(team("H11乙队", "1", guest));

        MainActivity main = launch(false);
        click(main, R.id.tv_appoint);
        AppointGameActivity games = open(main, AppointGameActivity.class);
        View rv = games.findViewById(R.id.rv_game_appoint);
        type(games, R.id.et_game_search, "H11南");
        click(games, R.id.tv_search);
        // The search is waited on until the one row is the host's team, not just until any single
        // row is shown.
        waitFor(() -> idle() && rows(rv) == 1 && "H11甲队".equals(text(row(rv, 0), R.id.tv_team_name)));
        assertEquals("比赛地点：H11南球场", text(row(rv, 0), R.id.tv_game_area));

        // Applying picks one of my teams; once applied, the game says the application is under review.
        click(row(rv, 0).findViewById(R.id.tv_state));
        Intent pick = started(games, MineTeamActivity.class);
        // MineTeamActivity is shared by callers; this caller marks itself with from 4, the game
        // creator in HomeYouthTest with 3.
        assertEquals("4", pick.getStringExtra("from"));
        MineTeamActivity mine = open(MineTeamActivity.class, pick);
        View teams = mine.findViewById(R.id.rv_mine_team);
        waitFor(() -> rows(teams) == 1 && idle());
        tap(teams, 0);
        // Tapping the guest's only team finishes the picker, which must set RESULT_OK before
        // finishing.
        waitFor(() -> mine.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // OK is delivered to the games screen here, which then reloads its list.
        shadowOf(games).receiveResult(pick, Activity.RESULT_OK, null);
        waitFor(() -> idle() && rows(rv) == 1);
        toast("审核中，无需再次申请", () -> click(row(rv, 0).findViewById(R.id.tv_state)));
        // The second tap on the state view starts no further screen, only the review toast.
        assertNull(shadowOf(games).getNextStartedActivity());
        assertEquals(1, rows(pullUpBeforeFirstPage(MineTeamActivity.class, R.id.srl_player), R.id.rv_mine_team));
    }

    /**
     * Package-level and static so HomeYouthTest can create teams through the server too; isAdult
     * is 1 for the adult game here and 0 for the youth team in H10.
     */
    static CreateTeamApi team(String name, String isAdult, String token) {
        return new CreateTeamApi("/football/static/img/t.png", "", name, name, "13400000000", "球队", "红", "白", "红",
                "白", "红", "白", isAdult, "13", "1301", token, "");
    }

    // ---- H12

    @Test
    public void honourBoardRanksPlayersAndTeams() {
        MainActivity main = launch(false);
        click(main, R.id.tv_honor);
        HonorActivity honor = open(main, HonorActivity.class);
        View people = honor.findViewById(R.id.lv_honor);
        waitFor(() -> rows(people) >= 3 && idle());
        int star = rowOf(people, R.id.tv_name, "张强");
        // Before any login, tapping a ranked player only shows the login prompt; the same row
        // index is tapped again after logging in.
        toast("请先登陆", () -> tap(people, star));
        login("13400000006");
        tap(people, star);
        assertEquals("1001", started(honor, PersonDetailActivity.class).getStringExtra("userId"));

        ((TabLayout) honor.findViewById(R.id.tl_home_honor)).getTabAt(1).select();
        // The team ranking list exists only after its tab is selected, so the wait checks that it
        // has been built before counting its rows.
        waitFor(() -> honor.findViewById(R.id.lv_honor_team) != null && rows(honor.findViewById(R.id.lv_honor_team)) >= 2);
        View teams = honor.findViewById(R.id.lv_honor_team);
        // Team rows hold the team name in the tv_player_name view, so the lookup uses that id.
        tap(teams, rowOf(teams, R.id.tv_player_name, "石家庄雄狮"));
        assertEquals("101", started(honor, MyTeamActivity.class).getStringExtra("teamId"));
    }
}
