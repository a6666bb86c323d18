/*
 * Binds appointed games into rows showing the two team names, game time and area. Both team images
 * come from the app launcher icon through CircleTransformation rather than from the item.
 */
package com.example.lovefootball.adapter.person;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.person.PersonAppointGame;
import com.example.lovefootball.util.CircleTransformation;

import java.util.List;

public class PersonAppointGameAdapter extends BaseQuickAdapter<PersonAppointGame> {
    /**
     * Takes the initial list directly, unlike the other adapters here, which start with a null
     * list.
     */
    public PersonAppointGameAdapter(List<PersonAppointGame> appointGameList) {
        super(R.layout.item_person_appoint_game,appointGameList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonAppointGame personAppointGame) {
        baseViewHolder.setText(R.id.tv_team_name_one,personAppointGame.getTeamOne())
                .setText(R.id.tv_team_name_two,personAppointGame.getTeamTwo())
                .setText(R.id.tv_game_time,personAppointGame.getTime())
                .setText(R.id.tv_game_area,personAppointGame.getArea());
        // The same bundled launcher icon is loaded for both teams, so every row shows identical
        // team images.
        Glide.with(mContext)
                .load(R.mipmap.app_launcher)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_team_one));
        Glide.with(mContext)
                .load(R.mipmap.app_launcher)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_team_two));
    }
}
