/*
 * Shows star players in the new-player row layout. convert fills all five text views with the
 * birthday, province, sex and position, and loads the player icon cropped to a circle. The adapter
 * starts with null data, so rows appear only after a list is supplied through BaseQuickAdapter.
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

public class StarPlayerAdapter extends BaseQuickAdapter<Player> {

    public StarPlayerAdapter() {
        super(R.layout.item_home_player_new, null);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        // Unlike the referee adapters, this one writes to the sex and team views instead of hiding
        // them. The area shows only the province, without the city.
        baseViewHolder.setText(R.id.tv_name, player.getName())
                .setText(R.id.tv_age, String.format(Locale.CHINA, "生日:%s", player.getBirthday()))
                .setText(R.id.tv_area, String.format(Locale.CHINA, "区域:%s", player.getProvince()))
                .setText(R.id.tv_sex, String.format(Locale.CHINA, "性别:%s", player.getSex()))
                .setText(R.id.tv_team, String.format(Locale.CHINA, "位置:%s", player.getPosition()));
        ImageView imageView = baseViewHolder.getView(R.id.iv_player);
        // The error image is the default circle picture, and the loaded icon is cropped to a
        // circle.
        Glide.with(mContext).load("http://images.example:5001"+player.getIcon())
                .error(R.mipmap.ic_circle_default)
                .transform(new CircleTransformation(mContext))
                .into(imageView);
    }
}
