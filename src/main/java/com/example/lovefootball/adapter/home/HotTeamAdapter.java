/*
 * Feeds the hot-team ranking list through ArrayListAdapter. createViewHolder looks up the rank,
 * name, area and head views once for each inflated row view. bindViewHolder casts that stored
 * holder back and fills it from the DataBean at the given position. Both methods depend on the
 * same ViewHolder type, so every bind assumes the holder was made by this adapter's
 * createViewHolder for the same layout.
 */
package com.example.lovefootball.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.R;
import com.example.lovefootball.model.api.home.HoutTeamResponse;
import com.example.lovefootball.util.CircleTransformation;

public class HotTeamAdapter extends ArrayListAdapter<HoutTeamResponse.DataBean> {

    /**
     * Kept so that Glide and CircleTransformation can be given a context during binding.
     */
    private Context mContext;

    public HotTeamAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }


    @Override
    public void bindViewHolder(int position, Object viewHolder) {
        // The cast only works on objects made by createViewHolder below.
        ViewHolder holders = (ViewHolder) viewHolder;
        holders.tvRank.setText(getItem(position).getRank());
        holders.tvName.setText(getItem(position).getTName());
        holders.tvArea.setText(getItem(position).getArea());
        // The icon path is appended to the fixed image-host prefix and cropped to a circle. If the
        // load fails, the default circle image is shown.
        Glide.with(mContext).load("http://images.example:5001" + getItem(position).getIcon())
                .transform(new CircleTransformation(mContext))
                .error(R.mipmap.ic_circle_default)
                .into(holders.ivHead);
    }

    @Override
    public Object createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        // The lookups run once per inflated view. Later binds reuse the cached references instead
        // of calling findViewById again.
        viewHolder.tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_player_name);
        viewHolder.tvArea = (TextView) convertView.findViewById(R.id.tv_player_area);
        viewHolder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        return viewHolder;
    }

    /**
     * Holds only the view references found in createViewHolder. Fields not assigned there remain
     * null.
     */
    class ViewHolder {
        TextView tvRank, tvName, tvArea, tvAge,tvScore;
        ImageView ivHead;
    }
}
