/*
 * Shows two honour lists in one frame under a two-tab bar, with HotPeopleFragment for the first
 * tab and HotTeamFragment for the second. onCreate puts a people fragment in place first. Later
 * tab changes swap the frame's content with a replace transaction, and the fragment for a tab is
 * picked by matching its label text.
 */
package com.example.lovefootball.activity.home;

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
import com.example.lovefootball.fragment.home.HotPeopleFragment;
import com.example.lovefootball.fragment.home.HotTeamFragment;

public class HonorActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tl_home_honor)
    TabLayout tlHomeHonor;

    /**
     * Both fragments are created up front and reused each time their tab is picked. The fragment
     * placed in onCreate is a separate instance.
     */
    private Fragment[] fragments = new Fragment[]{new HotPeopleFragment(), new HotTeamFragment()};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_honnr);
        ButterKnife.bind(this);
        // Needed because the tab listener is attached only after the tabs are added, so it is not
        // told about the first tab, which is selected by default.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_honor,new HotPeopleFragment()).commit();
        initView();
    }

    private void initView() {
        tvTitleText.setText("荣誉榜");
        tlHomeHonor.addTab(tlHomeHonor.newTab().setText("风云人物"));
        tlHomeHonor.addTab(tlHomeHonor.newTab().setText("风云球队"));

        tlHomeHonor.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment mfragment = null;
                String content = tab.getText().toString();

                // Matching is by label, so these strings must stay identical to the ones in addTab
                // or no fragment is chosen and the frame keeps its content.
                if("风云人物".equals(content)){
                    mfragment = fragments[0];
                }else if("风云球队".equals(content)){
                    mfragment = fragments[1];
                }
                if(mfragment != null){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_honor, mfragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing and the shown fragment stays.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @OnClick(R.id.ll_title_left)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
