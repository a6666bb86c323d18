package com.example.lovefootball.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.lovefootball.model.home.News;
import com.example.lovefootball.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page per news item, showing the first picture of its img list. In cycle
 * mode an extra copy of the last item stands before the first and of the first after the last,
 * so paging runs round, and the pager moves on by itself every delay ms. The position handed to
 * onImageClick is the item's list index, plus one in cycle mode.
 */
public class CycleViewPager extends FrameLayout {

    private static final String IMAGE_HOST = "http://images.example:5001";

    private final ViewPager mViewPager;
    private final List<ImageView> mViews = new ArrayList<>();
    private List<News> mData;
    private ImageCycleViewListener mListener;
    private boolean mCycle;
    private int mDelay = 3000;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                leaveCopy();
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                restart();
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mNext);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    leaveCopy();
                    restart();
                }
                if (mListener != null) {
                    mListener.pageStateChange(state);
                }
            }
        });
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
        if (mData != null) {
            setData(mData, mListener);
        }
    }

    public boolean isCycle() {
        return mCycle;
    }

    public void setDelay(int delay) {
        mDelay = delay;
        restart();
    }

    public void setData(List<News> data, ImageCycleViewListener listener) {
        mData = data;
        mListener = listener;
        mViews.clear();
        if (hasCopies()) {
            mViews.add(createImage(data.size() - 1));
        }
        for (int i = 0; i < data.size(); i++) {
            mViews.add(createImage(i));
        }
        if (hasCopies()) {
            mViews.add(createImage(0));
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(hasCopies() ? 1 : 0, false);
        restart();
    }

    private ImageView createImage(final int index) {
        final News news = mData.get(index);
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isNull(news.getImg())) {
            Glide.with(getContext()).load(IMAGE_HOST + news.getImg().split(",")[0]).into(imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClick(news, mCycle ? index + 1 : index, imageView);
                }
            }
        });
        return imageView;
    }

    /** Moves from a copy page to the real page it stands for, without animation. */
    private void leaveCopy() {
        int current = mViewPager.getCurrentItem();
        if (hasCopies() && current == 0) {
            mViewPager.setCurrentItem(mData.size(), false);
        } else if (hasCopies() && current == mViews.size() - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    private boolean hasCopies() {
        return mCycle && mData != null && mData.size() > 1;
    }

    private boolean isRunning() {
        return hasCopies() && mDelay > 0;
    }

    private void restart() {
        removeCallbacks(mNext);
        if (isRunning()) {
            postDelayed(mNext, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /**
         * @param info      the news item of the page
         * @param position  its list index, plus one in cycle mode
         * @param imageView the page's image
         */
        void onImageClick(News info, int position, View imageView);

        /** Called with ViewPager's SCROLL_STATE_* whenever the paging state changes. */
        void pageStateChange(int state);
    }
}
