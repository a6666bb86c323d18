/*
 * Shows one introduction text: newInstance puts it in the arguments, onCreate reads it back, and
 * onCreateView sets it on the bound TextView.
 */
package com.example.lovefootball.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthFragment;

/**
 * 比赛界面--->简介
 */

public class MatchBriefFragment extends AuthFragment {
    @BindView(R.id.tv_match_brief)
    TextView tvBrief;

    private static final String ARG_PARAM1 = "introduction";

    private String introduction;

    /**
     * The framework recreates fragments through this constructor and keeps their arguments, which
     * is why the text travels in the arguments rather than as a constructor parameter.
     */
    public MatchBriefFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the text stays null and the view shows nothing.
        if (getArguments() != null) {
            introduction = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_brief, container, false);
        // Binding must come before tvBrief is used; until then it is null.
        ButterKnife.bind(this, view);
        tvBrief.setText(introduction);
        return view;
    }

    public static MatchBriefFragment newInstance(String param1) {
        MatchBriefFragment fragment = new MatchBriefFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
