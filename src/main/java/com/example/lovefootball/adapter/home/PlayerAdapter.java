/*
 * Fills player rows for an ArrayListAdapter list. createViewHolder caches seven views for each
 * inflated row. bindViewHolder fills them from the Player at the given position, including a team
 * line that falls back to a not-joined text. The state background is chosen on each bind from
 * AuthHelper's state, which is the same for every row and is not read from the player.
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
import com.example.lovefootball.util.TextUtils;

import java.util.Locale;

public class PlayerAdapter extends ArrayListAdapter<Player> {

    /**
     * Used both to build AuthHelper and to start Glide requests.
     */
    private Context mContext;
    /**
     * Held only for the getter and setter; bindViewHolder reads the state from AuthHelper.
     */
    private int isYoung;

    public int getIsYoung() {
        return isYoung;
    }

    public void setIsYoung(int isYoung) {
        this.isYoung = isYoung;
    }

    public PlayerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }


    @Override
    public void bindViewHolder(int position, Object viewHolder) {
        ViewHolder holders = (ViewHolder) viewHolder;
        holders.tvName.setText(getItem(position).getName());
        holders.tvAge.setText(String.format(Locale.CHINA,"年龄：%s",getItem(position).getBirthday()));
        String area = getItem(position).getProvince() + "-" + getItem(position).getCity();
        // tvArea shows the position label and tvPosition shows the province-city area.
        holders.tvArea.setText(String.format(Locale.CHINA,"位置：%s",getItem(position).getPosition()));
        holders.tvPosition.setText(String.format(Locale.CHINA,"区域：%s",area));
        String teamName = getItem(position).getTeam();
        // If the app's TextUtils.isNull accepts the team name as empty, a fixed not-joined text is
        // shown instead of the formatted name.
        if (TextUtils.isNull(teamName)) {
            holders.tvTeamName.setText("球队：暂未加入球队");
        } else {
            holders.tvTeamName.setText(String.format(Locale.CHINA, "球队：%s", getItem(position).getTeam()));
        }
        // A new AuthHelper is created for each bound row. State 1 selects the white shape and
        // state 2 the black one. Any other value leaves whatever background the recycled view
        // already had.
        int state = new AuthHelper(mContext).getState();
        if (state == 1) {
            holders.tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else if (state == 2) {
            holders.tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
        }

        // No circle transform is applied, so the icon is shown as loaded. If the load fails, the
        // default game image is used.
        Glide.with(mContext).load("http://images.example:5001" + getItem(position).getIcon())
                .error(R.mipmap.ic_game_default)
                .into(holders.ivSign);
    }

    @Override
    public Object createViewHolder(View convertView) {
        // Runs once per inflated view. bindViewHolder then reuses this holder for every position
        // that view displays.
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
