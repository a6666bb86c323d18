/*
 * Keeps four tab fragments and shows, in fl_main_container, the one whose index matches the
 * checked radio button. Slot 0 is the home page, chosen from the saved state. At start the screen
 * asks for the welcome picture and overlays it when the answer's code is 1. next() and back() save
 * a new state, change the skin and swap slot 0.
 */
package com.example.lovefootball.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.fragment.GameFragment;
import com.example.lovefootball.fragment.HomeFragment;
import com.example.lovefootball.fragment.LiveFragment;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.fragment.home.YongHomeFragment;
import com.example.lovefootball.model.api.WelcomeResponse;
import com.example.lovefootball.network.WelcomeApi;
import com.example.lovefootball.util.Back;
import com.example.lovefootball.util.Next;
import com.zhy.changeskin.SkinManager;

/**
 * The launcher: a bottom bar over the home, game, live and me tabs. In youth state (2) the home tab is
 * YongHomeFragment; Next switches to youth and Back to adult. The welcome picture covers it for three
 * seconds at start.
 */
public class MainActivity extends AuthActivity implements Next, Back, RadioGroup.OnCheckedChangeListener {

    private Fragment[] fragments;
    private RadioGroup rgMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This order must match the order of the radio buttons inside rg_main, since
        // onCheckedChanged indexes the array by child position.
        fragments = new Fragment[]{getState() == 2 ? new YongHomeFragment() : new HomeFragment(),
                new GameFragment(), new LiveFragment(), new MeFragment()};
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        // Done after setting the listener, so this first check runs onCheckedChanged and shows the
        // home tab.
        rgMain.check(R.id.rb_main_home);
        executeTask(new WelcomeApi());
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        // Other identifiers pass through. The destroyed check guards the view lookups, since the
        // answer can arrive after the screen closed.
        if (ApiCode.WEL == identifier && !isDestroyed()) {
            WelcomeResponse res = (WelcomeResponse) responseBody;
            if (res.getCode() == 1) {
                final ImageView ivWelcome = (ImageView) findViewById(R.id.iv_welcome);
                // getData() is appended to a fixed image host, so it carries the picture's path.
                Glide.with(this).load("http://images.example:5001" + res.getData()).into(ivWelcome);
                ivWelcome.setVisibility(View.VISIBLE);
                ivWelcome.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivWelcome.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, checking the third button gives index 2, the live tab.
        int index = group.indexOfChild(group.findViewById(checkedId));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragments[index]).commit();
    }

    @Override
    public void next() {
        switchHome(2, "black", new YongHomeFragment());
    }

    @Override
    public void back() {
        switchHome(1, "white", new HomeFragment());
    }

    private void switchHome(int state, String skin, Fragment home) {
        saveState(state);
        SkinManager.getInstance().changeSkin(skin);
        fragments[0] = home;
        // RadioGroup.check ignores the id already checked, so the home tab must be replaced
        // directly. Otherwise, checking it runs onCheckedChanged, which reads the new
        // fragments[0].
        if (rgMain.getCheckedRadioButtonId() == R.id.rb_main_home) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, home).commit();
        } else {
            rgMain.check(R.id.rb_main_home);
        }
    }
}
