/*
 * Shows a detail screen with a fixed title. The layout is set before ButterKnife.bind so the title
 * view exists. Tapping the title's left button closes the screen.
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

public class VillainDetailActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_villain_detail);
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        tvTitle.setText("恶人详情");
    }
    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        finish();
    }
}
