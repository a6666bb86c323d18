/*
 * The wheel's state is the current item index plus a pixel offset. During scrolling both are
 * changed only in moveBy, and onDraw places each row from them. Touch moves call moveBy directly.
 * On release, either a Scroller fling starts, or snap runs, and computeScroll passes the
 * scroller's steps to moveBy as deltas. When a fling ends or reaches the first or last item, snap
 * follows and animates the offset back to zero.
 */
package com.example.lovefootball.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A vertical picker: shows visibleItems of the adapter's item views with the current item centred
 * between two lines. Dragging or flinging scrolls the items; when it stops, the item nearest the
 * centre becomes the current item.
 */
public class WheelView extends View {

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** How far, in pixels, the items are drawn above their place for currentItem. */
    private int offset;
    private int itemHeight;
    /** One view, reused to draw every row. */
    private View itemView;

    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private int lastY;
    /**
     * This is the scroller's y at the previous computeScroll step. It is reset to 0 whenever a
     * fling or snap starts, because both run from y 0.
     */
    private int lastScrollY;
    /**
     * True while the scroller runs a snap rather than a fling, so computeScroll neither stops it
     * at the ends nor snaps again when it finishes.
     */
    private boolean snapping;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Clearing the reused view keeps a row from the old adapter from being passed to the new
        // adapter as convertView.
        itemView = null;
        scroller.forceFinished(true);
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scroller.forceFinished(true);
        // Out-of-range indexes are clamped: with 5 items, 10 gives 4 and -1 gives 0.
        currentItem = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        itemHeight = 0;
        if (itemsCount() > 0) {
            // The row height comes from item 0 measured with unlimited height, and every row is
            // drawn at that height.
            itemView = adapter.getItem(0, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = itemView.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // An exact height replaces the measured row height, so that visibleItems rows fill the
            // view: 300px with 5 visible rows gives 60px rows.
            itemHeight = Math.max(1, height / Math.max(1, visibleItems));
        } else {
            height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row is drawn beyond each edge, so rows sliding in are already visible: 5
        // visible rows give half 3, which draws rows current-3 to current+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            itemView = adapter.getItem(i, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight - offset);
            itemView.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(y - lastY);
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second. Only a release faster than the system
                // minimum flings; a slower one snaps straight away.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    snapping = false;
                    lastScrollY = 0;
                    // The fling range is wide enough to act as no limit; moveBy's clamp is what
                    // stops the rows at the ends.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                } else {
                    snap();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        // The scroller reports an absolute y that starts at 0, so the step passed on is the change
        // since the previous frame.
        boolean clamped = moveBy(y - lastScrollY);
        lastScrollY = y;
        // A fling that reaches the first or last item is stopped here. The finished branch then
        // calls snap, which does nothing because the clamp has already set offset to 0.
        if (clamped && !snapping) {
            scroller.forceFinished(true);
        }
        if (scroller.isFinished()) {
            if (snapping) {
                snapping = false;
            } else {
                snap();
            }
        }
        invalidate();
    }

    /** Animates the nearest item into the centre. */
    private void snap() {
        if (offset != 0) {
            snapping = true;
            lastScrollY = 0;
            // The scroller runs from 0 to offset over 200ms. moveBy subtracts each step, so an
            // offset of 12 falls to 0, and a negative offset rises to 0.
            scroller.startScroll(0, 0, 0, offset, 200);
        }
    }

    /**
     * Moves the items down by dy pixels (up for a negative dy), changing the current item as
     * others pass the centre. Returns true when the first or last item stopped the move.
     */
    private boolean moveBy(int dy) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return true;
        }
        // Dragging down gives a positive dy, which lowers the offset, so the rows are drawn lower.
        offset -= dy;
        // A row more than half-way past the centre becomes current: with 60px rows, an offset of
        // 35 moves to the next item with offset -25. Apart from the ends, these loops leave offset
        // from -itemHeight/2 up to just under itemHeight/2.
        while (offset * 2 >= itemHeight && currentItem < count - 1) {
            currentItem++;
            offset -= itemHeight;
        }
        while (offset * 2 < -itemHeight && currentItem > 0) {
            currentItem--;
            offset += itemHeight;
        }
        // Beyond the first item the offset is negative, and beyond the last it is positive. Either
        // is reset to 0, so the wheel cannot be pulled past its ends.
        if ((currentItem == 0 && offset < 0) || (currentItem == count - 1 && offset > 0)) {
            offset = 0;
            return true;
        }
        return false;
    }
}
