/*
 * Tests the Game tab and a league match's detail screens under Robolectric. Covered are the tab's
 * list with search, paging and apply-button states, the detail header and its four tabs, the teams
 * tab with its rosters, the fixtures filter by stage and group, and the scorer ranking. The game
 * helper fetches the league list through NormalGameApi with the stored token, so a detail screen
 * gets the same serialized NormalGame the list hands on. The tab and shownIn helpers find the
 * current tab by the frame the fragments share. They wait until that frame holds a fragment of the
 * wanted class whose view is built.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.game.NormalDetailActivity;
import com.example.lovefootball.activity.game.PlayerForTeamActivity;
import com.example.lovefootball.activity.game.PlayerListActivity;
import com.example.lovefootball.activity.game.StageActivity;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.fragment.GameFragment;
import com.example.lovefootball.fragment.game.MatchBriefFragment;
import com.example.lovefootball.fragment.game.MatchDataFragment;
import com.example.lovefootball.fragment.game.MatchFragment;
import com.example.lovefootball.fragment.game.MatchTeamFragment;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.NormalGameApi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

/** G1, G2, G4, G5, G6: the Game tab's league list, a league match's detail tabs, its teams and rosters. */
public class GameTest extends AppTestBase {

    // ---- helpers of the Game*Test classes

    /** A league match as the Game tab's list hands it on to the signed-in user, by its id. */
    static NormalGame game(String id) {
        // The token comes from the stored auth info, so a login must have happened first. Only
        // this one response's data is searched.
        String token = new AuthHelper(RuntimeEnvironment.getApplication()).getAuthInfo().getToken();
        for (NormalGame g : ((NormalGameResponse) call(new NormalGameApi("", "", "1", token))).getData()) {
            // Matching is by the regular match id. An id that is not present falls through to the
            // AssertionError below.
            if (g.getRegularMatchId().equals(id)) {
                return g;
            }
        }
        throw new AssertionError("no match " + id);
    }

    static NormalDetailActivity detail(String id) {
        // The detail screen takes the whole match object from the game extra, not just an id.
        return open(NormalDetailActivity.class, new Intent().putExtra("game", game(id)));
    }

    /** Selects the detail's tab with the text and waits for its fragment's view. */
    static Fragment tab(FragmentActivity detail, int index, Class<? extends Fragment> type) {
        TabLayout tabs = detail.findViewById(R.id.tl_normal_game);
        tabs.getTabAt(index).select();
        // Right after select() the previous tab's fragment can still sit in the frame, so the wait
        // checks the class as well as the view.
        waitFor(() -> type.isInstance(shownIn(detail)) && shownIn(detail).getView() != null);
        return shownIn(detail);
    }

    static Fragment shownIn(FragmentActivity detail) {
        // One tab's fragment at a time sits in this frame, so a lookup by container id gives the
        // current tab.
        return detail.getSupportFragmentManager().findFragmentById(R.id.fl_game_normal);
    }

    // ---- G1

    @Test
    public void leagueListSearchesPagesAndChecksTheStateButton() {
        // This account has no team, so applying is refused.
        login("13700000004");
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        main.findViewById(R.id.rb_main_game).performClick();
        waitFor(() -> MainTest.shown(main) instanceof GameFragment && MainTest.shown(main).getView() != null);
        View page = MainTest.shown(main).getView();
        RecyclerView rv = page.findViewById(R.id.rv_game);
        waitFor(() -> rows(rv) == 2);
        settle();

        // Adult matches only; the ended one says so and refuses; a user without a team may not apply.
        int open = rowOf(rv, R.id.tv_game_name, "2024冀爱杯成人联赛");
        int ended = rowOf(rv, R.id.tv_game_name, "2023冀爱杯冬季赛");
        assertEquals("11人制", text(row(rv, open), R.id.tv_people));
        assertEquals("申请报名", text(row(rv, open), R.id.tv_game_state));
        assertEquals("已结束", text(row(rv, ended), R.id.tv_game_state));
        // The same button toasts differently by state: the ended match says it is over, and the
        // open one refuses a user without a team.
        toast("比赛已结束", () -> row(rv, ended).findViewById(R.id.tv_game_state).performClick());
        toast("您不是球队创建者，不能申请比赛", () -> row(rv, open).findViewById(R.id.tv_game_state).performClick());

        // The search word stays for the pulls; the next page is empty; a pull down reloads page 1.
        ((EditText) page.findViewById(R.id.et_search)).setText("冬季");
        // This search runs from the search button, unlike the score book's keyboard action.
        click(page.findViewById(R.id.tv_search));
        waitFor(() -> rows(rv) == 1 && idle());
        toast("没有更多数据", () -> pull(page.findViewById(R.id.srl_game), false));
        pull(page.findViewById(R.id.srl_game), true);
        waitFor(() -> idle());
        assertEquals(1, rows(rv));
        assertEquals("2023冀爱杯冬季赛", text(row(rv, 0), R.id.tv_game_name));

        // Coming back to the tab after paging on reloads page 1 instead of asking for the next page.
        toast("没有更多数据", () -> pull(page.findViewById(R.id.srl_game), false));
        // Clearing the toast record means the check after the resume sees only what the resume
        // itself produced.
        ShadowToast.reset();
        // Pause then resume stands in for returning to the tab. No toast afterwards shows page 1
        // was reloaded, not the empty next page.
        ctl.pause().resume();
        waitFor(() -> idle());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(rv));

