/*
 * Shows the order screen with a countdown, two payment rows to choose between and a pay button
 * that opens PayResultActivity. A Ticker created in init calls onTick on this activity, which
 * shows the remaining count and closes the screen once the count runs out; onDestroy stops the
 * ticker. Tapping a payment row shows its marker and hides the other, and nothing else records the
 * choice.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.contract.OnTickListener;
import com.example.base.base.util.Ticker;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;

import java.util.Locale;

/**
 * 订单信息界面
 */
public class OrderActivity extends AuthActivity implements OnTickListener {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_order_time)
    TextView tvTime;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    /**
     * Remaining seconds shown to the user; it goes down by one on each tick.
     */
    private int count = 200;
    private Ticker mTicker;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("订单信息");
        // Calls back onTick on this activity with 1000 as its interval, which the countdown text
        // counts as one second.
        mTicker=new Ticker(this,1000);
        startTick();
    }

    @OnClick({R.id.ll_title_left, R.id.rl_wx, R.id.rl_alipay, R.id.tv_topay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_wx:
                tvAlipay.setVisibility(View.INVISIBLE);
                tvWx.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_alipay:
                tvAlipay.setVisibility(View.VISIBLE);
                tvWx.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_topay:
                Intent intent = new Intent(this,PayResultActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void startTick(){
        mTicker.start();
    }


    private void stopTick(){
        mTicker.stop();
    }

    @Override
    public void onTick() {
        // The value is shown before it is decremented, so the text runs from 200 down to 1; on the
        // 201st tick count is 0, so the ticker stops and the activity finishes.
        if (count > 0){
            tvTime.setText(String.format(Locale.CHINA, "距离订单失效还有%d秒",count));
            count--;
        } else {
            stopTick();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so no tick fires after the activity is gone, whether it closed because
        // the countdown ended or because the user left.
        stopTick();
    }
}
