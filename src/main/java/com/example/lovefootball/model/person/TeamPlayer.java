/*
 * Holds one row of a multi-type list; getItemType reports itemType through MultiItemEntity so the
 * adapter picks between the two layouts named in the field's comment.
 */
package com.example.lovefootball.model.person;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TeamPlayer implements MultiItemEntity {

    /** row layout in TeamPlayerAdapter: 1 title row, 2 player row */
    private int itemType;
    /**
     * title, name and count share this class for both row kinds, and count is a string, so summing
     * counts needs parsing and a null check.
     */
    private String title;
    private String name;
    private String count;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
