/*
 * Auth-based screen that only shows the identity layout; status bar, theme and activity tracking
 * come from AuthActivity.
 */
package com.example.lovefootball.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.lovefootball.R;

public class IdentityActivity extends AuthActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_identity);
    }
}
