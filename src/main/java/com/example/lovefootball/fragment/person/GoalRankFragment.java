/*
 * Inflates the goal-rank layout, binds its ListView and attaches a GoalRankAdapter that draws rows
 * from item_person_goal_rank.
 */
package com.example.lovefootball.fragment.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.person.GoalRankAdapter;

/**
 * 射手榜
 */
public class GoalRankFragment extends BaseFragment {
    @BindView(R.id.lv_goal_rank)
    ListView lvGoalRank;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_person_goal_rank,container,false);
        // Fills the @BindView fields from this view; lvGoalRank stays null until then.
        ButterKnife.bind(this,view);
        // No request exists for this list, so the adapter starts without data and shows no rows.
        lvGoalRank.setAdapter(new GoalRankAdapter(getActivity(),R.layout.item_person_goal_rank));
        // Returned as the fragment's view, with the adapter already attached before the list is
        // shown.
        return view;
    }
}
