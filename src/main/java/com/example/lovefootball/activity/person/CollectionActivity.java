/*
 * Shows a titled screen with two tabs, each backed by a CollectionHightFragment, and swaps the
 * chosen tab's fragment into the fl_person_collection container. onCreate binds the views and
 * shows the first fragment. It then calls init, which sets the title, adds the tabs and attaches
 * the tab listener. The back control finishes the activity.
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
import com.example.lovefootball.fragment.person.CollectionHightFragment;

public class CollectionActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tl_person_collection)
    TabLayout tlPersonCollection;
    /**
     * Both instances are built once with the activity and reused on every tab switch; index 0
     * (built with "2") pairs with the "回放" tab and index 1 (built with "3") with "集锦".
     */
    private Fragment[] fragments = {CollectionHightFragment.newInstance("2"),
            CollectionHightFragment.newInstance("3")};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_collection);
        ButterKnife.bind(this);
        // The tab listener is attached only after the tabs are added, so the automatic selection
        // of the first tab raises no callback; this commit puts fragments[0] on screen to match
        // that selected tab.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_person_collection, fragments[0])
                .commit();
        init();
    }

    private void init() {
        tvTitleText.setText("我的收藏");
        tlPersonCollection.addTab(tlPersonCollection.newTab().setText("回放"));
        tlPersonCollection.addTab(tlPersonCollection.newTab().setText("集锦"));
        tlPersonCollection.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = null;
                // Tabs are matched by their label text, so these strings must stay identical to
                // the ones passed to setText above; an unmatched label leaves fragment null and
                // the current content unchanged.
                if ("回放".equals(tab.getText())) {
                    fragment = fragments[0];
                } else if ("集锦".equals(tab.getText())) {
                    fragment = fragments[1];
                }
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_person_collection,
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
