/*
 * Shows news in two row styles. BaseMultiItemQuickAdapter picks the layout from the item type each
 * News reports, and types 1 and 2 are registered in the constructor. convert then switches on the
 * holder's view type to fill that layout. Type 1 rows get only a title and a creation time. Type 2
 * rows also get a description and the first image from a comma-separated image string.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.News;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<News> {

    /**
     * The list passed in becomes the initial data. Only item types 1 and 2 have a layout
     * registered.
     */
    public NewsAdapter(List<News> data) {
        super(data);
        addItemType(1, R.layout.item_home_news_1);
        addItemType(2, R.layout.item_home_news_2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, News news) {

        // The switch uses the holder's view type, not a field read from news. Any other value
        // falls to default and leaves the row as it was.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                TextView titlew1 = baseViewHolder.getView(R.id.tv_title);
                titlew1.setText(news.getTitle());
                ImageView ivNews1 = baseViewHolder.getView(R.id.iv_news);
                TextView timew1 = baseViewHolder.getView(R.id.tv_time);
                timew1.setText(news.getCreatime());
                TextView countw1 = baseViewHolder.getView(R.id.tv_count);
                break;
            case 2:
                TextView titlew2 = baseViewHolder.getView(R.id.tv_title);
                titlew2.setText(news.getTitle());
                ImageView ivNews2 = baseViewHolder.getView(R.id.iv_news);
                if (news.getImg() != null) {
                    // Only the first entry is loaded, so "a.png,b.png" requests "a.png" after the
                    // host prefix. An empty image string still splits into one empty entry, so the
                    // request is for the prefix alone. The placeholder is shown while the image
                    // loads.
                    String[] imags = news.getImg().split(",");
                    Glide.with(mContext)
                            .load("http://images.example:5001"+imags[0])
                            .placeholder(R.mipmap.ic_home_news_default)
                            .into(ivNews2);
                } else {
                    // With no image string the default is set as the background, after any earlier
                    // Glide image on a recycled view is cleared.
                    Glide.clear(ivNews2);
                    ivNews2.setBackgroundResource(R.mipmap.ic_home_news_default);
                }
                TextView timew2 = baseViewHolder.getView(R.id.tv_time);
                timew2.setText(news.getCreatime());
                TextView countw2 = baseViewHolder.getView(R.id.tv_count);
                TextView descriptionw2 = baseViewHolder.getView(R.id.tv_content);
                // The description is set only for type 2 rows, because only that layout is filled
                // with it here.
                descriptionw2.setText(news.getDescription());
                break;
            default:
                break;
        }

    }
}
