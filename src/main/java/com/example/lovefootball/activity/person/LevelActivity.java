/*
 * Lets the user pick a referee level from a wheel and returns it to the caller. When started with
 * "from" equal to "2", the wheel is filled from refereeLevels, shows five rows and starts on index 2.
 * tv_sure returns the selected string under "level" with RESULT_OK, and tv_cancel finishes without
 * setting a result.
 */
package com.example.lovefootball.activity.person;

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

public class LevelActivity extends AuthActivity {


    @BindView(R.id.wv)
    WheelView wv;

    /**
     * Array order is the wheel's index order: tv_sure maps getCurrentItem straight into this
     * array, so index 2 gives the third entry.
     */
    private String[] refereeLevels = {"国家级裁判员", "国家一级裁判员", "国家二级裁判员","国家三级裁判员","国家三级五人制裁判员","国家二级五人制裁判员","国家一级五人制裁判员","国家级五人制裁判员","国际级五人制裁判员","城市足协裁判监督(裁判长)","中国足协裁判监督(裁判长)","中国足协裁判讲师","国际级裁判员"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_city);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String from = getIntent().getStringExtra("from");
        // Only the String "2" fills the wheel; any other value, or no extra at all, leaves it
        // without an adapter.
        if("2".equals(from)){
            ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this,refereeLevels);
            wv.setViewAdapter(adapter);
            adapter.setTextColor(getResources().getColor(R.color.black));
            wv.setVisibleItems(5);
            wv.setCurrentItem(2);
        }
    }

    @OnClick({R.id.tv_sure,R.id.tv_cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_sure:
                // The position comes from the wheel, which was built from this same array, so it
                // indexes refereeLevels directly.
                int position = wv.getCurrentItem();
                String level = refereeLevels[position];
                Intent intent = new Intent();
                intent.putExtra("level",level);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
