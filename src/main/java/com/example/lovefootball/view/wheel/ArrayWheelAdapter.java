/*
 * Supplies WheelView rows from an array. getItem and getEmptyItem both go through textView, which
 * reuses a TextView convertView and restyles it on each call. setTextColor notifies the registered
 * observers, so an attached WheelView measures and draws again.
 */
package com.example.lovefootball.view.wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter showing each array element's toString() in a centred TextView.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    private int textColor = 0xFF333333;
    private final DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** @param textColor the items' text colour, as an ARGB value */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        observable.notifyChanged();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // A null element shows as an empty row.
        view.setText(items[index] == null ? "" : items[index].toString());
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    private TextView textView(View convertView) {
        // A convertView that is not a TextView is ignored, and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Styling runs on every call, not only when the view is created, so a reused view picks up
        // a text colour set after it was made.
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setSingleLine();
        // The padding is 10dp on each side, for example 30px at density 3.
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException when an observer is registered twice, and
        // when unregistering an observer it does not hold.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
