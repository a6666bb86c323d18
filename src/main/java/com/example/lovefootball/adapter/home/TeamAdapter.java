/*
 * Fills team rows for an ArrayListAdapter list. createViewHolder caches the name, area, time,
 * level and sign views for each inflated row. bindViewHolder fills them from the Team at the given
 * position: a hyphenated province-city area, the registration time, a fixed unrated level, and the
 * team icon.
 */
package com.example.lovefootball.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Team;

import java.util.Locale;

public class TeamAdapter extends ArrayListAdapter<Team> {

    /**
     * Kept so Glide requests can be started during binding.
     */
    private Context mContext;



    public TeamAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }


    @Override
    public void bindViewHolder(int position, Object viewHolder) {
        ViewHolder holders = (ViewHolder) viewHolder;
        holders.tvName.setText(getItem(position).getName());
        // Province and city are joined with a hyphen, so "A" and "B" give "A-B". A null part shows
        // as "null".
        String area = getItem(position).getProvince()+"-"+getItem(position).getCity();
        holders.tvArea.setText(String.format(Locale.CHINA,"区域：%s",area));
        holders.tvTime.setText(String.format(Locale.CHINA,"注册时间：%s",getItem(position).getCreatime()));
        // The level text is the same for every team and does not depend on the Team item.
        holders.tvLevel.setText(String.format(Locale.CHINA,"球队等级：%s","暂未评定"));
        // Only a placeholder is set here, shown while the request runs. The icon path is appended
        // to the fixed image-host prefix.
        Glide.with(mContext).load("http://images.example:5001" + getItem(position).getIcon())
                .placeholder(R.mipmap.ic_game_default)
                .into(holders.ivSign);
    }

    @Override
    public Object createViewHolder(View convertView) {
        // These ids match the team-choice row's view ids.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_team_name);
        viewHolder.tvArea = (TextView) convertView.findViewById(R.id.tv_team_area);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_team_time);
        viewHolder.tvLevel = (TextView) convertView.findViewById(R.id.tv_team_level);
        viewHolder.ivSign = (ImageView) convertView.findViewById(R.id.iv_team_sign);
        return viewHolder;
    }

    class ViewHolder {
        TextView tvName, tvArea, tvTime, tvLevel;
        ImageView ivSign;
    }
}
