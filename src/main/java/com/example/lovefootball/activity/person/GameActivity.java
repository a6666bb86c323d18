/*
 * Shows a titled screen with two tabs, "我创建的" and "我参加的", and places the matching fragment into
 * fl_person_game_container when a tab is chosen. onCreate binds the views, runs init to set the
 * title, tabs and listener, and only then commits the first fragment. The back control finishes
 * the activity.
 */
package com.example.lovefootball.activity.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.fragment.person.PersonApointForMeFragment;
import com.example.lovefootball.fragment.person.PersonApponitFragment;

public class GameActivity extends AuthActivity {

    @BindView(R.id.tl_person_game)
    TabLayout tlPersonGame;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    /**
     * Created once and reused on every switch; index 0, a PersonApointForMeFragment, belongs to
     * the first tab "我创建的", and index 1, a PersonApponitFragment, belongs to "我参加的".
     */
    private Fragment[] fragments = {new PersonApointForMeFragment(),new PersonApponitFragment()};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_game);
        ButterKnife.bind(this);
        init();
        // Adding the first tab selects it before the listener exists, so no callback fires for it;
        // this commit shows fragments[0] to match.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_person_game_container,fragments[0])
                .commit();
    }

    private void init() {
        tvTitleText.setText("我的约赛");
        tlPersonGame.addTab(tlPersonGame.newTab().setText("我创建的"));
        tlPersonGame.addTab(tlPersonGame.newTab().setText("我参加的"));
        tlPersonGame.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment=null;
                // Labels are compared as strings, so they must match the setText calls above; any
                // other label leaves the container unchanged.
                if ("我参加的".equals(tab.getText().toString())){
                    fragment=fragments[1];
                }else if ("我创建的".equals(tab.getText().toString())){
                    fragment=fragments[0];
                }
                if (fragment!=null){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_person_game_container,
                            fragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
