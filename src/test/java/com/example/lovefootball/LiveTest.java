package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.fragment.LiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** L1: the Live tab's three lists (直播, 回放, 集锦) with search, pull-to-refresh and paging. */
public class LiveTest extends AppTestBase {

    /** The launcher with its Live tab open and the 直播 list loaded. */
    static MainActivity openLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_live).performClick();
        waitFor(() -> MainTest.shown(main) instanceof LiveFragment);
        list(main, R.id.rv_livenow, 2);
        return main;
    }

    /** Selects a tab of the Live tab by its position. */
    static void tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tl_live)).getTabAt(position).select();
    }

    /** The list with the given id once it holds count rows. */
    static RecyclerView list(MainActivity main, int id, int count) {
        waitFor(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null
                && ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount() == count);
        return main.findViewById(id);
    }

    /** The text of one view in each row on screen. */
    static List<String> texts(RecyclerView rv, int id) {
        waitFor(() -> !rv.isLayoutRequested());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static void search(MainActivity main, String words) {
        type(main, R.id.et_search, words);
        click(main, R.id.tv_search);
    }

    @Test
    public void tabsListTheirVideosAndSearch() {
        MainActivity main = openLive();
        RecyclerView live = list(main, R.id.rv_livenow, 2);
        assertEquals(Arrays.asList("冀爱杯 石家庄雄狮 VS 保定鹰队", "青少年联赛 石家庄少年队 VS 保定少年队"), texts(live, R.id.tv_title));
        assertEquals(Arrays.asList("石家庄雄狮", "石家庄少年队"), texts(live, R.id.tv_left_time));
        assertEquals(Arrays.asList("保定鹰队", "保定少年队"), texts(live, R.id.tv_right_time));

        tab(main, 1);
        RecyclerView playback = list(main, R.id.rv_live_playback, 2);
        assertEquals(Arrays.asList("冀爱杯首轮回放", "少年队友谊赛回放"), texts(playback, R.id.tv_game_title));
        assertEquals(Arrays.asList("2:1", "1:1"), texts(playback, R.id.tv_score));

        search(main, "少年");
        list(main, R.id.rv_live_playback, 1);
        assertEquals(Arrays.asList("少年队友谊赛回放"), texts(playback, R.id.tv_game_title));
        // A pull keeps the search words.
        assertTrue(pull(playback, true));
        assertEquals(1, playback.getAdapter().getItemCount());

        // Coming back to a tab resumes its list, which drops the search words.
        tab(main, 2);
        RecyclerView highlights = list(main, R.id.rv_live_outs, 10);
        assertEquals("冀爱杯首轮集锦", texts(highlights, R.id.tv_game_title).get(0));
        tab(main, 1);
        list(main, R.id.rv_live_playback, 2);
    }

    @Test
    public void pagingAddsTheNextPageUntilNoneIsLeft() {
        MainActivity main = openLive();
        tab(main, 2);
        RecyclerView highlights = list(main, R.id.rv_live_outs, 10);
        assertTrue(pull(highlights, false));
        assertEquals(11, highlights.getAdapter().getItemCount());
        highlights.scrollToPosition(10);
        assertTrue(texts(highlights, R.id.tv_game_title).contains("冀爱杯决赛集锦"));
        assertTrue(pull(highlights, false));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(11, highlights.getAdapter().getItemCount());
        // A pull down starts again at page 1, and so does a search made on a later page.
        assertTrue(pull(highlights, true));
        assertEquals(10, highlights.getAdapter().getItemCount());
        assertTrue(pull(highlights, false));
        assertEquals(11, highlights.getAdapter().getItemCount());
        search(main, "决赛");
        list(main, R.id.rv_live_outs, 2);
        assertEquals(Arrays.asList("冀爱杯半决赛集锦", "冀爱杯决赛集锦"), texts(highlights, R.id.tv_game_title));

        // Pulled up before page 1 has come in, both pages still show.
        MainActivity again = openLive();
        pullUpBeforeFirstPage(() -> tab(again, 2), () -> again.findViewById(R.id.rv_live_outs));
        list(again, R.id.rv_live_outs, 11);
    }
}
