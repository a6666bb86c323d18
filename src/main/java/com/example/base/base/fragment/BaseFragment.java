/*
 * Base fragment that runs requests through a wrapper callback. The wrapper drops any answer or
 * failure that arrives after the fragment is detached. Otherwise it forwards answers to
 * onResponse, and for failures it hides the dialog and shows a toast.
 */
package com.example.base.base.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.example.base.base.network.HttpTask;

/**
 * Fragment base: runs server requests and hands their answers to onResponse while attached.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mProgress;

    public void executeTask(HttpTask<?> task) {
        task.execute(new HttpTask.Callback() {
            @Override
            public void onResponse(int identifier, Object responseBody) {
                // After detaching, isAdded is false and getActivity returns null, leaving no
                // screen for views, dialog or toast.
                if (isAdded()) {
                    BaseFragment.this.onResponse(identifier, responseBody);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    hideProgress();
                    showToast(message);
                }
            }
        });
    }

    public void onResponse(int identifier, Object responseBody) {
    }

    public void showProgress() {
        if (mProgress == null) {
            // The dialog belongs to the hosting activity and is reused by later calls.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("加载中...");
        }
        mProgress.show();
    }

    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public String toStr(String str) {
        // Turns null into an empty string, e.g. for setText.
        return str == null ? "" : str;
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
