/*
 * Tests the adult home screen, whose setup comes from the HomeTest base. Covered are the news
 * list's paging and a single detail launch after resumes, the banner's links, and the news detail
 * page with its share permission flow. It also covers the login gate on the shortcuts, the venues
 * tab's dial button, and the settings screen's cache size and clearing. Screens are reached by
 * clicks in MainActivity; each started intent is either checked or opened as the next activity.
 * The private confirm helper drives SetActivity's confirm dialog and waits for it to close, so the
 * cache checks see the state after its action.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.activity.home.AppointGameActivity;
import com.example.lovefootball.activity.home.HonorActivity;
import com.example.lovefootball.activity.home.NewRefereeActivity;
import com.example.lovefootball.activity.home.NewsDetailsActivity;
import com.example.lovefootball.activity.home.PlayerActivity;
import com.example.lovefootball.activity.home.SetActivity;
import com.example.lovefootball.activity.home.TeamActivity;
import com.example.lovefootball.activity.person.AboutActivity;
import com.example.lovefootball.activity.person.UpdatePasswordActivity;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.view.CycleViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

/** H1, H2, H6 and H14: the adult home page's feed, banner and shortcuts, the venues, the settings. */
public class HomeFeedTest extends HomeTest {

    // ---- H1

    @Test
    public void newsFeedPagesAndOpensTheDetailOnceAfterReturns() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        View rv = main.findViewById(R.id.rv_home_news), srl = main.findViewById(R.id.srl_home_news);
        // Eleven rows are the header plus ten news items from page 1.
        waitFor(() -> rows(rv) == 11 && idle());

        // Row 0 is the header; news of item type 2 show their description, type 1 only the time.
        assertEquals("石家庄雄狮小组赛首战告捷", text(row(rv, 1), R.id.tv_title));
        assertEquals("石家庄雄狮2比1战胜保定鹰队。", text(row(rv, 1), R.id.tv_content));
        assertEquals("联赛第二轮赛程公布", text(row(rv, 2), R.id.tv_title));
        assertEquals("2024-04-09 18:00:00", text(row(rv, 2), R.id.tv_time));

        // Pulling up appends page 2, then finds no more; pulling down goes back to page 1.
        pull(srl, false);
        // Page 2 adds one item, so the count goes from 11 to 12 and the new item sits at index 11.
        waitFor(() -> rows(rv) == 12);
        assertEquals("冬训总结", text(row(rv, 11), R.id.tv_title));
        toast("没有更多数据", () -> pull(srl, false));
        // The pull down drops page 2 and leaves the 11 rows of page 1.
        pull(srl, true);
        waitFor(() -> rows(rv) == 11);

