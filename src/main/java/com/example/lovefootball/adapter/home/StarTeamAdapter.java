/*
 * Ranks star teams through ArrayListAdapter. createViewHolder caches the rank, name, area, score
 * and head views for each inflated row. bindViewHolder fills them from the StarTeam at the given
 * position and passes the image value to GlideUtil.loadCircleAvatar, so this class does not build
 * the image request itself.
 */
package com.example.lovefootball.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.StarTeam;
import com.example.lovefootball.util.GlideUtil;

public class StarTeamAdapter extends ArrayListAdapter<StarTeam> {

    /**
     * Kept so the context can be passed to GlideUtil on every bind.
     */
    private Context mContext;

    public StarTeamAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.mContext = context;
    }
    @Override
    public void bindViewHolder(int position, Object viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each getter's value is passed straight to setText, with no label or formatting added.
        holder.tvTeamRank.setText(getItem(position).getRank());
        holder.tvTeamName.setText(getItem(position).getName());
        holder.tvTeamArea.setText(getItem(position).getArea());
        holder.tvTeamScore.setText(getItem(position).getScore());
        // All image loading for this list goes through GlideUtil.
        GlideUtil.loadCircleAvatar(mContext,getItem(position).getImag(),holder.ivTeamHead);
    }

    @Override
    public Object createViewHolder(View convertView) {
        // Runs once per inflated view. bindViewHolder then reuses these references for every
        // position that view shows.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTeamRank = (TextView) convertView.findViewById(R.id.tv_team_rank);
        viewHolder.tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
        viewHolder.tvTeamArea = (TextView) convertView.findViewById(R.id.tv_team_area);
        viewHolder.tvTeamScore = (TextView) convertView.findViewById(R.id.tv_team_score);
        viewHolder.ivTeamHead = (ImageView) convertView.findViewById(R.id.iv_team_head);
        return viewHolder;
    }

    /**
     * Holds the five views found in createViewHolder.
     */
    class ViewHolder {
        TextView tvTeamRank, tvTeamName, tvTeamArea, tvTeamScore;
        ImageView ivTeamHead;
    }


}
