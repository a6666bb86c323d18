/*
 * Fills referee rows for an ArrayListAdapter list using Player items. createViewHolder caches
 * seven views for each inflated row. bindViewHolder fills the name, birthday, sex and area from
 * the Player at the given position. It also sets the state background from AuthHelper's shared
 * state and loads the icon. Every bind depends on the holder made by this adapter's
 * createViewHolder.
 */
package com.example.lovefootball.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

public class RefereeAdapter extends ArrayListAdapter<Player> {

    /**
     * Used both to build AuthHelper and to start Glide requests.
     */
    private Context mContext;



    public RefereeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }


    @Override
    public void bindViewHolder(int position, Object viewHolder) {
        ViewHolder holders = (ViewHolder) viewHolder;
        holders.tvName.setText(getItem(position).getName());
        // Province and city are joined with a hyphen, so "A" and "B" give "A-B".
        String area = getItem(position).getProvince()+"-"+getItem(position).getCity();
        // The text goes into views by slot, not by name: tvArea shows the birthday, tvPosition the
        // sex and tvTeamName the area.
        holders.tvArea.setText(String.format(Locale.CHINA,"年龄：%s",getItem(position).getBirthday()));
        holders.tvPosition.setText(String.format(Locale.CHINA,"性别：%s",getItem(position).getSex()));
        holders.tvTeamName.setText(String.format(Locale.CHINA,"区域：%s",area));
        // AuthHelper is read again on every bind. State 1 gives the white shape and state 2 the
        // black one. Any other state keeps the recycled view's previous background.
        int state = new AuthHelper(mContext).getState();
        if (state == 1) {
            holders.tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else if (state == 2) {
            holders.tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
        }

        // The icon path is appended to the fixed image-host prefix. If the load fails, the default
        // game image is shown.
        Glide.with(mContext).load("http://images.example:5001" + getItem(position).getIcon())
                .error(R.mipmap.ic_game_default)
                .into(holders.ivSign);
    }

    @Override
    public Object createViewHolder(View convertView) {
        // The lookups run once per inflated view, and the holder is then reused for each position
        // that view shows.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.tvAge = (TextView) convertView.findViewById(R.id.tv_age);
        viewHolder.tvArea = (TextView) convertView.findViewById(R.id.tv_area);
        viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.tv_position);
        viewHolder.tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
        viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
        viewHolder.ivSign = (ImageView) convertView.findViewById(R.id.iv_sign);
        return viewHolder;
    }

    class ViewHolder {
        TextView tvName, tvAge, tvArea, tvPosition, tvTeamName, tvState;
        ImageView ivSign;
    }
}
