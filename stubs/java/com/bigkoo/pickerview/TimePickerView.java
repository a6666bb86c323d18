/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x, Builder form), which
 * no registry here serves: a bottom dialog with year, month and day wheels (plus hour and minute
 * for YEAR_MONTH_DAY_HOUR_MIN), starting at now; the submit word hands the chosen date to the
 * listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        // The submit and cancel words, their blue colour, the size 17 and outside-tap cancelling
        // are fixed here, while the library's Builder lets callers change them (setSubmitText,
        // setCancelText and similar setters).
        final PickerDialog dialog = new PickerDialog(context, "确定", "取消", Color.BLUE, Color.BLUE, 17,
                Color.WHITE, true);
        Calendar now = Calendar.getInstance();
        // Years always run from 1900 to 2100 and the wheels always start at the current time; the
        // library's Builder can change both with setRangDate and setDate, which this stub does not
        // have.
        final NumberPicker year = wheel(dialog, 1900, 2100, now.get(Calendar.YEAR), builder.labels[0]);
        final NumberPicker month = wheel(dialog, 1, 12, now.get(Calendar.MONTH) + 1, builder.labels[1]);
        final NumberPicker day = wheel(dialog, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH),
                now.get(Calendar.DAY_OF_MONTH), builder.labels[2]);
        final boolean withTime = builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN;
        final NumberPicker hour = withTime
                ? wheel(dialog, 0, 23, now.get(Calendar.HOUR_OF_DAY), builder.labels[3]) : null;
        final NumberPicker minute = withTime
                ? wheel(dialog, 0, 59, now.get(Calendar.MINUTE), builder.labels[4]) : null;
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setWrapSelectorWheel(builder.cyclic);
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        dialog.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                        withTime ? hour.getValue() : 0, withTime ? minute.getValue() : 0, 0);
                dialog.dismiss();
                builder.listener.onTimeSelect(c.getTime(), v);
            }
        });
        dialog.show();
    }

    private NumberPicker wheel(PickerDialog dialog, int min, int max, int value, String label) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog.wheels.addView(wheel);
        dialog.addLabel(label);
        return wheel;
    }

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Words shown after the year, month, day, hour, minute and second wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins,
                                String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The wheels keep the platform's divider. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** The wheels keep the platform's text size. */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Labels sit beside each wheel here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
