/*
 * Tracks one gesture from ACTION_DOWN. onInterceptTouchEvent takes the events from the child once
 * pullOf sees a pull past the touch slop, in an allowed direction, at the child's edge. On
 * ACTION_UP, a pull longer than mTrigger shows the spinner and calls the listener with the pull's
 * direction. No new pull starts until the caller calls setRefreshing(false).
 */
package com.example.base.swipy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling view: pulling down at its top refreshes (TOP), pulling up at its end loads
 * more (BOTTOM), as setDirection allows. A spinner shows while refreshing.
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final int mTouchSlop;
    /**
     * A pull must exceed 64dp to refresh, which is 128px at density 2.
     */
    private final float mTrigger;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private ProgressBar mSpinner;
    private boolean mRefreshing;
    private float mDownY;
    /**
     * Direction of the current pull, or null when none has been found; it is reset on down, up and
     * every other action.
     */
    private SwipyRefreshLayoutDirection mPulling;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // addView appends the spinner, so a content view added earlier stays at index 0 for
        // pullOf.
        if (mSpinner == null) {
            mSpinner = new ProgressBar(getContext());
            addView(mSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL));
        }
        ((LayoutParams) mSpinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL
                | (mPulling == SwipyRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        mSpinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private boolean allows(SwipyRefreshLayoutDirection direction) {
        return mDirection == direction || mDirection == SwipyRefreshLayoutDirection.BOTH;
    }

    private SwipyRefreshLayoutDirection pullOf(float dy) {
        View content = getChildAt(0);
        // With no child, or while a refresh is running, no pull can start.
        if (content == null || mRefreshing) {
            return null;
        }
        // canScrollVertically(-1) is false when the child is at its top. dy must also exceed the
        // slop, e.g. move more than 16px down when the slop is 16.
        if (dy > mTouchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !content.canScrollVertically(-1)) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < -mTouchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !content.canScrollVertically(1)) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPulling = pullOf(ev.getY() - mDownY);
        }
        // Returning true takes the rest of the gesture from the child.
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                // Claiming the down lets the moves and the up reach this view when no child takes
                // them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null) {
                    // Here the pull is fixed once found, whereas interception recomputes it on
                    // every move.
                    mPulling = pullOf(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling != null && Math.abs(ev.getY() - mDownY) > mTrigger) {
                    // mPulling still holds the direction here, so the spinner goes to that edge;
                    // it is cleared only afterwards.
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh(mPulling);
                    }
                }
                mPulling = null;
                return true;
            default:
                mPulling = null;
                return true;
        }
    }
}
