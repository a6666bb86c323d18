/*
 * Drives the score book through Robolectric activities. A recorder account opens the match list
 * from the personal screen, filters it, reaches the final through the schedule and the stage
 * wheel, starts the fixture, records a substitution in two steps and ends the fixture. A second
 * test checks that a non-recorder neither sees the entry nor can save an event. The helpers chain
 * screens: each takes the intent an activity started, asserts its extras and opens the next
 * activity from it. Results are handed back by hand with receiveResult, because Robolectric does
 * not deliver them on its own.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.lovefootball.activity.game.MacthListActivity;
import com.example.lovefootball.activity.game.MatchTeamsActivity;
import com.example.lovefootball.activity.game.PlayerForTeamActivity;
import com.example.lovefootball.activity.game.ScheduleActivity;
import com.example.lovefootball.activity.game.StageActivity;
import com.example.lovefootball.activity.person.PersonActivity;
import com.example.lovefootball.activity.person.ScoreEditActivity;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.view.wheel.WheelView;

import org.junit.Test;

/** G7: the score book, from the personal centre to a recorded event and the fixture's end. */
public class GameScoreTest extends AppTestBase {

    /** Checks the confirm dialog's text and confirms. */
    static void confirm(FragmentActivity activity, String message) {
        // The title and message are read from the dialog's view, so the wait also needs that view
        // to exist. Waiting only for the fragment could find it before its view is built.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView() != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView();
        assertEquals("确定操作吗？", text(dialog, R.id.tv_title));
        assertEquals(message, text(dialog, R.id.tv_msg));
        // Only the positive button lets the action go ahead. Callers then assert its effects, such
        // as the toast or the screen finishing.
        click(dialog.findViewById(R.id.btn_positive));
    }

    /** The schedule of league match 201 at stage 2, whose one fixture is the final. */
    static MatchTeamsActivity finalOf(MacthListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_game);
        // The caller has filtered the list down to the adult league, so row 0 is match 201.
        row(rv, 0).performClick();
        Intent toSchedule = started(list, ScheduleActivity.class);
        assertEquals("201", toSchedule.getStringExtra("matchId"));
        ScheduleActivity schedule = open(ScheduleActivity.class, toSchedule);
        RecyclerView fixtures = schedule.findViewById(R.id.rv_matchs);
        // At first the schedule shows stage 1, group A, which has two fixtures.
        waitFor(() -> rows(fixtures) == 2 && idle());
        assertEquals("A组", text(schedule.getWindow().getDecorView(), R.id.tv_group));
        click(schedule.findViewById(R.id.tv_stage));
        Intent toWheel = started(schedule, StageActivity.class);
        StageActivity wheel = open(StageActivity.class, toWheel);
        // Index 1 on the wheel is the second stage. It has a single fixture and no groups, which
        // the checks after the result rely on.
        wheel.<WheelView>findViewById(R.id.wv).setCurrentItem(1);
        click(wheel.findViewById(R.id.tv_sure));
        // Without this hand delivery the schedule would never learn the chosen stage and would
        // keep showing two fixtures.
        shadowOf(schedule).receiveResult(toWheel, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
        assertEquals(1, rows(fixtures));
        // Stage 2 is not grouped, so the separator is hidden along with the group.
        assertEquals(View.GONE, schedule.findViewById(R.id.v_spilt).getVisibility());
        row(fixtures, 0).performClick();
        Intent toTeams = started(schedule, MatchTeamsActivity.class);
        // The fixture is passed as a serialized DataBean. Its list id 303 is the one the player
        // list and event screens carry later.
        assertEquals("303", ((MatchResponse.DataBean) toTeams.getSerializableExtra("model")).getMatchListId());
        return open(MatchTeamsActivity.class, toTeams);
    }

