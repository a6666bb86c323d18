/*
 * Switches among four team sub-screens with a radio group. The four child fragments are created
 * once, with this fragment, and reused on every switch. Each checked button replaces the
 * container's content with the matching fragment through the child fragment manager. onCreateView
 * checks the notice button, so the notice screen is shown first.
 */
package com.example.lovefootball.fragment.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.R;

/**
 * 球队数据
 */
public class TeamDataFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_team_detail)
    RadioGroup rgTeam;
    /**
     * The array order must match the indexes 0 to 3 used in onCheckedChanged.
     */
    private Fragment[] fragments={
        new NoticeFragment(),//球队通告
        new RecordFragment(),//球队战绩
        new GoalRankFragment(),//射手榜
        new AssistRankFragment()//助攻榜
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_person_team_data,container,false);
        ButterKnife.bind(this,view);
        // The listener is set before the initial check, so that check already triggers a replace
        // and fills the container.
        rgTeam.setOnCheckedChangeListener(this);
        rgTeam.check(R.id.rb_team_notice);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment f=null;
        switch (checkedId){
            case R.id.rb_team_notice:
                f=fragments[0];
                break;
            case R.id.rb_team_record:
                f=fragments[1];
                break;
            case R.id.rb_team_goal_rank:
                f=fragments[2];
                break;
            case R.id.rb_team_assist_rank:
                f=fragments[3];
                break;
        }

        // An id outside the four cases leaves f null, and the container keeps its current
        // fragment.
        if(f!=null)
            getChildFragmentManager().beginTransaction().replace(R.id.fl_team_data_container,f).commit();
    }
}
