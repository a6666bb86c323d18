/*
 * Shows ten football positions in a multi-choice list and returns up to three of them to the
 * caller under the extra pos, joined by commas. save walks the checked flags and rejects more than
 * three with a toast. Otherwise it strips the trailing comma and finishes with RESULT_OK.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.util.TextUtils;

/**
 * 此类用来选择位置，最多选三个。
 */

public class PositionActivity extends AuthActivity {

    @BindView(R.id.lv_position)
    ListView lvPosition;

    /**
     * save reads checked flags by index 0 to 9 and maps them back through this array, so order and
     * length matter.
     */
    private String[] position = new String[]{"中锋", "影锋", "边锋", "前腰", "边前卫", "后腰", "中后卫",
            "左边后卫", "右边后卫", "门将",};

    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @BindView(R.id.tv_title_right)
    TextView tvRight;

    private String pos = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_position);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("选择位置");
        tvRight.setText("保存");


        ArrayAdapter adapter = new ArrayAdapter(this, android
                .R.layout.simple_list_item_multiple_choice, position);
        lvPosition.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvPosition.setAdapter(adapter);

    }


    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                save();
                break;
        }
    }

    private void save() {
        int count = 0;
        // Reset on every save so a rejected attempt leaves no text behind for the next one.
        pos = "";
        SparseBooleanArray checkedItemPositions = lvPosition.getCheckedItemPositions();
        // The bound 9 matches the ten entries above; adding a position means changing it too.
        for (int i = 0; i <= 9; i++) {
            if (checkedItemPositions.get(i)) {
                Log.d("checked", position[i]);
                pos += position[i] + ",";

                count++;
            }

        }
        // For example, checking 中锋 and 门将 builds "中锋,门将,", which is trimmed before it is returned.
        // Four checks show the toast and keep the screen open.
        if (count > 3) {
            showToast("最多选三个");
        } else {

            Log.d("pos", pos);
            Intent intent = getIntent();
            intent.putExtra("pos", trimLastComma(pos));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //去掉末尾","
    private String trimLastComma(String con) {
        // With nothing checked, con is empty, so the substring is skipped and an empty string is
        // returned instead of a call with end index -1.
        String str = "";
        if (!TextUtils.isNull(con)) {
            str = con.substring(0, con.length() - 1);
        }
        return str;
    }
}
