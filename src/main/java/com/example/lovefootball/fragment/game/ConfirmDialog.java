/*
 * Shows a confirm dialog with a message, an optional title and positive and negative buttons.
 * create puts the message and title flag in the arguments and the FragmentManager and callback in
 * fields. onCreateView fills the views from the arguments, and onStart sizes the window. Either
 * button dismisses the dialog and then reports true or false to the callback, if one is set.
 */
package com.example.lovefootball.fragment.game;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;

public class ConfirmDialog extends DialogFragment {

    private static final String EXTRA_MSG = "extra_msg";

    private ConfirmCallback mCallback;
    private FragmentManager mFragmentManager;

    private static final String TITLE = "TITLE";

    /**
     * Use this factory rather than the constructor, because showDialog needs the FragmentManager
     * it stores.
     */
    public static ConfirmDialog create(FragmentManager fm, String msg, ConfirmCallback callback, boolean title) {

        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        args.putBoolean(TITLE, title);
        // The manager and callback live only in fields, unlike the arguments, so a re-created
        // dialog has them null; the callback null checks cover that.
        dialog.mFragmentManager = fm;
        dialog.mCallback = callback;
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is three quarters of the screen: 1080 px gives 810 px, and height follows the
            // content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_comfirm, container, false);
        ButterKnife.bind(this, view);

        // A transparent window background lets the layout draw its own shape without the default
        // dialog frame.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String msg = getArguments().getString(EXTRA_MSG);
        boolean title = getArguments().getBoolean(TITLE);

        // The title flag from create shows a fixed confirm question, or hides the title.
        if (title) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("确定操作吗？");
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvMsg.setText(msg);

        return view;
    }

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_positive)
    TextView btPositive;
    @BindView(R.id.btn_negative)
    TextView btNegative;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_TITLE removes the system title bar, so only the layout's own tvTitle can show a
        // title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setCallback(ConfirmCallback callback) {
        mCallback = callback;
    }

    /**
     * Relies on the FragmentManager set in create; the tag is the same for every instance.
     */
    public void showDialog() {
        show(mFragmentManager, "ConfirmDialog");
    }

    @OnClick(R.id.btn_negative)
    public void onNegativeClick(View view) {
        // The dialog is dismissed before the callback, so the callback may show another dialog.
        dismiss();
        if (null != mCallback) {
            mCallback.onConfirm(false);
        }
    }

    private void cancelCancel(boolean sign) {
        btNegative.setVisibility(View.VISIBLE);
    }

    /**
     * 控制top Title的显示与内容
     */
    public void cancelTitle(boolean sign, String con) {

        if (sign) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(con);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick(View view) {
        dismiss();
        if (null != mCallback) {
            mCallback.onConfirm(true);
        }
    }


    /**
     * Receives true from the positive button and false from the negative one.
     */
    public interface ConfirmCallback {
        void onConfirm(boolean yes);
    }

}
