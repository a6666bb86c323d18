/*
 * Shows a wheel of the strings passed in "data" and returns the chosen one. The "from" extra, "1"
 * for stages or "2" for groups, decides which array is filled, which array the wheel displays and
 * which array is read on confirm. Confirm returns the selected string as "name" with `RESULT_OK`;
 * cancel finishes without setting a result.
 */
package com.example.lovefootball.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.view.wheel.ArrayWheelAdapter;
import com.example.lovefootball.view.wheel.WheelView;

/**
 * 赛程阶段选择
 */

public class StageActivity extends AuthActivity {

    @BindView(R.id.wv)
    WheelView wv;
    private String from;
    private String[] stage, group;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the wheel `wv` and the `tv_sure` and `tv_cancel` buttons bound
        // below.
        setContentView(R.layout.activity_home_city);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        from = getIntent().getStringExtra("from");
        if ("1".equals(from)) {
            stage = getIntent().getStringArrayExtra("data");
        } else if ("2".equals(from)) {
            group = getIntent().getStringArrayExtra("data");
        }
        setData();
    }

    private void setData() {
        if ("1".equals(from)) {
            wv.setViewAdapter(new ArrayWheelAdapter<>(this, stage));
        } else if ("2".equals(from)) {
            wv.setViewAdapter(new ArrayWheelAdapter<>(this, group));
        }
        // Five rows are visible and the selection starts at index 0, so confirming without
        // scrolling returns the first option.
        wv.setVisibleItems(5);
        wv.setCurrentItem(0);
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if ("1".equals(from)) {
                    int pos = wv.getCurrentItem();
                    Intent intent = new Intent();
                    // `pos` indexes the same array that was given to the wheel's adapter, so the
                    // returned name matches the highlighted row.
                    intent.putExtra("name", stage[pos]);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("2".equals(from)) {
                    int pos = wv.getCurrentItem();
                    Intent intent = new Intent();
                    intent.putExtra("name", group[pos]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
