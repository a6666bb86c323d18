/*
 * Part of the stand-in for com.bigkoo.pickerview (Android-PickerView 3.x), which no registry here
 * serves: the bottom dialog both pickers show, a bar with the cancel and submit words over a row
 * of wheels (NumberPickers).
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, whose pickers draw their own WheelView rows under a bar that can also carry
 * a title, this dialog holds platform NumberPickers and shows no title.
 */
class PickerDialog extends Dialog {
    final LinearLayout wheels;
    final TextView submit;
    final TextView cancel;

    PickerDialog(Context context, String submitText, String cancelText, int submitColor, int cancelColor,
                 int buttonSize, int bgColor, boolean outSideCancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        LinearLayout bar = new LinearLayout(context);
        cancel = button(context, cancelText, cancelColor, buttonSize);
        submit = button(context, submitText, submitColor, buttonSize);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(outSideCancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a label after the last wheel, when there is one. */
    void addLabel(String label) {
        if (label != null && label.length() > 0) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextColor(Color.DKGRAY);
            wheels.addView(view);
        }
    }
}
