/*
 * Collects three kit colours typed by the user and returns them to the caller as extras. The
 * caller's int extra "from" only picks the heading. Confirming validates all three fields and,
 * when each has content, sets RESULT_OK with the colours and closes; exit closes without a result.
 */
package com.example.lovefootball.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.util.TextUtils;

public class ChooseClothesActivity extends AuthActivity {

    @BindView(R.id.et_jacket_color)
    EditText etJacketColor;
    @BindView(R.id.et_short_color)
    EditText etShortColor;
    @BindView(R.id.et_hose_color)
    EditText etHoseColor;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_choose_clothes);
        ButterKnife.bind(this);

        //1 主队服 2 客队服
        int type = getIntent().getIntExtra("from", 0);
        if (type == 1) {
            tv_name.setText("主场队服");
        } else if (type == 2) {
            tv_name.setText("客场队服");
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                sure();
                break;
            case R.id.tv_exit:
                finish();
                break;
        }
    }

    private void sure() {
        // Values are trimmed before the check and before being returned, so surrounding spaces
        // never reach the caller.
        String jacketColor = etJacketColor.getText().toString().trim();
        String shortsColor = etShortColor.getText().toString().trim();
        String hoseColor = etHoseColor.getText().toString().trim();

        // Checking stops at the first field TextUtils.isNull rejects; all three cases show the
        // same incomplete-info toast and keep the screen open.
        if (TextUtils.isNull(jacketColor)) {
            showToast("信息不全");
        } else if (TextUtils.isNull(shortsColor)) {
            showToast("信息不全");
        } else if (TextUtils.isNull(hoseColor)) {
            showToast("信息不全");
        } else {
            // The caller must read the keys jacketColor, shortsColor and hoseColor from the
            // result.
            Intent intent = new Intent();
            intent.putExtra("jacketColor", jacketColor);
            intent.putExtra("shortsColor", shortsColor);
            intent.putExtra("hoseColor", hoseColor);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
