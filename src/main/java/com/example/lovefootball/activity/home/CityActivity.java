/*
 * Walks the user through a region picker on a single WheelView, loading provinces first, then
 * cities, then optionally districts. The field level records the picker level and is advanced
 * before each AreaApi request, so onResponse uses it to choose which list to fill and show. The
 * int extra "from" decides the depth: 1 finishes after the city and 2 continues to the district
 * level. The picked names joined by "-" and the chosen ids are returned with RESULT_OK.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.AreaResponse;
import com.example.lovefootball.network.AreaApi;
import com.example.lovefootball.view.wheel.ArrayWheelAdapter;
import com.example.lovefootball.view.wheel.WheelView;

import java.util.List;

public class CityActivity extends AuthActivity {
    /**
     * Parent region id for the next request; it starts at "1" for the top level and then holds the
     * chosen province id, which is also returned as provinceId.
     */
    private String pid = "1";
    /**
     * Current picker level: 1 for provinces, 2 for cities, 3 for districts. It only ever moves
     * forward.
     */
    private int level = 1;
    @BindView(R.id.wv)
    WheelView wv;

    private String province;
    private String city;

    private List<AreaResponse.DataBean> areaList;
    private List<AreaResponse.DataBean> cityList;
    private List<AreaResponse.DataBean> provinceList;
    private int from;

    private String cityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_city);
        ButterKnife.bind(this);
        // Set to -1 when the extra is absent; with neither 1 nor 2, confirming at the city level
        // does nothing.
        from = getIntent().getIntExtra("from", -1);

        initData(pid);
    }

    private void initData(String id) {
        AreaApi api = new AreaApi(id);
        executeTask(api);
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Other identifiers and non-1 codes are ignored, so the wheel keeps its previous entries.
        if (ApiCode.AREA == identifier) {
            AreaResponse response = (AreaResponse) responseBody;
            if (response.getCode() == 1) {
                if (level == 1) {
                    setProvinceData(response);
                } else if (level == 2) {
                    setCityData(response);
                } else if (level == 3) {
                    setAreaData(response);
                }
            }
        }
    }

    /**
     * Each set*Data method keeps the response list in its own field so onClick can map the wheel
     * position back to an id; a null or empty list leaves the wheel showing the previous level.
     */
    private void setAreaData(AreaResponse response) {
        areaList = response.getData();
        if (areaList != null && areaList.size() > 0) {
            String[] areaDatas = new String[areaList.size()];
            // Names are copied in list order, so wheel index i matches list element i when the
            // selection is read back.
            for (int i = 0; i < areaDatas.length; i++) {
                areaDatas[i] = areaList.get(i).getRegionName();
            }
            wv.setViewAdapter(new ArrayWheelAdapter<>(this, areaDatas));
            //可见的item数量
            wv.setVisibleItems(5);
            wv.setCurrentItem(0);
        }
    }

    private void setCityData(AreaResponse response) {
        cityList = response.getData();
        if (cityList != null && cityList.size() > 0) {
            String[] cityDatas = new String[cityList.size()];
            for (int i = 0; i < cityDatas.length; i++) {
                cityDatas[i] = cityList.get(i).getRegionName();
            }
            wv.setViewAdapter(new ArrayWheelAdapter<>(this, cityDatas));
            //可见的item数量
            wv.setVisibleItems(5);
            wv.setCurrentItem(0);
        }

    }

    private void setProvinceData(AreaResponse response) {
        provinceList = response.getData();
        if (provinceList != null && provinceList.size() > 0) {
            String[] provinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceDatas.length; i++) {
                provinceDatas[i] = provinceList.get(i).getRegionName();
            }

            wv.setViewAdapter(new ArrayWheelAdapter<>(this, provinceDatas));
            //可见的item数量
            wv.setVisibleItems(5);
            wv.setCurrentItem(0);
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Trace for from 2: the first confirm stores the province and requests its cities
                // under level 2; the second stores the city and requests districts under level 3;
                // the third returns a name like province-city-district with provinceId, cityId and
                // areaId. With from 1 the second confirm returns after the city, with no areaId.
                // A confirm before a level's list has come in, or on an empty list, does nothing.
                if (level == 1 && provinceList != null && !provinceList.isEmpty()) {
                    level = 2;
                    int position = wv.getCurrentItem();
                    pid = provinceList.get(position).getRegionId();
                    province = provinceList.get(position).getRegionName();
                    initData(pid);
                } else if (level == 2 && cityList != null && !cityList.isEmpty()) {
                    if (from == 1) {
                        int position = wv.getCurrentItem();
                        city = cityList.get(position).getRegionName();
                        cityId = cityList.get(position).getRegionId();
                        Intent intent = new Intent();
                        String name = province + "-" + city;
                        intent.putExtra("name", name);
                        intent.putExtra("provinceId", pid);
                        intent.putExtra("cityId", cityId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (from == 2) {
                        // level changes before the request so the reply is routed to setAreaData.
                        level = 3;
                        int position = wv.getCurrentItem();
                        city = cityList.get(position).getRegionName();
                        cityId = cityList.get(position).getRegionId();
                        initData(cityId);
                    }
                } else if (level == 3 && areaList != null && !areaList.isEmpty()) {
                    int position = wv.getCurrentItem();
                    String area = areaList.get(position).getRegionName();
                    String areaId = areaList.get(position).getRegionId();
                    Intent intent = new Intent();
                    String name = province + "-" + city + "-" + area;
                    intent.putExtra("name", name);
                    intent.putExtra("provinceId", pid);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("areaId", areaId);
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
