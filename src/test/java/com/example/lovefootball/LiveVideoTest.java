/*
 * Drives the Live tab end to end under Robolectric. One helper opens the main screen on a chosen
 * Live tab, taps the first row and returns the intent that tap started. A second helper builds
 * VideoActivity from that intent and waits for its loading dialog to close. The tests then check
 * the live page in a WebView, a recorded match playing and rotating to full screen, a highlight
 * being collected and uncollected across several screens, and the logged-out and unknown-id cases.
 * Pages and media are fetched over the network from the same URLs the screens use.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.example.base.base.util.DensityUtils;
import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.live.LiveNowActivity;
import com.example.lovefootball.activity.live.VideoActivity;
import com.example.lovefootball.activity.person.CollectionActivity;
import com.example.lovefootball.activity.person.PersonActivity;

import io.vov.vitamio.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** L2 to L4: watching a live stream, a recorded match or a highlight, and collecting it. */
public class LiveVideoTest extends AppTestBase {

    /** The intent that a tap on the first row of a Live tab list sends. */
    static Intent tapFirstRow(int tab, int listId, int rows) {
        // Tab 0 holds rv_livenow, 1 rv_live_playback and 2 rv_live_outs in the tests below. The
        // rows count is passed on to LiveTest.list together with the list id.
        MainActivity main = LiveTest.openLive();
        LiveTest.tab(main, tab);
        LiveTest.list(main, listId, rows).getChildAt(0).performClick();
        // The shadow only records the started intent and nothing is launched, so callers open the
        // target screen themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    /** VideoActivity opened by the intent, once its details request has answered. */
    static ActivityController<VideoActivity> video(Intent intent) {
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // setup runs the screen up to resumed. The wait on the latest dialog closing is what lets
        // callers read fields that the details request fills in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    static int star(VideoActivity screen) {
        // Reads which drawable resource the collect star's background came from. Tests compare it
        // with ic_live_collection (unlit) or ic_live_collection_true (lit).
        return shadowOf(screen.findViewById(R.id.iv_collection).getBackground()).getCreatedFromResId();
    }

    static byte[] fetch(String url) throws Exception {
        // Try-with-resources closes the stream even when reading fails. readAllBytes holds the
        // whole body in memory.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void liveRowPlaysTheStreamInAWebView() throws Exception {
        // The first live row's intent carries the stream address in its url extra.
        Intent started = tapFirstRow(0, R.id.rv_livenow, 2);
        assertEquals(LiveNowActivity.class.getName(), started.getComponent().getClassName());
        LiveNowActivity screen = open(LiveNowActivity.class, started);
        assertEquals("直播", text(screen, R.id.tv_title_text));
        WebView web = screen.findViewById(R.id.wv_live);
        // The WebView must have loaded exactly that url extra. The page is then fetched separately
        // to check it names the match and shows it as live.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(started.getStringExtra("url"), url);
        String page = new String(fetch(url), "UTF-8");
        assertTrue(page, page.contains("冀爱杯 石家庄雄狮 VS 保定鹰队") && page.contains("直播中"));

        // The page's own full-screen video takes the whole screen and gives it back.
        View full = screen.findViewById(R.id.fl_live_full);
        // The chrome client is called directly, as the page would call it when its video enters
        // full screen. A throwaway view and a null callback are passed, so the screen's handler
        // must work without a callback.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(screen), null);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // The title bar's left item closes the screen.
        click(screen, R.id.ll_title_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playbackPlaysAndTurnsFullScreen() throws Exception {
        // The first playback row carries id 3 and type 2 as string extras, which VideoActivity
        // sends with its details request.
        Intent started = tapFirstRow(1, R.id.rv_live_playback, 2);
        assertEquals(Arrays.asList("3", "2"), Arrays.asList(started.getStringExtra("id"), started.getStringExtra("type")));
        ActivityController<VideoActivity> controller = video(started);
        VideoActivity screen = controller.get();
        assertEquals("石家庄雄狮", text(screen, R.id.tv_left_name));
        assertEquals("保定鹰队", text(screen, R.id.tv_right_name));
        assertEquals("小组赛首轮全场回放", text(screen, R.id.tv_game_brief));

        // Tapping play hides the button and gives the URI to the VideoView. The fetch checks that
        // the file begins with a RIFF header.
        click(screen, R.id.iv_play);
        View play = screen.findViewById(R.id.iv_play);
        VideoView view = screen.findViewById(R.id.vv_play);
        ShadowVideoView player = shadowOf(view);
        assertEquals(View.GONE, play.getVisibility());
        assertEquals("http://football.example:5001/football/video/3.wav", player.getVideoURIString());
        assertEquals("RIFF", new String(fetch(player.getVideoURIString()), 0, 4, "US-ASCII"));
        // Prepared and completion are fired by hand through the shadow's listeners, with a null
        // player. Completion must leave the video stopped and bring the play button back.
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Turning the phone: the same screen goes full screen and back, as the manifest lets it.
        ViewGroup.LayoutParams frame;
        // Adding the land qualifier and calling configurationChange delivers the change to the
        // running activity. assertSame proves it was not recreated.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(screen, controller.get());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_game_brief).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_team_name).getVisibility());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // In landscape the team and brief rows are hidden, the window gets FLAG_FULLSCREEN and the
        // video frame fills its parent.
        frame = screen.findViewById(R.id.fl_video).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.height);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertSame(screen, controller.get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_team_name).getVisibility());
        assertEquals("小组赛首轮全场回放", text(screen, R.id.tv_game_brief));
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
        // Back in portrait the frame returns to a fixed 220dp, converted with DensityUtils.dp2px.
        // A change to that layout height must be mirrored here.
        assertEquals(DensityUtils.dp2px(220), screen.findViewById(R.id.fl_video).getLayoutParams().height);

        click(screen, R.id.tv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void collectShowsInMyCollectionsAndUncollects() {
        login("13600000001");
        // Highlights are on tab 2, with 10 as the row count given to LiveTest.list. The first row
        // carries id 5 and type 3.
        Intent started = tapFirstRow(2, R.id.rv_live_outs, 10);
        assertEquals(Arrays.asList("5", "3"), Arrays.asList(started.getStringExtra("id"), started.getStringExtra("type")));
        // Both screens are built from the same intent before anything is collected. earlier keeps
        // the state it loaded then, which is why it still offers to collect below.
        VideoActivity earlier = video(started).get();
        VideoActivity screen = video(started).get();
        assertEquals(R.mipmap.ic_live_collection, star(screen));
        click(screen, R.id.iv_collection);
        // The collect request answers asynchronously, so the test waits for the success toast
        // before checking that the star is lit.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_live_collection_true, star(screen));
        // A screen opened before that still offers to collect; the server refuses a second time.
        click(earlier, R.id.iv_collection);
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, earlier's star stays unlit.
        assertEquals(R.mipmap.ic_live_collection, star(earlier));

        // 我的收藏 in the personal centre lists it under 集锦.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        click(person, R.id.tv_person_collection);
        ActivityController<CollectionActivity> mine = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(person).getNextStartedActivity()).setup();
        ((TabLayout) mine.get().findViewById(R.id.tl_person_collection)).getTabAt(1).select();
        waitFor(() -> mine.get().findViewById(R.id.rv_live_outs) != null
                && ((RecyclerView) mine.get().findViewById(R.id.rv_live_outs)).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("冀爱杯首轮集锦"),
                LiveTest.texts(mine.get().findViewById(R.id.rv_live_outs), R.id.tv_game_title));

        // Opened again, the video shows the star lit, and a tap un-collects it.
        VideoActivity again = video(started).get();
        assertEquals(R.mipmap.ic_live_collection_true, star(again));
        click(again, R.id.iv_collection);
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_live_collection, star(again));
        // Pausing and resuming the collection screen must reload its list. The wait shows the
        // uncollected highlight gone, with a count of 0.
        mine.pause().resume();
        waitFor(() -> ((RecyclerView) mine.get().findViewById(R.id.rv_live_outs)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void loggedOutCannotCollectAndAnUnknownVideoStaysBlank() {
        // The screen is built directly with no login, for the same highlight: id 5, type 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("id", "5").putExtra("type", "3");
        VideoActivity screen = video(intent).get();
        assertEquals("石家庄雄狮", text(screen, R.id.tv_left_name));
        click(screen, R.id.iv_collection);
        // Collecting without a login only toasts, and the star stays unlit.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_live_collection, star(screen));

        // An id the server doesn't know answers an empty list: the screen stays blank.
        VideoActivity unknown = video(intent.putExtra("id", "999")).get();
        assertEquals("", text(unknown, R.id.tv_left_name));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(!unknown.isFinishing());
    }
}
