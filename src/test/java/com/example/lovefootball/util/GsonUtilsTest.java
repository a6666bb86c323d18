/*
 * Pins how GsonUtils.parse maps server JSON onto response models. Null strings read as empty
 * strings at the top level, inside nested objects and inside list rows. A null number reads as 0,
 * a null data object stays null, and an empty body gives null instead of throwing.
 */
package com.example.lovefootball.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.model.api.home.NewsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {

    @Test
    public void nullStringsBecomeEmptyButNullDataStaysNull() {
        // msg and token are null at the top level and phone is null inside data. All three read
        // back as empty strings, while registeredStatus keeps its value.
        LoginResponse login = GsonUtils.parse(LoginResponse.class,
                "{\"code\":1,\"msg\":null,\"token\":null,\"data\":{\"phone\":null,\"registeredStatus\":\"2\"}}");
        assertEquals(1, login.getCode());
        assertEquals("", login.getMsg());
        assertEquals("", login.getToken());
        assertEquals("", login.getData().getPhone());
        assertEquals("2", login.getData().getRegisteredStatus());

        LoginResponse noData = GsonUtils.parse(LoginResponse.class, "{\"code\":0,\"msg\":\"密码错误\",\"data\":null}");
        // Unlike null strings, a null data object is not replaced by an empty one, so getData can
        // return null.
        assertNull(noData.getData());
        assertEquals("密码错误", noData.getMsg());

        // A null number in a row reads as 0 instead of failing the whole list.
        NormalGameResponse games = GsonUtils.parse(NormalGameResponse.class,
                "{\"code\":1,\"data\":[{\"title\":\"友谊赛\",\"status\":null,\"applyStatus\":1}]}");
        assertEquals("友谊赛", games.getData().get(0).getTitle());
        assertEquals(0, games.getData().get(0).getStatus());
        assertEquals(1, games.getData().get(0).getApplyStatus());
    }

    @Test
    public void listItemsKeepTheirValuesAndEmptyBodyGivesNull() {
        NewsResponse news = GsonUtils.parse(NewsResponse.class,
                "{\"code\":1,\"data\":[{\"newsId\":\"7\",\"title\":\"决赛\",\"img\":null,\"itemType\":2}]}");
        assertEquals("7", news.getData().get(0).getNewsId());
        // The null img inside a list item also reads as an empty string, while itemType keeps its
        // number.
        assertEquals("", news.getData().get(0).getImg());
        assertEquals(2, news.getData().get(0).getItemType());
        assertNull(GsonUtils.parse(NewsResponse.class, ""));
    }
}
