/*
 * Fills the home player row layout with one Player per row. convert writes the name, birthday, sex
 * and province-city area into four text views and loads a circular icon. The adapter starts with
 * null data, and its list is supplied later through BaseQuickAdapter.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.util.CircleTransformation;

import java.util.Locale;

public class GameRefereeAdapter extends BaseQuickAdapter<Player> {

    public GameRefereeAdapter() {
        super(R.layout.item_home_player, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        baseViewHolder.setText(R.id.tv_name,player.getName());
        baseViewHolder.setText(R.id.tv_age,String.format(Locale.CHINA,"年龄：%s",player.getBirthday()));
        // Province and city are joined with a hyphen, so "A" and "B" give "A-B". A null part shows
        // as "null" through string concatenation.
        String area = player.getProvince()+"-"+player.getCity();
        baseViewHolder.setText(R.id.tv_area,String.format(Locale.CHINA,"性别：%s",player.getSex()));
        baseViewHolder.setText(R.id.tv_position,String.format(Locale.CHINA,"区域：%s",area));
        // CircleTransformation crops the loaded icon to a circle. If the load fails, the default
        // game image is used.
        Glide.with(mContext).load("http://images.example:5001"+player.getIcon())
                .transform(new CircleTransformation(mContext))
                .error(R.mipmap.ic_game_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv_sign));
    }
}