        // A row opens the match's detail.
        row(rv, 0).performClick();
        // After the search only match 203 is left, and it reaches the detail as a serialized
        // NormalGame.
        assertEquals("203", ((NormalGame) started(main, NormalDetailActivity.class).getSerializableExtra("game")).getRegularMatchId());

        // Pulled up before page 1 has come in, the list still shows its matches.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The supplier yields null until the Game fragment and its view exist, so the list can be
        // found only once the tab is built.
        Supplier<View> list = () -> MainTest.shown(again) instanceof GameFragment && MainTest.shown(again).getView() != null
                ? MainTest.shown(again).getView().findViewById(R.id.rv_game) : null;
        pullUpBeforeFirstPage(() -> again.findViewById(R.id.rb_main_game).performClick(), list);
        // At least the two unfiltered matches must show, so an early pull up must not leave the
        // list empty.
        assertTrue(rows(list.get()) >= 2);
    }

    // ---- G2

    @Test
    public void detailShowsTheHeaderAndTheFourTabs() {
        // Match 201 is open for sign-up, so its state button reads as the apply label.
        NormalDetailActivity detail = detail("201");
        assertEquals("赛事详情", text(detail.getWindow().getDecorView(), R.id.tv_title_text));
        assertEquals("2024冀爱杯成人联赛", detail.<TextView>findViewById(R.id.tv_match_name).getText().toString());
        assertEquals("河北省-石家庄市-长安区", detail.<TextView>findViewById(R.id.tv_match_area).getText().toString());
        assertEquals("比赛时间：2024-04-13", detail.<TextView>findViewById(R.id.tv_match_time).getText().toString());
        assertEquals("主办方：河北省足球协会", detail.<TextView>findViewById(R.id.tv_match_organizer).getText().toString());
        assertEquals("申请报名", detail.<TextView>findViewById(R.id.tv_match_state).getText().toString());
        // The teams tab is the one shown when the detail opens.
        waitFor(() -> shownIn(detail) instanceof MatchTeamFragment && shownIn(detail).getView() != null);
        toast("您不是球队创建者，不能申请比赛", () -> detail.findViewById(R.id.tv_match_state).performClick());

        // Tabs 1 to 3 hold the fixtures, the data and the brief. Each call waits until its
        // fragment's view exists.
        tab(detail, 1, MatchFragment.class);
        tab(detail, 2, MatchDataFragment.class);
        View brief = tab(detail, 3, MatchBriefFragment.class).getView();
        assertEquals("成人业余联赛，小组赛后进行决赛。", text(brief, R.id.tv_match_brief));

        // Match 203 has ended, so its state button toasts instead of applying.
        NormalDetailActivity ended = detail("203");
        assertEquals("已结束", ended.<TextView>findViewById(R.id.tv_match_state).getText().toString());
        toast("比赛已结束", () -> ended.findViewById(R.id.tv_match_state).performClick());
    }

    // ---- G4

    @Test
    public void matchTeamsOpenTheirRostersAndTeamPages() {
        NormalDetailActivity detail = detail("201");
        waitFor(() -> shownIn(detail) instanceof MatchTeamFragment && shownIn(detail).getView() != null);
        View page = shownIn(detail).getView();
        RecyclerView rv = page.findViewById(R.id.rv_match_team);
        waitFor(() -> rows(rv) >= 2 && idle());
        // In this row the area text sits in tv_game_time and the captain in tv_game_area.
        int lions = rowOf(rv, R.id.tv_team_name, "石家庄雄狮");
        assertEquals("区域：河北省-石家庄市", text(row(rv, lions), R.id.tv_game_time));
        assertEquals("队长：张强", text(row(rv, lions), R.id.tv_game_area));
        assertEquals("球员名单", text(row(rv, lions), R.id.tv_state));
        toast("没有更多数据", () -> pull(page.findViewById(R.id.srl_team), false));

        // A tap on the row opens the team page. A tap on its state button opens the roster for
        // this match and team.
        row(rv, lions).performClick();
        assertEquals("101", started(detail, MyTeamActivity.class).getStringExtra("teamId"));
        row(rv, lions).findViewById(R.id.tv_state).performClick();
        Intent roster = started(detail, PlayerListActivity.class);
        assertEquals("201", roster.getStringExtra("matchId"));
        assertEquals("101", roster.getStringExtra("teamId"));

        PlayerListActivity list = open(PlayerListActivity.class, roster);
        RecyclerView players = list.findViewById(R.id.rv_player_list);
        waitFor(() -> rows(players) == 2);
        assertEquals("球员名单", list.<TextView>findViewById(R.id.tv_title_text).getText().toString());
        // The roster columns are order number, name, position and shirt number.
        assertEquals(Arrays.asList("1", "张强", "前锋", "9"), Arrays.asList(text(row(players, 0), R.id.tv_num),
                text(row(players, 0), R.id.tv_player_name), text(row(players, 0), R.id.tv_player_position),
                text(row(players, 0), R.id.tv_clothes_num)));
        row(players, 1).performClick();
        // The second roster row starts a screen carrying that player's user id.
        assertEquals("1002", shadowOf(list).getNextStartedActivity().getStringExtra("userId"));

        // The score book's player list: "确定" with no player ticked asks for one.
        Intent pick = new Intent().putExtra("matchId", "201").putExtra("teamId", "101").putExtra("matchListId", "303");
        // It is opened directly with the extras the score book's teams screen passes.
        PlayerForTeamActivity choose = open(PlayerForTeamActivity.class, pick);
        RecyclerView chooseRv = choose.findViewById(R.id.rv_match_player);
        waitFor(() -> rows(chooseRv) == 2);
        assertEquals("球队：石家庄雄狮", text(row(chooseRv, 0), R.id.tv_team_level));
        // The title's right button confirms the pick; with no player ticked it only toasts.
        toast("请选择球员", () -> choose.findViewById(R.id.tv_title_right).performClick());
    }

    // ---- G5

    @Test
    public void fixturesFilterByStageAndGroup() {
        NormalDetailActivity detail = detail("201");
        View page = tab(detail, 1, MatchFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rv_matchs);
        // The stage label turns visible only once the stages have loaded, so the wait covers both
        // it and the rows.
        waitFor(() -> rows(rv) == 2 && page.findViewById(R.id.tv_stage).getVisibility() == View.VISIBLE);

        // Stage 1 is grouped: its first group is shown with its two fixtures.
        assertEquals("1阶段", text(page, R.id.tv_stage));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_group).getVisibility());
        assertEquals("A组", text(page, R.id.tv_group));
        assertEquals("石家庄雄狮", text(row(rv, 0), R.id.tv_name));
        assertEquals("保定鹰队", text(row(rv, 0), R.id.tv_secondName));
        assertEquals("2:1", text(row(rv, 0), R.id.tv_score));
        assertEquals("保定市体育场", text(row(rv, 1), R.id.tv_area));

        // The stage wheel offers both stages; stage 2 is not grouped, so the group picker goes.
        click(page.findViewById(R.id.tv_stage));
        // The stage wheel is started for a result. Its from extra is 1 here, and data lists the
        // stage names.
        Intent wheel = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("1", wheel.getStringExtra("from"));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(wheel.getStringArrayExtra("data")));
        StageActivity stage = open(StageActivity.class, wheel);
        // Index 1 picks stage 2, which comes back as the name extra.
        stage.<WheelView>findViewById(R.id.wv).setCurrentItem(1);
        click(stage.findViewById(R.id.tv_sure));
        assertEquals("2", shadowOf(stage).getResultIntent().getStringExtra("name"));
        // Only after this hand delivery does the fixtures fragment switch to stage 2 and hide its
        // group picker.
        shadowOf(detail).receiveResult(wheel, Activity.RESULT_OK, shadowOf(stage).getResultIntent());
        assertEquals("2阶段", text(page, R.id.tv_stage));
        assertEquals(View.GONE, page.findViewById(R.id.tv_group).getVisibility());
        assertEquals(1, rows(rv));
        assertEquals("2024-06-29 15:00", text(row(rv, 0), R.id.tv_time));
    }

    // ---- G6

    @Test
    public void scorerRankingComesFromTheRecordedEvents() {
        NormalDetailActivity detail = detail("201");
        View page = tab(detail, 2, MatchDataFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rv_shooter_list);
        // Only players with a goal or a scored penalty get a row, so two rows are expected.
        waitFor(() -> rows(rv) == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_shooter).getVisibility());
        // 张强: a goal and a scored penalty; 王磊: a goal; an assist or a card is no score.
        assertEquals(Arrays.asList("1", "张强", "石家庄雄狮", "2(1)"), Arrays.asList(text(row(rv, 0), R.id.tv_bank),
                text(row(rv, 0), R.id.tv_player_name), text(row(rv, 0), R.id.tv_team_name), text(row(rv, 0), R.id.tv_score)));
        // The score reads total(penalties). For example, 2(1) is one goal plus one scored penalty,
        // and 1(0) is a single goal. The first column is the rank.
        assertEquals(Arrays.asList("2", "王磊", "保定鹰队", "1(0)"), Arrays.asList(text(row(rv, 1), R.id.tv_bank),
                text(row(rv, 1), R.id.tv_player_name), text(row(rv, 1), R.id.tv_team_name), text(row(rv, 1), R.id.tv_score)));
        // The rules radio button swaps the scorer block for the rules block.
        page.findViewById(R.id.rb_rules).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_shooter).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_rules).getVisibility());
    }
}
