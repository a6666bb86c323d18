/*
 * Shows the about screen and runs an in-app update. On open it requests storage read and write
 * permission if either is missing. The check button asks the server for the latest version. A
 * version code newer than the installed one opens a dialog with the server's release notes, and
 * accepting it downloads the file while a progress dialog updates on the UI thread. The downloaded
 * file is installed only if its package name and signing certificates match this app; all
 * activities are finished before the installer starts.
 */
package com.example.lovefootball.activity.person;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.auth.BaseDialog;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.UpdateAppResponse;
import com.example.lovefootball.network.me.UpdateAppApi;
import com.example.lovefootball.util.ActivityCollector;
import com.example.lovefootball.util.DownloadUtil;
import com.example.lovefootball.util.GlideRoundTransform;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 说明：关于我们
 */
public class AboutActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    /**
     * Release notes from the last update response. They are set before setUpdate runs, so the
     * dialog built later shows them.
     */
    private String msg = "";
    /**
     * tvProgress and pb are null until showLoadingDialog inflates the download layout. download()
     * calls that method before starting the download, so progress callbacks find them set.
     */
    private TextView tvProgress;
    private ProgressBar pb;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_about);
        ButterKnife.bind(this);
        Glide.with(this)
                .load(R.mipmap.ic_appgreen)
                .transform(new GlideRoundTransform(this))
                .into(ivApp);
        tvTitle.setText("关于我们");
        // Index 0 is the read permission and index 1 the write permission, following the order in
        // PERMISSIONS_STORAGE. If either is missing, both are requested together with request code
        // 2; the screen opens either way.
        boolean hasReadPermission = ActivityCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]) == PackageManager.PERMISSION_GRANTED;
        boolean hasWritePermission = ActivityCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[1]) == PackageManager.PERMISSION_GRANTED;
        if (!hasReadPermission || !hasWritePermission) {
            Toast.makeText(this, "没有相应权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
        }
    }

    @OnClick({R.id.ll_title_left, R.id.tv_feed_back, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                check();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_feed_back:
                // Feedback requires login; logged-out users only get a toast.
                if (isLogin()) {
                    Intent intent = new Intent(this, FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                }
                break;
            default:
                break;
        }
    }

    private void check() {
        UpdateAppApi updateAppApi = new UpdateAppApi();
        executeTask(updateAppApi);
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // For identifier 1036, a non-success code is reported as "already latest". Only the first
        // data entry is read, and its versionCode must be an integer string or parseInt throws
        // NumberFormatException.
        if (ApiCode.APP_UPDATE == identifier) {
            UpdateAppResponse res = (UpdateAppResponse) responseBody;
            if (res.getCode() == 1) {
                int code = Integer.parseInt(res.getData().get(0).getVersionCode());
                String url = res.getData().get(0).getDownLink();
                msg = res.getData().get(0).getVersionExplain();
                setUpdate(code, url);
            } else {
                showToast("已是最新版本");
            }
        }
    }

    /**
     * Compares the server's code with the installed versionCode. If the package lookup fails,
     * localVersion stays 0, so any positive server code offers an update. Example: server 12 with
     * installed 11 opens the dialog; server 11 with installed 11 shows the no-update toast.
     */
    private void setUpdate(int code, String url) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            //获取本地Versioncode
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //判断版本号
        if (code > localVersion) {
            customVersionDialog(url);
        } else {
            showToast("已是最新版本，无需更新");
        }
    }

    /**
     * Update dismisses the dialog and then downloads url; ignore only dismisses it. tvDialogTitle
     * is looked up, but its text is left as the layout defines it.
     */
    private void customVersionDialog(final String url) {
        final BaseDialog versionDialog = new BaseDialog(this, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
        final TextView tvDialogTitle = versionDialog.findViewById(R.id.tv_title);
        final TextView tvMsg = versionDialog.findViewById(R.id.tv_msg);
        Button btnUpdate = versionDialog.findViewById(R.id.btn_update);
        Button btnIgnore = versionDialog.findViewById(R.id.bt_ignore);
        //dialog内容
        tvMsg.setText(msg);
        //更新事件
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                download(url);
            }
        });
        //取消更新
        btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
            }
        });
        versionDialog.show();
    }

    private void download(String path) {
        // The path from the server is appended to the fixed server prefix to form the download
        // address.
        String url = "http://football.example:5001" + path;
        showLoadingDialog();
        // Every callback that touches views is wrapped in runOnUiThread, so views are updated on
        // the main thread whatever thread DownloadUtil calls back on.
        DownloadUtil.get().download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        installDownloadedApk();
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same progress value fills the formatted string resource and the bar.
                        tvProgress.setText(String.format(getString(R.string.versionchecklib_progress), progress));
                        pb.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast("下载失败");
                    }
                });
            }
        });
    }

    /**
     * Builds and shows the download progress dialog. Cancelling it, by back or by touching
     * outside, finishes the whole activity; nothing here stops the download itself.
     */
    private void showLoadingDialog() {
        View loadingView = LayoutInflater.from(this).inflate(R.layout.custom_download_layout, null);
        loadingDialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setView(loadingView)
                .create();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // The views are found before show(), so the first progress callback can update them.
        pb = (ProgressBar) loadingView.findViewById(R.id.pb);
        tvProgress = (TextView) loadingView.findViewById(R.id.tv_progress);
        loadingDialog.show();
    }

    /**
     * 获取并安装新版本
     */
    public void installDownloadedApk() {
        // The install step looks for the download at the fixed name ball.apk in the root of
        // external storage.
        File apkfile = new File(Environment.getExternalStorageDirectory(), "ball.apk");
        // Verification runs before anything is closed, so a failed check leaves the user on this
        // screen with a toast.
        if (!hasSameSigner(apkfile)) {
            showToast("安装包校验失败");
            return;
        }
        // 新版本已下载完成，关闭所有Activity
        ActivityCollector.finishAll();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", apkfile);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkfile);
        }
        //执行的数据类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns false if the archive cannot be parsed, carries no signatures, or names a different
     * package. Otherwise it compares the two signature arrays as sets, so order does not matter
     * and duplicates collapse. Example: installed {A} against archive {A, B} gives false.
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Storage Permissions
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
