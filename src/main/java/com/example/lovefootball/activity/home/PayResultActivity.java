/*
 * Shows a payment-success screen that counts down and then opens MessageActivity. init starts a
 * Ticker that calls onTick here; the label shows the remaining count, and at zero the ticker stops
 * and toMessage starts the message screen. The look-message button does the same at any time. This
 * activity never finishes itself after either path, and onDestroy stops the ticker.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.contract.OnTickListener;
import com.example.base.base.util.Ticker;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.auth.AuthActivity;

import java.util.Locale;

public class PayResultActivity extends AuthActivity implements OnTickListener {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_look_message)
    TextView tvLookMessage;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    /**
     * Starts at 10, so the text shows 10 down to 1 and the jump to messages happens on the 11th
     * tick.
     */
    private int count = 10;
    private Ticker mTicker;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pay_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTicker=new Ticker(this,1000);
        startTick();
        tvTitleText.setText("支付成功");
    }

    @OnClick({R.id.ll_title_left, R.id.tv_look_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_look_message:
                stopTick();
                toMessage();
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
        if (count > 0){
            tvResultTime.setText(String.format(Locale.CHINA,"%d秒后跳到我的消息",count));
            count--;
        } else {
            stopTick();
            toMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps a later tick from opening the message screen after this activity is
        // destroyed.
        stopTick();
    }

    private void toMessage() {
        Intent intent = new Intent(PayResultActivity.this,MessageActivity.class);
        startActivity(intent);
    }
}
