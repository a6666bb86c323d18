/*
 * Checks the login state AuthHelper keeps for the application. A fresh helper reads as logged out
 * with an empty token and state 1, saving auth data and a state logs in, and signing out restores
 * those defaults.
 */
package com.example.lovefootball.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.lovefootball.model.AuthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthHelperTest {

    /**
     * The user id is fixed at 9, so only the token differs between tests.
     */
    private AuthData auth(String token) {
        AuthData data = new AuthData();
        data.setToken(token);
        data.setUserId("9");
        return data;
    }

    @Test
    public void loginSignOutAndStateRules() {
        AuthHelper helper = new AuthHelper(RuntimeEnvironment.getApplication());
        // Robolectric gives each test a fresh application, so nothing saved by the other test is
        // seen here.
        assertFalse(helper.isLogin());
        assertEquals("", helper.getAuthInfo().getToken());
        assertEquals(1, helper.getState());

        helper.saveAuthDataInfo(auth("t-1"));
        helper.saveState(2);
        assertTrue(helper.isLogin());
        assertEquals("t-1", helper.getAuthInfo().getToken());
        assertEquals(2, helper.getState());

        helper.signOut();
        assertFalse(helper.isLogin());
        assertEquals("", helper.getAuthInfo().getUserId());
        assertEquals(1, helper.getState());
    }

    @Test
    public void emptyTokenCountsAsLoggedIn() {
        AuthHelper helper = new AuthHelper(RuntimeEnvironment.getApplication());
        helper.saveAuthDataInfo(auth(""));
        // isLogin does not require a non-empty token. An empty saved token still counts as logged
        // in, while TextUtils.isNull reports that token as null.
        assertTrue(helper.isLogin());
        assertTrue(TextUtils.isNull(helper.getAuthInfo().getToken()));
    }
}
