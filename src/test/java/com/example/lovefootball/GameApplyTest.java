/*
 * Drives a team's application to a league match through the game tab and its pickers, against the
 * local server. It also tests the player picker's count limits. The main test follows MainActivity
 * to MineTeamActivity, then ChoiceActivity, then ChoiceAdminActivity twice and
 * ChoicePlayerActivity. Each started screen is opened from its start intent, and its result intent
 * is fed back to the caller with receiveResult. ChoiceActivity checks leader, coach and players in
 * that order before it submits. The last test opens ChoicePlayerActivity directly with a game that
 * limits() builds.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.game.ChoiceActivity;
import com.example.lovefootball.activity.game.ChoiceAdminActivity;
import com.example.lovefootball.activity.game.ChoicePlayerActivity;
import com.example.lovefootball.activity.game.NormalDetailActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.fragment.GameFragment;
import com.example.lovefootball.model.api.game.TeamPlayerResponse;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.network.game.NormalApplyApi;
import com.example.lovefootball.network.game.TeamPlayerApi;
import com.example.lovefootball.network.home.CreateTeamApi;
import com.example.lovefootball.network.home.TeamApi;
import com.example.lovefootball.util.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** G3: applying my team to a league match, with the checks on leader, coach and players. */
public class GameApplyTest extends AppTestBase {

    static String createTeam(String token, String name) {
        // Creates the team with the given name in both name fields, then returns the teamId of the
        // first team TeamApi lists for the token; that is the new team when the account has made
        // no other. A failed request trips the code check first.
        JsonResponse res = (JsonResponse) call(new CreateTeamApi("", "", name, name, "0311-1", "", "红", "白", "红",
                "白", "红", "白", "1", "13", "1301", token, ""));
        assertEquals(1, res.getCode());
        return ((TeamResponse) call(new TeamApi("1", "1", "10", token, "", "1"))).getData().get(0).getTeamId();
    }

    static RecyclerView gameList(MainActivity main) {
        // Switches to the game tab and waits for GameFragment's view. Once rv_game holds its two
        // rows, settle() lets requests without a progress dialog finish before rows are read.
        main.findViewById(R.id.rb_main_game).performClick();
        waitFor(() -> MainTest.shown(main) instanceof GameFragment && MainTest.shown(main).getView() != null);
        RecyclerView rv = MainTest.shown(main).getView().findViewById(R.id.rv_game);
        waitFor(() -> rows(rv) == 2);
        settle();
        return rv;
    }

