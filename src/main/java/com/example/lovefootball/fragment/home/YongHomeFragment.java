/*
 * Builds the youth home screen: a title bar with a person icon and a three-tab strip whose
 * selection swaps one of three child fragments into one container. The three child fragments are
 * created once, together with this fragment, and are reused, so each tab switch puts the same
 * instance back into the container. The first tab's fragment is placed by hand right after the
 * tabs are built. Tapping the person icon opens the personal activity.
 */
package com.example.lovefootball.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.PersonActivity;

public class YongHomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order matters: index 0 is shown at startup, and indices 0, 1 and 2 match the first,
     * second and third tab labels in the selection listener.
     */
    private Fragment[] fragments = {new YoungHomePageFragment(),new PlayerFragment(),new TeamFragment()};

    @BindView(R.id.tl_homepage)
    TabLayout tabLayout;
    @BindView(R.id.ll_title)
    LinearLayout llBackground;
    @BindView(R.id.iv_person)
    ImageView ivPerson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home_two, container, false);
        ButterKnife.bind(this, view);
        llBackground.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_home_title_bg));
        init();
        return view;
    }

    private void init(){
        ivPerson.setBackgroundResource(R.mipmap.ic_person_young);
        tabLayout.addTab(tabLayout.newTab().setText("首页"));
        tabLayout.addTab(tabLayout.newTab().setText("球员"));
        tabLayout.addTab(tabLayout.newTab().setText("球队"));
        // The listener is attached only after the tabs are added, so the automatic selection of
        // the first tab fires no callback; that is why the first fragment has to be committed here
        // directly.
        this.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.fl_home_container,fragments[0]).commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                // Tabs are matched by their label text, so a label changed above must be changed
                // here as well; an unmatched label leaves fragment null and the container keeps
                // its current child.
                if ("首页".equals(tab.getText())){
                    fragment = fragments[0];
                }else if ("球员".equals(tab.getText())){
                    fragment = fragments[1];
                }else if ("球队".equals(tab.getText())){
                    fragment = fragments[2];
                }
                if (fragment != null){
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.fl_home_container,fragment).commit();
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
    @OnClick(R.id.iv_person)
    public void onClick(View view){
        startActivity(new Intent(getActivity(), PersonActivity.class));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

    }
}
