/*
 * Shows the trend-publishing screen with a title. Tapping publish only shows a success toast, and
 * the back area finishes the activity.
 */
package com.example.lovefootball.activity.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;

/**
 * 说明：发布动态
 */
public class AddTrendActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_add_trend)
    TextView tvAddTrend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_add_trend);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("发布动态");
    }

    /**
     * The back area and the publish text are both dispatched through this one handler by view id.
     */
    @OnClick({R.id.ll_title_left, R.id.tv_add_trend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_trend:
                showToast("发布成功");
                break;
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
