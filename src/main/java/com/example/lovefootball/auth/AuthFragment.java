/*
 * Fragment base that applies the saved white or black skin on create and keeps the host activity
 * registered with the skin manager until destroy.
 */
package com.example.lovefootball.auth;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.base.base.fragment.BaseFragment;
import com.example.lovefootball.util.AuthHelper;
import com.zhy.changeskin.SkinManager;

public class AuthFragment extends BaseFragment {
    AuthHelper helper;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built in onAttach because it needs a context. onAttach runs before onCreate, so helper
        // is already set when onCreate reads the state.
        helper =new AuthHelper(context);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().register(getActivity());
        int state = helper.getState();
        if (state == 1) {
            SkinManager.getInstance().changeSkin("white");
        } else if (state == 2) {
            SkinManager.getInstance().changeSkin("black");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(getActivity());
    }
}
