/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 3.x, Builder form),
 * which no registry here serves: a bottom dialog with one wheel over the list given to setPicker;
 * the submit word hands the chosen index to the listener as options1.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Only the one-list form exists in this stub. The library's OptionsPickerView also has
     * setPicker overloads that take second and third lists for its other wheels.
     */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        final PickerDialog dialog = new PickerDialog(builder.context, builder.submitText, builder.cancelText,
                builder.submitColor, builder.cancelColor, builder.subCalSize, builder.bgColor,
                builder.outSideCancelable);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        final NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setValue(Math.max(0, Math.min(builder.selectOption, names.length - 1)));
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog.wheels.addView(wheel);
        dialog.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
        });
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int subCalSize = 17;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int bgColor = Color.WHITE;
        private boolean cyclic;
        private int selectOption;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** Text size (sp) of the submit and cancel words. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        /** This picker shows no title. */
        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** The wheel keeps the platform's text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        /** One wheel only, so there is nothing to link. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** Items carry no labels here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Only the first wheel exists; its flag is used. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            selectOption = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
