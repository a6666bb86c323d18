/*
 * Drives the Me-tab screens against the server, using helpers from AppTestBase. Each test first
 * seeds users, teams, matches or collections with direct API calls and login tokens. It then opens
 * activities, taps list rows, and checks row texts, toasts and the intents each screen starts.
 * Calling login with another phone number switches the acting user, so the order of login calls
 * decides whose data a screen loads and whose taps are handled.
 */
package com.example.lovefootball;

import static com.example.lovefootball.MeProfileTest.createTeam;
import static com.example.lovefootball.MeProfileTest.nameAndNick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.live.VideoActivity;
import com.example.lovefootball.activity.person.AppointApplyActivity;
import com.example.lovefootball.activity.person.CollectionActivity;
import com.example.lovefootball.activity.person.GameActivity;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.activity.person.MessageTeamActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.activity.person.MyTeamActivity;
import com.example.lovefootball.activity.person.PersonDetailActivity;
import com.example.lovefootball.activity.person.PersongameActivity;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.network.game.AppointApplyApi;
import com.example.lovefootball.network.game.NormalApplyApi;
import com.example.lovefootball.network.home.ApplyTeamApi;
import com.example.lovefootball.network.home.CreateGameApi;
import com.example.lovefootball.network.home.TeamApi;
import com.example.lovefootball.network.home.TeamDetailApi;
import com.example.lovefootball.network.live.AddCollectionApi;
import com.example.lovefootball.network.me.PersonAppointFormeApi;
import com.example.lovefootball.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** P6-P8 and P11-P14: messages, team join applications, player and team detail, my matches, collections. */
public class MeTeamTest extends AppTestBase {

    /**
     * Builds an explicit intent against the test application, for screens the tests open directly
     * instead of reaching them by a tap.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Opens the Me tab of the launcher and taps one of its entries. */
    private static MainActivity meTab(int entry) {
        // A fresh MainActivity is built for each call, so the Me tab is always entered from the
        // launcher's first screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_me);
        // The entry is clicked only after the Me fragment is the shown one and the entry's view
        // exists, because the fragment's views appear after the tab switch.
        waitFor(() -> MainTest.shown(main) instanceof MeFragment && main.findViewById(entry) != null);
        click(main, entry);
        return main;
    }

    private static String rowText(Activity activity, int list, int position, int id) {
        // Casts the found view to TextView, so an id naming another kind of view fails with
        // ClassCastException, and an id missing from the row fails with NullPointerException.
        return ((TextView) row(activity.findViewById(list), position).findViewById(id)).getText().toString();
    }

    private static void tapRow(Activity activity, int list, int position, int child) {
        View row = row(activity.findViewById(list), position);
        // A child id of 0 clicks the whole row, which opens its detail. Any other id clicks that
        // view inside the row, such as the agree, refuse or approve button.
        click(child == 0 ? row : row.findViewById(child));
    }

    private static String myTeamId(String token) {
        // Takes the id of the first team in the TeamApi answer. The tests call it just after the
        // given user has created a team, and an empty list throws IndexOutOfBoundsException.
        return ((TeamResponse) call(new TeamApi("1", "1", "10", token, "", "1"))).getData().get(0).getTeamId();
    }

