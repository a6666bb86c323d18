/*
 * Plain screen that shows a title and closes when the title's left area is tapped. onCreate
 * inflates the layout, binds the views and sets the title text.
 */
package com.example.lovefootball.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;

public class HotPeopleActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_hot_people);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("风云人物");
    }

    /**
     * The back area is the only bound click, so the handler closes the screen without checking the
     * view id.
     */
    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        finish();
    }
}
