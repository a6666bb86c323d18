/*
 * Binds each Player row in an admin-choice list: name, head image from the server, an
 * add-or-change button and a role label drawn from the type code. Taps on that button reach the
 * list's item-child click listener, because it is registered with addOnClickListener.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.util.TextUtils;

public class AdminAdapter extends BaseQuickAdapter<Player> {
    public AdminAdapter() {
        super(R.layout.item_game_player_choice, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player admin) {

        baseViewHolder.setText(R.id.tv_player_name, admin.getName()).addOnClickListener(R.id.iv_player_add);
        ImageView ivAdd = baseViewHolder.getView(R.id.iv_player_add);
        // A row whose app user id is set gets the change icon, and an empty one gets the add icon.
        // Both branches set the icon, so a recycled view never keeps the other one.
        if (!TextUtils.isNull(admin.getAppuserId())) {
            ivAdd.setBackgroundResource(R.mipmap.ic_game_player_change);
        } else {
            ivAdd.setBackgroundResource(R.mipmap.ic_game_add_player);
        }

        ImageView ivHead = baseViewHolder.getView(R.id.iv_player_head);
        // The icon path is appended to the fixed server base, so a null path becomes the text null
        // in the URL. A failed load shows the default head.
        Glide.with(mContext).load("http://football.example:5001" + admin.getIcon())
                .error(R.mipmap.ic_game_head_default).into(ivHead);

        String type = admin.getType();
        TextView tvAttr =baseViewHolder.getView(R.id.tv_player_attr);
        // Types other than "1" and "2" clear the text, so a recycled view shows no old role.
        if("1".equals(type)){
            tvAttr.setText("职务：教练");
        }else if("2".equals(type)){
            tvAttr.setText("职务：领队");
        }else {
            tvAttr.setText("");
        }

    }
}