    @Test
    public void applyMyTeamThroughTheLeaderCoachAndPlayerPickers() {
        String token = login("13700000003");
        createTeam(token, "冀爱申请测试队");
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        RecyclerView rv = gameList(main);
        // rowOf finds the match by name, so the test does not depend on the order of the rows.
        int open = rowOf(rv, R.id.tv_game_name, "2024冀爱杯成人联赛");

        // A team creator's state button leads to the choice of team.
        row(rv, open).findViewById(R.id.tv_game_state).performClick();
        Intent toTeams = started(main, MineTeamActivity.class);
        // The intent carries from "1". The screen it opens is titled "选择球队" and lists one row, the
        // team just created.
        assertEquals("1", toTeams.getStringExtra("from"));
        MineTeamActivity teams = open(MineTeamActivity.class, toTeams);
        RecyclerView teamRv = teams.findViewById(R.id.rv_mine_team);
        waitFor(() -> rows(teamRv) == 1);
        assertEquals("选择球队", text(teams.getWindow().getDecorView(), R.id.tv_title_text));
        row(teamRv, 0).performClick();
        Intent toChoice = started(teams, ChoiceActivity.class);
        ChoiceActivity choice = open(ChoiceActivity.class, toChoice);
        View submit = choice.findViewById(R.id.ll_title_right);
        assertEquals("提交", text(submit, R.id.tv_title_right));
        // With nothing chosen, submitting stops at the first check, the leader.
        toast("请选择领队", () -> click(submit));

        // The leader: the picker lists the team and wants a pick.
        click(choice.findViewById(R.id.tv_game_admin));
        Intent toLeader = started(choice, ChoiceAdminActivity.class);
        // The leader picker is started with type "3", and its grid lists the team's single member.
        assertEquals("3", toLeader.getStringExtra("type"));
        ChoiceAdminActivity leaderPicker = open(ChoiceAdminActivity.class, toLeader);
        RecyclerView grid = leaderPicker.findViewById(R.id.rv_players);
        waitFor(() -> rows(grid) == 1);
        // Confirming with no row selected is refused; tapping the row selects it, and confirming
        // then sets the result.
        toast("请选择管理人员", () -> click(leaderPicker.findViewById(R.id.tv_sure)));
        row(grid, 0).performClick();
        click(leaderPicker.findViewById(R.id.tv_sure));
        Intent leader = shadowOf(leaderPicker).getResultIntent();
        // A leader pick returns isLeader "2"; feeding it to ChoiceActivity fills the leader, so
        // the next submit stops at the coach.
        assertEquals("2", leader.getStringExtra("isLeader"));
        shadowOf(choice).receiveResult(toLeader, Activity.RESULT_OK, leader);
        toast("请选择教练", () -> click(submit));

        // The coach: the leader comes preselected, and 教练 returns the same member as coach.
        click(choice.findViewById(R.id.tv_game_admin));
        Intent toCoach = started(choice, ChoiceAdminActivity.class);
        assertEquals(leader.getStringExtra("id"), toCoach.getStringExtra("id"));
        ChoiceAdminActivity coachPicker = open(ChoiceAdminActivity.class, toCoach);
        waitFor(() -> rows(coachPicker.findViewById(R.id.rv_players)) == 1);
        // Checking rb_admin makes the result carry isLeader "1" with the id that came in through
        // the "id" extra.
        click(coachPicker.findViewById(R.id.rb_admin));
        click(coachPicker.findViewById(R.id.tv_sure));
        Intent coach = shadowOf(coachPicker).getResultIntent();
        assertEquals("1", coach.getStringExtra("isLeader"));
        assertEquals(leader.getStringExtra("id"), coach.getStringExtra("id"));
        shadowOf(choice).receiveResult(toCoach, Activity.RESULT_OK, coach);
        toast("请选择参赛球员", () -> click(submit));

        // The players, within the match's limits.
        click(choice.findViewById(R.id.tv_game_player));
        Intent toPlayers = started(choice, ChoicePlayerActivity.class);
        ChoicePlayerActivity players = open(ChoicePlayerActivity.class, toPlayers);
        // The limits shown are 25 and 1, so the team's single member is within them.
        assertEquals("*报名人数上限25人\n*报名人数下限1人", text(players.getWindow().getDecorView(), R.id.tv_game_info));
        RecyclerView playerRv = players.findViewById(R.id.rv_players);
        waitFor(() -> rows(playerRv) == 1);
        toast("请选择参赛球员", () -> click(players.findViewById(R.id.tv_commit_sure)));
        // Players are ticked through rl_check; playerId then holds only the leader's id, the
        // account being the team's one member.
        row(playerRv, 0).findViewById(R.id.rl_check).performClick();
        click(players.findViewById(R.id.tv_commit_sure));
        Intent picked = shadowOf(players).getResultIntent();
        assertEquals(leader.getStringExtra("id"), picked.getStringExtra("playerId"));
        shadowOf(choice).receiveResult(toPlayers, Activity.RESULT_OK, picked);

        // With all three set, the submit succeeds and ChoiceActivity finishes RESULT_OK; passing
        // that on finishes MineTeamActivity with RESULT_OK as well.
        toast("申请成功，请等待审核", () -> click(submit));
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        shadowOf(teams).receiveResult(toChoice, Activity.RESULT_OK, null);
        assertTrue(teams.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(teams).getResultCode());

        // Back on the tab the application is pending and can't be sent again.
        ctl.pause().resume();
        waitFor(() -> "审核中".equals(text(row(rv, open), R.id.tv_game_state)));
        toast("审核中，不能再次申请", () -> row(rv, open).findViewById(R.id.tv_game_state).performClick());
    }

