/*
 * Runs the settings screen for a signed-in user. It shows the combined size of the app's cache
 * directories and clears them after the user confirms. It also opens the password and about
 * screens, and signs the user out. onCreate inflates the layout and binds views before initView,
 * because getCacheInfo writes into tvCache. Both sign-out and the title's left button finish with
 * RESULT_OK, so the screen that started this one gets the same result either way.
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

import cn.jpush.android.api.JPushInterface;

import com.example.lovefootball.R;
import com.example.lovefootball.activity.person.AboutActivity;
import com.example.lovefootball.activity.person.UpdatePasswordActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.fragment.game.ConfirmDialog;
import com.example.lovefootball.network.auth.SignoutApi;
import com.example.lovefootball.util.DataCleanManager;

import java.io.File;

public class SetActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_set);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("设置");

        getCacheInfo();
    }

    @OnClick({R.id.tv_exit,R.id.rl_cache,R.id.tv_update_password,R.id.tv_about,R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit://退出登录

                // The token is read from the auth data before signOut() runs. The request goes to
                // executeTask, and nothing here waits for its response; the code moves straight on
                // to the local sign-out and finish().
                SignoutApi api = new SignoutApi(getAuthData().getToken());
                executeTask(api);

                signOut();
                // Removes this device's JPush alias as part of signing out. The int argument is
                // the sequence value that JPush hands back to its callback.
                JPushInterface.deleteAlias(SetActivity.this, 2);

                // The result is set before finish() so that it reaches the starting activity.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_cache://清除缓存
                clear();
                break;
            case R.id.tv_update_password://修改密码
                Intent intent1 = new Intent(SetActivity.this, UpdatePasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_about://关于
                Intent intent = new Intent(SetActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_left:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void clear() {
        ConfirmDialog dialog = ConfirmDialog.create(getSupportFragmentManager(), "您确定清除缓存吗？", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirm) {
                // Only a confirmed dialog clears anything; a cancel leaves both the files and the
                // size label unchanged. After clearing, getCacheInfo runs again so the label shows
                // the new total.
                if (confirm) {
                    //清除缓存
                    DataCleanManager.cleanExternalCache(SetActivity.this);
                    DataCleanManager.cleanInternalCache(SetActivity.this);
                    getCacheInfo();
                }
            }
        }, true);
        dialog.showDialog();
    }

    /**
     * Adds up File.length() for the top-level entries only; nested directories are not walked. For
     * example, cache files of 1024 and 512 bytes give a total of 1536, which is then formatted for
     * display.
     */
    private void getCacheInfo() {
        double size = 0;

        //内部缓存文件
        File cacheDir = getCacheDir();
        File[] files1 = cacheDir.listFiles();
        for (File file : files1) {
            size += file.length();
        }

        //外部缓存文件
        File cacheDir1 = getExternalCacheDir();
        // getExternalCacheDir() returns null when external storage is unavailable, so the external
        // part is skipped and only the internal total is shown.
        if (null != cacheDir1) {
            File[] files2 = cacheDir1.listFiles();
            for (File file : files2) {
                size += file.length();
            }
        }

        tvCache.setText(DataCleanManager.getFormatSize(size));
    }
}