        // Coming back to the screen twice still opens one detail per tap.
        ctl.pause().resume();
        ctl.pause().resume();
        waitFor(() -> rows(rv) == 11 && idle());
        tap(rv, 1);
        assertEquals("11", started(main, NewsDetailsActivity.class).getStringExtra("id"));
        // A second queued intent here would mean the one tap started the detail twice.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bannerOpensItsNewsWhoseDetailIsServedAndShared() throws Exception {
        MainActivity main = launch(false);
        CycleViewPager cvp = main.findViewById(R.id.cvp_home);
        // The banner is measured and laid out by hand at 720 by 360 so its pager builds the child
        // pages to be clicked.
        cvp.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        cvp.layout(0, 0, 720, 360);
        ViewPager pager = (ViewPager) cvp.getChildAt(0);
        Set<String> opened = new TreeSet<>();
        // Each child page is clicked and its news id is collected in a sorted set. Repeats from
        // the cycling pager collapse, and order does not matter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            opened.add(started(main, NewsDetailsActivity.class).getStringExtra("id"));
        }
        assertEquals("[1, 2]", opened.toString());

        // The detail page loads the article from the server.
        NewsDetailsActivity detail = open(NewsDetailsActivity.class, new Intent().putExtra("id", "2"));
        assertEquals("新闻详情", text(detail.getWindow().getDecorView(), R.id.tv_title_text));
        // The WebView is given a server page with the news id as a query parameter, not the
        // article text.
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://football.example:5001/football/static/details.html?newsId=2", url);
        // The page is fetched for real, so the server must be reachable. The \A delimiter reads
        // the whole body, which must contain the news title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("青少年足球联赛报名开始"));
        }

        // Sharing needs the storage permissions; refused, it says so; granted, the share panel shares.
        click(detail, R.id.ll_title_right);
        // The permission result below must carry the same request code, 1.
        assertEquals(1, shadowOf(detail).getLastRequestedPermission().requestCode);
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        toast("请先同意授权，再分享", () -> detail.onRequestPermissionsResult(1, both,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // Once both permissions are granted in the shadow app, the second tap skips the request
        // and opens the share panel as an AlertDialog.
        shadowOf(detail.getApplication()).grantPermissions(both);
        click(detail, R.id.ll_title_right);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        toast("成功了", () -> shadowOf(panel).clickOnItem(0));
    }

    // ---- H2

    @Test
    public void shortcutsNeedLogin() {
        MainActivity main = launch(false);
        // Logged out, each shortcut only toasts. The null check below confirms nothing was
        // started.
        toast("请先登录", () -> click(main, R.id.tv_player));
        toast("请先登录", () -> click(main, R.id.tv_referee));
        toast("请先登录", () -> click(main, R.id.tv_team));
        toast("请先登陆", () -> click(main, R.id.tv_appoint));
        assertNull(shadowOf(main).getNextStartedActivity());

        // After login the same clicks start their screens. The honor shortcut is checked only in
        // this logged-in half.
        login("13400000001");
        click(main, R.id.tv_player);
        started(main, PlayerActivity.class);
        click(main, R.id.tv_referee);
        started(main, NewRefereeActivity.class);
        click(main, R.id.tv_team);
        started(main, TeamActivity.class);
        click(main, R.id.tv_appoint);
        started(main, AppointGameActivity.class);
        click(main, R.id.tv_honor);
        started(main, HonorActivity.class);
    }

    // ---- H6

    @Test
    public void venuesListAndCallOne() {
        MainActivity main = launch(false);
        ((TabLayout) main.findViewById(R.id.tl_homepage)).getTabAt(4).select();
        // Tab index 4 is the venues tab. Its list view exists only once that page is built, so
        // null is checked before counting rows.
        waitFor(() -> main.findViewById(R.id.rv_venue) != null && rows(main.findViewById(R.id.rv_venue)) == 3);
        View rv = main.findViewById(R.id.rv_venue);
        assertEquals("裕彤体育中心足球场", text(row(rv, 0), R.id.tv_title_2));
        assertEquals("石家庄市长安区体育北大街", text(row(rv, 0), R.id.tv_address));

        // The phone area of a row dials that venue; the row itself does nothing.
        row(rv, 1).performClick();
        // A tap on the row starts nothing; only the phone area does. It uses ACTION_DIAL, which
        // opens the dialer with the number rather than placing the call.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(rv, 1).findViewById(R.id.rl_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0311-86000002", dial.getData().toString());
    }

    // ---- H14

    @Test
    public void settingsShowAndClearTheCacheAndLink() throws Exception {
        login("13400000002");
        MainActivity main = launch(false);
        click(main, R.id.rb_main_me);
        waitFor(() -> MainTest.shown(main) instanceof MeFragment && main.findViewById(R.id.iv_set) != null && idle());
        click(main, R.id.iv_set);
        // A 3000-byte file is written into the cache dir before the settings screen opens, so the
        // size it shows at start is not 0B.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SetActivity set = open(main, SetActivity.class);
        String size = text(set.getWindow().getDecorView(), R.id.tv_cache);
        assertNotEquals("0B", size);

        // Clearing asks first: no keeps the cache, yes empties it.
        click(set, R.id.rl_cache);
        // The negative button keeps both the file and the shown size.
        confirm(set, R.id.btn_negative);
        assertTrue(cached.exists());
        assertEquals(size, text(set.getWindow().getDecorView(), R.id.tv_cache));
        click(set, R.id.rl_cache);
        // The positive button deletes the file and resets the shown size to 0B.
        confirm(set, R.id.btn_positive);
        assertFalse(cached.exists());
        assertEquals("0B", text(set.getWindow().getDecorView(), R.id.tv_cache));

        click(set, R.id.tv_about);
        started(set, AboutActivity.class);
        click(set, R.id.tv_update_password);
        started(set, UpdatePasswordActivity.class);
        // The back button finishes the settings screen with RESULT_OK.
        click(set, R.id.ll_title_left);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    /**
     * The dialog fragment is added before its Dialog and button view exist, so the helper first
     * waits for the tag, then for the button. After the click it waits until the fragment is
     * removed, so callers check the state after the dialog's action.
     */
    private static void confirm(SetActivity set, int button) {
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        DialogFragment dialog = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(button) != null);
        click(dialog.getDialog().findViewById(button));
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") == null);
    }
}
