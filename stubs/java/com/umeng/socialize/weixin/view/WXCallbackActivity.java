/*
 * Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (the Umeng social SDK), which no
 * registry here serves: the screen WeChat opens with its replies. No WeChat talks to this stand-in,
 * so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
