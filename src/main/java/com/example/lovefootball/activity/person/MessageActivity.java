/*
 * Hosts the user's messages. At creation a single MessageDetailFragment is placed in
 * fl_person_message, and the same fragment is swapped in again when a tab labelled "动态" or "消息" is
 * selected. Both labels map to that one instance, so changing tabs re-commits the same content
 * instead of switching views. The title-left button closes the screen. The title-right button is
 * bound but falls through to the default case and does nothing.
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
import com.example.lovefootball.fragment.person.MessageDetailFragment;

public class MessageActivity extends AuthActivity {


    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tl_person_message)
    TabLayout tlPersonMessage;

    /**
     * A single fragment instance, created with the activity and reused for every replace
     * transaction.
     */
    private Fragment[] fragments = new Fragment[]{new MessageDetailFragment()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_message);
        ButterKnife.bind(this);
        // The fragment is shown before the tab listener is attached, so the first screen does not
        // depend on any tab being selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_person_message,fragments[0]).commit();
        init();
    }

    private void init() {
        tvTitleText.setText("我的消息");
        tlPersonMessage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                if("动态".equals(tab.getText())){
                    fragment = fragments[0];
                }else if("消息".equals(tab.getText())){
                    fragment = fragments[0];
                }
                // A tab whose label matches neither string leaves fragment null, and no
                // transaction is committed.
                if(fragment!= null){
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_person_message,fragment).commit();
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



    @OnClick({R.id.ll_title_left,R.id.ll_title_right})
    public void onClick(View v){
        // ll_title_right reaches the default branch.
        switch (v.getId()){
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