    private static void selectTab(Activity activity, int tabs, int index) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(index).select();
        waitFor(() -> true);
    }

    @Test
    public void teamJoinApplicationsAreAgreedOrRefused() {
        // The creator names itself and then creates one team, so its team list in the Me tab holds
        // exactly one row.
        String admin = login("13500000020");
        call(nameAndNick("陈东", "", admin));
        createTeam("陈东队", admin);
        MainActivity main = meTab(R.id.tv_my_team);
        Intent mineIntent = started(main, MineTeamActivity.class);
        assertEquals("2", mineIntent.getStringExtra("from"));
        MineTeamActivity mine = open(MineTeamActivity.class, mineIntent);
        waitFor(() -> rows(mine, R.id.rv_mine_team) == 1);
        assertEquals("我的球队", text(mine, R.id.tv_title_text));
        tapRow(mine, R.id.rv_mine_team, 0, 0);
        Intent teamIntent = started(mine, MyTeamActivity.class);
        // The team id is kept from this intent so that the same team screen can be reopened later
        // under other logged-in users.
        String teamId = teamIntent.getStringExtra("teamId");
        MyTeamActivity team = open(MyTeamActivity.class, teamIntent);
        waitFor(() -> "陈东队".equals(text(team, R.id.iv_person_name)) && rows(team, R.id.rv_team_player) == 1);
        selectTab(team, R.id.tl_team_detail, 1);
        // The second tab holds the team info, and its name view may not exist until the tab is
        // shown, hence the null check before reading it.
        waitFor(() -> team.findViewById(R.id.tv_team_name) != null && "球队名称：陈东队".equals(text(team, R.id.tv_team_name)));

        // applications through the team screen
        new AuthHelper(RuntimeEnvironment.getApplication()).signOut();
        // With no user signed in, the apply button is expected to answer with a please-log-in
        // toast.
        click(open(MyTeamActivity.class, teamIntent), R.id.tv_apply);
        toast("请先登陆");
        String[] phones = {"13500000021", "13500000022"};
        String[] names = {"林北", "林西"};
        // Two users each apply twice. The first tap succeeds and the second is refused as a
        // duplicate, which leaves exactly two pending applications.
        for (int i = 0; i < 2; i++) {
            call(nameAndNick(names[i], "", login(phones[i])));
            MyTeamActivity apply = open(MyTeamActivity.class, teamIntent);
            click(apply, R.id.tv_apply);
            toast("申请成功，等待审核");
            click(apply, R.id.tv_apply);
            toast("已申请，请等待审核");
        }

        // the creator reads the messages and handles the applications
        login("13500000020");
        MessageActivity messages = open(MessageActivity.class, intent(MessageActivity.class));
        // The newest message comes first, so row 0 is the second applicant's, from phone
        // 13500000022.
        waitFor(() -> rows(messages, R.id.rv_message) == 2);
        assertEquals("林西申请加入球队陈东队", rowText(messages, R.id.rv_message, 0, R.id.tv_message_name));
        click(messages, R.id.tv_message_appoint);
        started(messages, GameActivity.class);
        click(messages, R.id.tv_message_team);
        MessageTeamActivity handle = open(MessageTeamActivity.class, started(messages, MessageTeamActivity.class));
        waitFor(() -> rows(handle, R.id.rv_message_team) == 2);
        // Rows start as [second applicant, first applicant]. Refusing row 0 and, after a third
        // user applies, agreeing row 1 gives [third pending, second refused, first agreed], as
        // checked below.
        tapRow(handle, R.id.rv_message_team, 0, R.id.tv_refuse);
        waitFor(() -> "已拒绝".equals(rowText(handle, R.id.rv_message_team, 0, R.id.tv_state)));
        call(nameAndNick("林南", "", login("13500000023")));
        call(new ApplyTeamApi(teamId, login("13500000023")));
        // The creator must log in again before agreeing, because the calls on the line above made
        // the third applicant the acting user.
        login("13500000020");
        tapRow(handle, R.id.rv_message_team, 1, R.id.tv_agree);
        // Agreeing reloads the list, which now also shows the third application, so the wait is
        // for three rows.
        waitFor(() -> rows(handle, R.id.rv_message_team) == 3);
        View pending = row(handle.findViewById(R.id.rv_message_team), 0);
        assertEquals("林南", ((TextView) pending.findViewById(R.id.tv_message_name)).getText().toString());
        // A pending row shows the agree button and hides the state text. Handled rows show the
        // state text instead.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.tv_state).getVisibility());
        assertEquals("已拒绝", rowText(handle, R.id.rv_message_team, 1, R.id.tv_state));
        assertEquals("已同意", rowText(handle, R.id.rv_message_team, 2, R.id.tv_state));
        // Row 1 is the refused application, and agreeing it now is answered with an
        // already-handled toast, so a decision cannot be changed later.
        tapRow(handle, R.id.rv_message_team, 1, R.id.tv_agree);
        toast("该申请已处理");

        // player detail from an application and from the team's players
        tapRow(handle, R.id.rv_message_team, 0, 0);
        PersonDetailActivity applicant = open(PersonDetailActivity.class, started(handle, PersonDetailActivity.class));
        waitFor(() -> "林南".equals(text(applicant, R.id.iv_person_name)) && "所属球队：暂未加入球队".equals(text(applicant, R.id.tv_team)));
        MyTeamActivity agreed = open(MyTeamActivity.class, teamIntent);
        waitFor(() -> rows(agreed, R.id.rv_team_player) == 2);
        // The team now has two players, the creator and the accepted first applicant at row 1.
        tapRow(agreed, R.id.rv_team_player, 1, 0);
        PersonDetailActivity member = open(PersonDetailActivity.class, started(agreed, PersonDetailActivity.class));
        waitFor(() -> "林北".equals(text(member, R.id.iv_person_name)) && "所属球队：陈东队".equals(text(member, R.id.tv_team)));
        // The padded label is compared exactly, spaces included.
        assertEquals("姓        名：林北", text(member, R.id.tv_name));

        // The accepted applicant gets exactly one message, telling that the application passed.
        login("13500000021");
        MessageActivity told = open(MessageActivity.class, intent(MessageActivity.class));
        waitFor(() -> rows(told, R.id.rv_message) == 1);
        assertEquals("您加入球队陈东队的申请已通过", rowText(told, R.id.rv_message, 0, R.id.tv_message_name));
    }

    @Test
    public void appointmentApplicationsAreApprovedOncePerPage() {
        String host = login("13500000030");
        createTeam("何队", host);
        call(new CreateGameApi("何先生", "13500000030", "裕彤体育中心", "2030-05-01 15:00", "", "友谊赛", "1", host, myTeamId(host)));
        // The match id is read back from the host's own appointment list, whose first entry is the
        // match just created.
        String match = ((AppointGameResponse) call(new PersonAppointFormeApi("1", host))).getData().get(0).getAppointMatchId();
        // Eleven guests, phones 13500000031 to 13500000041, each create a team and apply. That is
        // one more than the first page shows, so the last application is reached only after
        // loading more.
        for (int i = 31; i <= 41; i++) {
            String guest = login("135000000" + i);
            createTeam("客队" + i, guest);
            call(new AppointApplyApi(match, guest, myTeamId(guest)));
        }
        // The loop leaves the last guest logged in, so this screen shows that guest's own pending
        // application.
        GameActivity joined = open(GameActivity.class, intent(GameActivity.class));
        selectTab(joined, R.id.tl_person_game, 1);
        waitFor(() -> joined.findViewById(R.id.rv_game) != null && rows(joined, R.id.rv_game) == 1);
        assertEquals("待审核", rowText(joined, R.id.rv_game, 0, R.id.tv_state));

        login("13500000030");
        MainActivity main = meTab(R.id.tv_my_appoint);
        GameActivity mine = open(GameActivity.class, started(main, GameActivity.class));
        waitFor(() -> rows(mine, R.id.rv_appoint_forme) == 1);
        tapRow(mine, R.id.rv_appoint_forme, 0, 0);
        AppointApplyActivity applies = open(AppointApplyActivity.class, started(mine, AppointApplyActivity.class));
        waitFor(() -> rows(applies, R.id.rv_person_game_appoint) == 10);
        row(applies.findViewById(R.id.rv_person_game_appoint), 0);
        pull(applies.findViewById(R.id.srl_person_appoint), false);
        waitFor(() -> rows(applies, R.id.rv_person_game_appoint) == 11);
        // Approves the eleventh row. The final check logs in as 13500000041 and expects an
        // approved state, so this row is that guest's application.
        tapRow(applies, R.id.rv_person_game_appoint, 10, R.id.tv_sure);
        toast("审批成功");
        RecyclerView list = applies.findViewById(R.id.rv_person_game_appoint);
        // After approval the list reloads to ten rows, with the handled application at row 0 and
        // its approve button hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && row(list, 0).findViewById(R.id.tv_sure).getVisibility() == View.GONE);
        Set<String> teams = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            teams.add(rowText(applies, R.id.rv_person_game_appoint, i, R.id.tv_team_name));
        }
        // Ten distinct team names show that the reload did not duplicate or drop entries.
        assertEquals(10, teams.size());
        tapRow(applies, R.id.rv_person_game_appoint, 0, R.id.tv_sure);
        toast("该申请已处理");
        // A whole-row tap opens the applying team's page, which must carry a teamId.
        tapRow(applies, R.id.rv_person_game_appoint, 0, 0);
        assertTrue(started(applies, MyTeamActivity.class).hasExtra("teamId"));

        login("13500000041");
        GameActivity approved = open(GameActivity.class, intent(GameActivity.class));
        selectTab(approved, R.id.tl_person_game, 1);
        waitFor(() -> approved.findViewById(R.id.rv_game) != null && rows(approved, R.id.rv_game) == 1);
        assertEquals("申请通过", rowText(approved, R.id.rv_game, 0, R.id.tv_state));
    }

    @Test
    public void myLeagueApplicationsAreListed() {
        String token = login("13500000050");
        createTeam("马队", token);
        String team = myTeamId(token);
        // Right after creating the team the user is its only player, so the first player's id is
        // the user's own. It is passed three times to the league application for competition 201.
        String me = ((TeamDetailResponse) call(new TeamDetailApi(team, token))).getData().getPalyers().get(0).getAppuserId();
        call(new NormalApplyApi("201", token, me, me, me, team));
        PersongameActivity games = open(PersongameActivity.class, started(meTab(R.id.tv_my_game), PersongameActivity.class));
        waitFor(() -> rows(games, R.id.rv_person_normal_game) == 1);
        assertEquals("我的赛事", text(games, R.id.tv_title_text));
        // The row shows the competition's name as held on the server, with the application still
        // under review.
        assertEquals("2024冀爱杯成人联赛", rowText(games, R.id.rv_person_normal_game, 0, R.id.tv_game_name));
        assertEquals("审核中", rowText(games, R.id.rv_person_normal_game, 0, R.id.tv_state));
        // With a single row there is no further page, so pulling up answers with the no-more-data
        // toast.
        pull(games.findViewById(R.id.srl_person_normal_game), false);
        toast("没有更多数据");
    }

    @Test
    public void collectionsAreSearchedPagedAndPlayed() {
        String token = login("13500000060");
        // The arguments are token, type and id. One type-2 item and two type-3 items are added, so
        // the first tab lists one row and the second tab lists two.
        call(new AddCollectionApi(token, "2", "3"));
        call(new AddCollectionApi(token, "3", "5"));
        call(new AddCollectionApi(token, "3", "6"));
        CollectionActivity collection = open(CollectionActivity.class, intent(CollectionActivity.class));
        waitFor(() -> collection.findViewById(R.id.rv_live_outs) != null && rows(collection, R.id.rv_live_outs) == 1);
        assertEquals("冀爱杯首轮回放", rowText(collection, R.id.rv_live_outs, 0, R.id.tv_game_title));
        selectTab(collection, R.id.tl_person_collection, 1);
        waitFor(() -> rows(collection, R.id.rv_live_outs) == 2);
        // Searching on the second tab narrows it to the item with id 6.
        type(collection, R.id.et_search, "最佳");
        click(collection, R.id.tv_search);
        waitFor(() -> rows(collection, R.id.rv_live_outs) == 1);
        assertEquals("本周最佳进球", rowText(collection, R.id.rv_live_outs, 0, R.id.tv_game_title));
        pull(collection.findViewById(R.id.srl_live_hot), false);
        toast("没有更多数据");
        tapRow(collection, R.id.rv_live_outs, 0, 0);
        Intent video = started(collection, VideoActivity.class);
        // The video intent carries id 6 and type 3, the values given to the third AddCollectionApi
        // call.
        assertEquals("6", video.getStringExtra("id"));
        assertEquals("3", video.getStringExtra("type"));
    }
}