    @Test
    public void approvedApplicationIsNotSentAgain() {
        String token = login("13700000002");
        String teamId = createTeam(token, "冀爱审核通过队");
        // The first TeamPlayerApi entry is the creator, the team's only member, whose id fills all
        // three person slots of the application to match 201.
        String me = ((TeamPlayerResponse) call(new TeamPlayerApi(token, teamId))).getData().get(0).getAppuserId();
        assertEquals(1, ((JsonResponse) call(new NormalApplyApi("201", token, me, me, me, teamId))).getCode());

        RecyclerView rv = gameList(Robolectric.buildActivity(MainActivity.class).setup().get());
        int open = rowOf(rv, R.id.tv_game_name, "2024冀爱杯成人联赛");
        // The server already reports the application approved, so the row reads "已同意" and a tap
        // only shows a toast.
        assertEquals("已同意", text(row(rv, open), R.id.tv_game_state));
        toast("审核通过，请注意比赛时间", () -> row(rv, open).findViewById(R.id.tv_game_state).performClick());

        // The detail screen, opened with match 201 from GameTest.game, shows the same state and
        // refuses in the same way.
        NormalDetailActivity detail = open(NormalDetailActivity.class, new Intent().putExtra("game", GameTest.game("201")));
        assertEquals("已同意", text(detail.getWindow().getDecorView(), R.id.tv_match_state));
        toast("审核通过，请注意比赛时间", () -> detail.findViewById(R.id.tv_match_state).performClick());
    }

    static NormalGame limits(String max, String min) {
        // A NormalGame for match 201 holding only the two player limits, as strings.
        return GsonUtils.parse(NormalGame.class,
                "{\"regularMatchId\":\"201\",\"maxPlayerNum\":\"" + max + "\",\"minPlayerNum\":\"" + min + "\"}");
    }

    @Test
    public void playerPickerKeepsToTheMatchLimits() {
        // Team 101 has two members.
        ChoicePlayerActivity atMostOne = open(ChoicePlayerActivity.class,
                new Intent().putExtra("game", limits("1", "1")).putExtra("teamId", "101"));
        RecyclerView rv = atMostOne.findViewById(R.id.rv_players);
        // Ticking both members against a maximum of 1 is refused, and the screen stays open.
        waitFor(() -> rows(rv) == 2);
        row(rv, 0).findViewById(R.id.rl_check).performClick();
        row(rv, 1).findViewById(R.id.rl_check).performClick();
        toast("参赛球员不能大于1人", () -> click(atMostOne.findViewById(R.id.tv_commit_sure)));
        assertFalse(atMostOne.isFinishing());

        ChoicePlayerActivity atLeastTwo = open(ChoicePlayerActivity.class,
                new Intent().putExtra("game", limits("2", "2")).putExtra("teamId", "101"));
        RecyclerView rv2 = atLeastTwo.findViewById(R.id.rv_players);
        waitFor(() -> rows(rv2) == 2);
        // Against a minimum of 2, one tick is refused. Ticking row 0 as well passes, and playerId
        // reads "1001,1002" although row 1 was ticked first.
        row(rv2, 1).findViewById(R.id.rl_check).performClick();
        toast("参赛球员不能小于2人", () -> click(atLeastTwo.findViewById(R.id.tv_commit_sure)));
        row(rv2, 0).findViewById(R.id.rl_check).performClick();
        click(atLeastTwo.findViewById(R.id.tv_commit_sure));
        assertEquals("1001,1002", shadowOf(atLeastTwo).getResultIntent().getStringExtra("playerId"));
    }
}
