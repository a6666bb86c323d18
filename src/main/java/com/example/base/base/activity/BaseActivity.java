/*
 * Base screen that passes itself as the callback of each request it runs, so answers reach
 * onResponse, and failures hide the dialog and show their message as a toast.
 */
package com.example.base.base.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.base.base.network.HttpTask;

/**
 * Screen base: runs server requests and hands their answers to onResponse on the main thread.
 */
public class BaseActivity extends AppCompatActivity implements HttpTask.Callback {

    private ProgressDialog mProgress;

    public void executeTask(HttpTask<?> task) {
        task.execute(this);
    }

    /**
     * Runs on the main thread even after the screen is destroyed; overrides that touch views check
     * isDestroyed themselves, as MainActivity does.
     */
    @Override
    public void onResponse(int identifier, Object responseBody) {
    }

    @Override
    public void onFailure(String message) {
        // Failures come later through the main-thread handler and may land after the screen is
        // gone, so nothing is shown then.
        if (isDestroyed()) {
            return;
        }
        hideProgress();
        showToast(message);
    }

    public void showProgress() {
        // One dialog is made on first use and reused by later calls.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage("加载中...");
        }
        if (!isFinishing()) {
            mProgress.show();
        }
    }

    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the dialog's window from outliving the screen.
        hideProgress();
        super.onDestroy();
    }
}
