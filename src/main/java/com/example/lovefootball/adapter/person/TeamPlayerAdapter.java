/*
 * Multi-type list adapter for TeamPlayer rows. Each row's view type picks one of two layouts, and
 * convert fills that layout's text views from the item.
 */
package com.example.lovefootball.adapter.person;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.person.TeamPlayer;

import java.util.List;

public class TeamPlayerAdapter extends BaseMultiItemQuickAdapter<TeamPlayer> {

    private int position;

    public TeamPlayerAdapter(List<TeamPlayer> data) {
        super(data);
        // The numbers 1 and 2 registered here are the same values convert switches on, so a new
        // row kind needs both a layout here and a case below.
        addItemType(1, R.layout.item_person_team_player_1);
        addItemType(2, R.layout.item_person_team_player_2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeamPlayer teamPlayer) {
        // The holder's view type decides which view ids exist in it, so each case looks up only
        // views from its own layout; any other type leaves the row unbound.
        int viewType=baseViewHolder.getItemViewType();
        switch (viewType){
            case 1:
                TextView title=(TextView)baseViewHolder.getView(R.id.tv_person_team_title);
                title.setText(teamPlayer.getTitle());
                break;
            case 2:
                TextView name=(TextView)baseViewHolder.getView(R.id.tv_person_player_name);
                name.setText(teamPlayer.getName());
                TextView count=(TextView)baseViewHolder.getView(R.id.tv_person_team_count);
                count.setText(teamPlayer.getCount());
                break;
                default:
        }
    }
}
