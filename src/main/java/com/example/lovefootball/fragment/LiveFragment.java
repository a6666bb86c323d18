/*
 * Live section with three text tabs for live, playback and highlights, each swapping a child
 * fragment into fl_live_container. The three child fragments are created once in an array and
 * reused. As in HomeFragment, the tab is matched by its label text, so labels added in initView
 * and checked in onTabSelected must be identical.
 */
package com.example.lovefootball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.fragment.live.HighLightsFragment;
import com.example.lovefootball.fragment.live.LiveNowFragment;
import com.example.lovefootball.fragment.live.PlayBackFragment;
import com.example.lovefootball.util.AuthHelper;

public class LiveFragment extends AuthFragment {
    @BindView(R.id.tl_live)
    TabLayout tlLive;


    /**
     * Index order matches tab order: live, playback, highlights.
     */
    private Fragment[] fragments = {new LiveNowFragment(), new PlayBackFragment(), new HighLightsFragment()};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_live, container, false);
        ButterKnife.bind(this,view);
        initTitleBg();
        // initView adds the tabs and shows the first page.
        initView();
        return view;
    }


    private void initTitleBg(){
        AuthHelper mHelper = new AuthHelper(getActivity());
        mHelper.getState();

    }

    private void initView() {
        tlLive.addTab(tlLive.newTab().setText("直播"));
        tlLive.addTab(tlLive.newTab().setText("回放"));
        tlLive.addTab(tlLive.newTab().setText("集锦"));

        // The first page is shown before the listener is attached, so it is displayed without a
        // selection callback.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.fl_live_container, fragments[0]).commit();
        tlLive.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                // A label with no match leaves fragment null and the current page stays.
                if ("直播".equals(tab.getText())) {
                    fragment = fragments[0];
                } else if ("回放".equals(tab.getText())) {
                    fragment = fragments[1];
                } else if ("集锦".equals(tab.getText())) {
                    fragment = fragments[2];
                }
                if (null != fragment) {
                    // Unlike HomeFragment, every tab switch here uses the same slide animations as
                    // the first display.
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.fl_live_container, fragment).commit();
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
}
