/*
 * Loads the page in a WebView with JavaScript on. The chrome client swaps the page out for the
 * video view the page asks to show full screen, and swaps it back when the page leaves full
 * screen.
 */
package com.example.lovefootball.activity.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;

/**
 * Plays the live stream at the "url" extra in a WebView; a page's full-screen video goes into
 * fl_live_full.
 */
public class LiveNowActivity extends AuthActivity {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.wv_live)
    WebView webView;
    @BindView(R.id.fl_live_full)
    FrameLayout flFull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_now);
        ButterKnife.bind(this);
        tvTitle.setText("直播");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new myWebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.ll_title_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any full-screen view before the WebView is destroyed.
        flFull.removeAllViews();
        webView.destroy();
    }

    public class myWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The page's video view fills the frame while the page itself is hidden.
            flFull.addView(view);
            flFull.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView by clearing the frame and showing the page again.
            flFull.removeAllViews();
            flFull.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
