/*
 * Shows referees, as Player items, in the shared new-player row layout. convert sets the name,
 * birthday and sex texts and hides the sex and position views that this layout also contains. It
 * then loads a circular icon and writes the province into the team view. The adapter is built with
 * null data, so rows appear only after a list is supplied.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;

import java.util.Locale;

public class NewRefereeAdapter extends BaseQuickAdapter<Player> {
    public NewRefereeAdapter() {
        super(R.layout.item_home_player_new, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        // Sex is written into tv_area while tv_sex itself is hidden, so this list does not use the
        // layout's sex slot.
        baseViewHolder.setText(R.id.tv_name, player.getName())
                .setText(R.id.tv_age, String.format(Locale.CHINA, "生日:%s", player.getBirthday()))
                .setText(R.id.tv_area, String.format(Locale.CHINA, "性别:%s", player.getSex()))
                .setVisible(R.id.tv_sex, false)
                .setVisible(R.id.tv_position, false);
        ImageView imageView = baseViewHolder.getView(R.id.iv_player);
        // The error image is the default circle picture. The loaded icon is cropped to a circle
        // before it is shown.
        Glide.with(mContext).load("http://images.example:5001" + player.getIcon())
                .error(R.mipmap.ic_circle_default)
                .transform(new CircleTransformation(mContext))
                .into(imageView);
        TextView tvTeam = baseViewHolder.getView(R.id.tv_team);
        // TextUtils here is the app's own helper, not the Android class of the same name.
        String teamName = player.getTeam();
        if (TextUtils.isNull(teamName)) {
            tvTeam.setText(String.format(Locale.CHINA, "区域:%s", player.getProvince()));
        } else {
            tvTeam.setText(String.format(Locale.CHINA, "区域:%s", player.getProvince()));
        }
    }
}
