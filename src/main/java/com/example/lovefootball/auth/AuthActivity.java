/*
 * Base screen for the auth flow. On create it registers itself with the skin manager and the
 * activity collector, sets a transparent or translucent status bar depending on API level, and
 * then applies the saved theme. Stored login, theme and auth data are all read and written through
 * one lazily built AuthHelper. onDestroy undoes both registrations.
 */
package com.example.lovefootball.auth;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.base.base.activity.BaseActivity;
import com.example.lovefootball.model.AuthData;
import com.example.lovefootball.util.ActivityCollector;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.AuthProvider;
import com.example.lovefootball.util.TextUtils;
import com.zhy.changeskin.SkinManager;

public class AuthActivity extends BaseActivity implements AuthProvider {
    private AuthHelper mHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().register(this);
        ActivityCollector.setCurrentActivity(this);
        ActivityCollector.addActivity(this);
        // API 21 and up draws a transparent status bar behind the layout; API 19 and 20 only get
        // the translucent flag, and older versions are left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置Activity的状态栏背景透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        //设置主题
        int state = getState();
        if (state == 1) {
            SkinManager.getInstance().changeSkin("white");
        } else if (state == 2) {
            SkinManager.getInstance().changeSkin("black");
        }
    }

    /**
     * Created on first use, so every call on this activity instance shares one helper.
     */
    private AuthHelper getHelper() {
        if (mHelper == null) {
            mHelper = new AuthHelper(this);
        }
        return mHelper;
    }

    public boolean isLogin(){
        return getHelper().isLogin();
    }
    public int getState() {
        return getHelper().getState();
    }

    public void saveState(int state) {
        getHelper().saveState(state);
    }

    public AuthData getAuthData() {
        return getHelper().getAuthInfo();
    }

    public void saveAuth(AuthData user) {
        getHelper().saveAuthDataInfo(user);
    }

    public void signOut() {
        getHelper().signOut();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        SkinManager.getInstance().unregister(this);
    }


    /**
     * Returns the input unless TextUtils.isNull rejects it, in which case it returns an empty
     * string, so a null becomes a displayable value.
     */
    public String toStr(String str) {
        String msg = "";
        if (!TextUtils.isNull(str)) {
            msg = str;
        }
        return msg;
    }
}
