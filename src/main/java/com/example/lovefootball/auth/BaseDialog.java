package com.example.lovefootball.auth;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme that shows the given layout; its views are reached with
 * findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
