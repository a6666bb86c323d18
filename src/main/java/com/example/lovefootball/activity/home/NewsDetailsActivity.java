/*
 * Shows one news item in a WebView and lets the user share a download link through the Umeng share
 * panel. init builds the page address from the "id" intent extra, configures the WebView and loads
 * the page. The progress shown in onCreate is hidden once myWebViewClient reports that the page
 * finished. The title-bar share button checks both storage permissions and requests them with code
 * 1 when either is missing; share runs either right away or from onRequestPermissionsResult once
 * both are granted. The lifecycle methods forward to the WebView, and onDestroy also tears it down
 * and releases the share API.
 */
package com.example.lovefootball.activity.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.activity.live.LiveNowActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 新闻详情页
 */
public class NewsDetailsActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvShare;
    @BindView(R.id.ll_title_position)
    LinearLayout llTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Container for full-screen video content; onDestroy empties it before the WebView is torn
     * down.
     */
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private LiveNowActivity.myWebChromeClient xwebchromeclient;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_news_detail);
        ButterKnife.bind(this);
        showProgress();
        init();
    }

    private void init() {
        tvShare.setBackgroundResource(R.mipmap.ic_home_share);
        tvTitle.setText("新闻详情");
        // The id arrives as a string extra and is appended unchanged as the newsId query
        // parameter; if the extra is absent, string concatenation writes "null" into the URL.
        String id = getIntent().getStringExtra("id");

        String newUrl = "http://football.example:5001/football/static/details.html?newsId="+id;
        Log.d("url====",newUrl);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setBlockNetworkImage(false);// 解决图片不显示
        mWebSettings.setBlockNetworkLoads(false);
        // 支持js，否则功能受制
        mWebSettings.setJavaScriptEnabled(true);
        // 支持通过js打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式：优先使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //开启应用缓存
        mWebSettings.setAppCacheEnabled(true);
        // 设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(false); //将图片调整到适合WebView大小
        mWebSettings.setLoadWithOverviewMode(false); // 缩放到屏幕的大小
        mWebSettings.setDomStorageEnabled(true);  // DOM Storage
        // 缩放操作
        mWebSettings.setBuiltInZoomControls(false); // 设置内置的缩放控件
        mWebSettings.setSupportZoom(true); // 支持缩放
        mWebSettings.setAllowFileAccess(false); // 不允许文件访问
        // The file-URL access setters exist only from API 16, so older devices skip them; general
        // file access is already switched off on the line above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        mWebSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        // 设置用户代理
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString()+";native-android");
        String appCachePath = getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(appCachePath);
        webView.setWebChromeClient(xwebchromeclient);
        webView.setWebViewClient(new myWebViewClient());
        //加载需要显示的网页
        webView.loadUrl(newUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers restarts JavaScript timers for all WebViews in the process, while
        // webView.onResume resumes only this one.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 当前页面隐藏或锁屏状态时调用
        webView.onPause(); // 暂停网页中正在播放的视频
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order matters: the page is swapped for a blank one and loading is stopped before the
        // clients are detached and the WebView is destroyed. The field is then nulled so the
        // destroyed view is not reused.
        video_fullView.removeAllViews();
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        // Releases what the share API holds for this activity.
        UMShareAPI.get(this).release();
    }
    /**
     * Loads each requested URL in this same WebView and ends the loading indicator when a page
     * finishes.
     */
    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress shown in onCreate; this is the only place in this activity that
            // hides it.
            NewsDetailsActivity.this.hideProgress();
        }
    }

    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
    public void onHideCustomView() {
    }
    }


    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Sharing needs both read and write storage access; if either is missing, both are
                // requested under code 1, which onRequestPermissionsResult checks.
                boolean readGranted=ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean writeGranted= ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
                if(readGranted&&writeGranted){
                    share();
                }else{
                    // Runtime permission requests exist only from Android 6.0 (M); below that, a
                    // missing permission makes the tap do nothing.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                        String[]mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(this,mPermissionList,1);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Matches the code 1 request; share runs only when both results are granted, otherwise a
        // toast asks the user to grant access first.
        if (requestCode==1&&grantResults.length>=1){
            boolean writeGranted=grantResults[0]==PackageManager.PERMISSION_GRANTED;
            boolean readGranted=grantResults[1]==PackageManager.PERMISSION_GRANTED;
            if (writeGranted&&readGranted){
                share();
            }else{
                showToast("请先同意授权，再分享");
            }
        }
    }

    private void share() {
        // The shared item is a web link to an APK file, with a fixed title and description and the
        // app icon as thumbnail. It is offered on the four platforms in the display list, and the
        // outcome arrives in shareListener.
        UMWeb web = new UMWeb("http://football.example:5001/football/static/apk/football.apk");
        web.setTitle("来自冀爱足球的分享");
        web.setThumb(new UMImage(NewsDetailsActivity.this, R.mipmap.ic_app_2));
        web.setDescription("精彩足球，尽在此！");
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Reports the share outcome with a toast; onStart does nothing, and onError appends the
     * throwable's message to the failure text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailsActivity.this,"成功了",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailsActivity.this,"取消了",Toast.LENGTH_SHORT).show();
        }
    };
}
