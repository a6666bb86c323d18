/*
 * Holds one news item and reports its itemType through MultiItemEntity, which the multi-type
 * adapters of the BaseRecyclerViewAdapterHelper library call to pick a row layout for each item.
 */
package com.example.lovefootball.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class News implements MultiItemEntity {

    private String newsId;
    private String title;
    private String img;
    private String description;
    private String creatime;
    /** row layout in NewsAdapter: 1 title and time, 2 also picture and description */
    private int itemType;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title and img are the only fields with setters, so they can be replaced after the item is
     * received while the rest keep their values.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatime() {
        return creatime;
    }

    /**
     * Returns the stored value unchanged; an unset itemType is 0, not one of the two values the
     * field's comment lists.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