    /** Picks the player at the row and the event, confirms, and returns what the event screen hands back. */
    static Intent record(PlayerForTeamActivity players, int row, String type, int event, String message) {
        // The type extra is what the player list passes on to the event screen. The test expects 1
        // for a fresh event and 7 for the second half of a substitution.
        row(players.findViewById(R.id.rv_match_player), row).performClick();
        Intent toEvent = started(players, ScoreEditActivity.class);
        assertEquals(type, toEvent.getStringExtra("type"));
        ScoreEditActivity edit = open(ScoreEditActivity.class, toEvent);
        click(edit.findViewById(event));
        // Confirming saves the event; on success a toast appears and the screen must finish with a
        // result.
        toast("操作成功", () -> confirm(edit, message));
        assertTrue(edit.isFinishing());
        // The player list gets the event screen's result so it can react to it. After the second
        // half of a substitution it finishes.
        shadowOf(players).receiveResult(toEvent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The same intent goes back to the caller, whose type extra says what the next pick must
        // be.
        return shadowOf(edit).getResultIntent();
    }

    @Test
    public void recorderStartsAFixtureRecordsASubstitutionAndEndsIt() {
        // This account is a recorder, so the score-edit entry turns visible once the profile has
        // loaded.
        login("13700000001");
        PersonActivity person = open(PersonActivity.class, new Intent());
        waitFor(() -> person.findViewById(R.id.tv_score_edit).getVisibility() == View.VISIBLE);
        click(person.findViewById(R.id.tv_score_edit));
        MacthListActivity list = open(MacthListActivity.class, started(person, MacthListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_game);
        waitFor(() -> rows(rv) == 2 && idle());
        assertEquals("选择比赛", text(list.getWindow().getDecorView(), R.id.tv_title_text));

        // The search key searches; the word stays for the pulls; the next page is empty.
        EditText search = list.findViewById(R.id.et_game_search);
        search.setText("成人");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(rv) == 1 && idle());
        // A pull up asks for page 2 with the same word and gets nothing, so it only toasts. The
        // pull down then reloads page 1, still filtered, and keeps one row.
        toast("没有更多数据", () -> pull(list.findViewById(R.id.srl_game), false));
        pull(list.findViewById(R.id.srl_game), true);
        waitFor(() -> idle());
        assertEquals(1, rows(rv));
        assertEquals("2024冀爱杯成人联赛", text(row(rv, 0), R.id.tv_game_name));

        // The final has not started: no scores yet; starting it opens the teams' player lists.
        MatchTeamsActivity teams = finalOf(list);
        assertEquals("石家庄雄狮", text(teams.getWindow().getDecorView(), R.id.tv_left_team));
        assertEquals("开始比赛", text(teams.getWindow().getDecorView(), R.id.tv_game_state));
        // Before the fixture starts, tapping a team only asks for the start and opens nothing.
        toast("请确认开始比赛", () -> click(teams.findViewById(R.id.rl_left)));
        click(teams.findViewById(R.id.tv_game_state));
        confirm(teams, "是否开始该场比赛？");
        // The state button changes to the end label once the start has gone through.
        waitFor(() -> "结束比赛".equals(text(teams.getWindow().getDecorView(), R.id.tv_game_state)));
        click(teams.findViewById(R.id.rl_left));
        Intent toPlayers = started(teams, PlayerForTeamActivity.class);
        // The left team's id and the fixture's list id go on to the player list.
        assertEquals("101", toPlayers.getStringExtra("teamId"));
        assertEquals("303", toPlayers.getStringExtra("matchListId"));
        PlayerForTeamActivity players = open(PlayerForTeamActivity.class, toPlayers);
        waitFor(() -> rows(players.findViewById(R.id.rv_match_player)) == 2);

        // A substitution: the player coming on asks for the player going off, then the book closes.
        assertEquals("7", record(players, 0, "1", R.id.tv_up, "您选择的球员张强将被换上,接下来请选择球员进行换下操作")
                .getStringExtra("type"));
        // After the first half the player list stays open so the player going off can be picked.
        // The second half returns type 1 again and finishes the list.
        assertFalse(players.isFinishing());
        assertEquals("1", record(players, 1, "7", R.id.tv_down, "您选择的球员李明将被换下").getStringExtra("type"));
        assertTrue(players.isFinishing());
        // The player list's OK result reaches the teams screen with no data, and the teams screen
        // finishes on it.
        shadowOf(teams).receiveResult(toPlayers, Activity.RESULT_OK, null);
        assertTrue(teams.isFinishing());

        // Ending the fixture; after that it takes no more events.
        MatchTeamsActivity again = finalOf(list);
        click(again.findViewById(R.id.tv_game_state));
        confirm(again, "是否结束该场比赛？");
        // Ending the fixture closes its teams screen.
        waitFor(again::isFinishing);
        MatchTeamsActivity ended = finalOf(list);
        // An ended fixture still shows the end label. Tapping it or a team only toasts that the
        // match is over.
        assertEquals("结束比赛", text(ended.getWindow().getDecorView(), R.id.tv_game_state));
        toast("比赛已结束", () -> click(ended.findViewById(R.id.tv_game_state)));
        toast("比赛已结束，不能录入成绩", () -> click(ended.findViewById(R.id.rl_right)));
    }

    @Test
    public void onlyRecordersKeepTheScoreBook() {
        // This account is not a recorder.
        login("13700000004");
        PersonActivity person = open(PersonActivity.class, new Intent());
        waitFor(() -> idle());
        assertEquals(View.GONE, person.findViewById(R.id.tv_score_edit).getVisibility());
        // The hidden entry is skipped by opening the event screen with hand-built extras, so the
        // refusal must come from the save itself.
        Intent intent = new Intent().putExtra("playerId", "1001").putExtra("name", "张强")
                .putExtra("matchListId", "302").putExtra("type", "1");
        ScoreEditActivity edit = open(ScoreEditActivity.class, intent);
        assertEquals("事件选择", text(edit.getWindow().getDecorView(), R.id.tv_title_text));
        click(edit.findViewById(R.id.tv_goal));
        toast("您不是记录员", () -> confirm(edit, "您的操作为：张强 进球"));
        // A refused save leaves the event screen open.
        assertFalse(edit.isFinishing());
    }
}
