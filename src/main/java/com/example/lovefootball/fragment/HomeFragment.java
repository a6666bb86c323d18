/*
 * Home screen that switches between five child pages through a tab bar. init adds five text tabs
 * and shows the first page, then replaces the fl_home_container content when another tab is
 * selected. The page is chosen by comparing the tab's label text, so the labels in init and in
 * onTabSelected must match exactly. The child fragments are created once in an array and reused on
 * each switch, and a separate button opens PersonActivity.
 */
package com.example.lovefootball.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonActivity;
import com.example.lovefootball.fragment.home.HomePageFragment;
import com.example.lovefootball.fragment.home.PlayerFragment;
import com.example.lovefootball.fragment.home.RefereeFragment;
import com.example.lovefootball.fragment.home.TeamFragment;
import com.example.lovefootball.fragment.home.VenueFragment;

public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tl_homepage)
    TabLayout tabLayout;
    /**
     * Array order matches tab order: index 0 is the first tab, through index 4 for the fifth.
     */
    private Fragment[] fragments = {new HomePageFragment(), new PlayerFragment(), new RefereeFragment(), new TeamFragment(), new VenueFragment()};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        tabLayout.addTab(tabLayout.newTab().setText("首页"));
        tabLayout.addTab(tabLayout.newTab().setText("球员"));
        tabLayout.addTab(tabLayout.newTab().setText("裁判"));
        tabLayout.addTab(tabLayout.newTab().setText("球队"));
        tabLayout.addTab(tabLayout.newTab().setText("场馆"));

        // Shows the first page with slide animations before the listener is attached, so this
        // initial display happens without a tab selection callback.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.fl_home_container, fragments[0]).commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                // Each label maps to one array index; a label with no match leaves fragment null
                // and nothing is replaced.
                if ("首页".equals(tab.getText())) {
                    fragment = fragments[0];
                } else if ("球员".equals(tab.getText())) {
                    fragment = fragments[1];
                } else if ("裁判".equals(tab.getText())) {
                    fragment = fragments[2];
                } else if ("球队".equals(tab.getText())) {
                    fragment = fragments[3];
                } else if ("场馆".equals(tab.getText())) {
                    fragment = fragments[4];
                }

                if (null != fragment) {
                    // Tab switches replace the child without the custom animations used for the
                    // first page.
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_home_container, fragment).commit();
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * The fl_person view opens the personal screen.
     */
    @OnClick(R.id.fl_person)
    public void onClick(View view) {
        startActivity(new Intent(getActivity(), PersonActivity.class));
    }

}
