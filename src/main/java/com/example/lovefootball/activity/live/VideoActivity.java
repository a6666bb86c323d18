/*
 * Plays back a recorded match and lets a logged-in user collect or uncollect it. onCreate sets up
 * the video view with a hidden controller, then requests the item named by the "id" extra.
 * onResponse fills in the team names, the brief, the video path and the collection state. The play
 * overlay builds the stream address from a fixed server prefix plus the returned path. The
 * collection icon sends an add or a cancel request depending on the shared state field, which each
 * successful response updates. Rotation switches between full-screen landscape and a 220dp
 * portrait frame.
 */
package com.example.lovefootball.activity.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.response.JsonResponse;
import com.example.base.base.util.DensityUtils;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.LiveSingleResponse;
import com.example.lovefootball.network.live.AddCollectionApi;
import com.example.lovefootball.network.live.LiveSingleApi;
import com.example.lovefootball.network.me.CancelCollectionApi;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * 说明：直播回放界面
 */
public class VideoActivity extends AuthActivity {
    @BindView(R.id.vv_play)
    VideoView vvPlay;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.tv_game_brief)
    TextView tvGameBrief;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.rl_team_name)
    RelativeLayout rlTeamName;
    /**
     * Starts empty, so tapping play before the details arrive yields only the server prefix rather
     * than a "null" suffix.
     */
    private String videoPath = "";
    private String id;
    private String token;
    /**
     * Collection status from the server: "2" is shown as collected and "1" as not collected. It
     * stays null until the first details response arrives.
     */
    private String state;
    /**
     * Passed unchanged from the "type" extra into the add-collection request.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_live_playback);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The controller is attached to flVideo and then hidden, so playback runs without on-screen
     * controls and the ImageView overlay is the only start button.
     */
    private void initView() {
        //初始化Vitamio引擎
        Vitamio.isInitialized(this);
        //初始化控制器
        MediaController controller = new MediaController(this, true, flVideo);
        //设置控制器
        vvPlay.setMediaController(controller);
        //不显示控制器
        controller.setVisibility(View.GONE);
    }

    private void initData() {
        // The token is read once here and reused for the details, add and cancel requests.
        token = getAuthData().getToken();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        LiveSingleApi api = new LiveSingleApi(id, token);
        executeTask(api);
        // Progress is shown after the request is queued; onResponse hides it for every identifier.
        showProgress();
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        if (ApiCode.LIVE_SINGLE == identifier) {
            LiveSingleResponse videos = (LiveSingleResponse) responseBody;
            if (videos.getCode() == 1 && videos.getData().size() > 0) {
                // Only the first entry of the data list is used, and any further entries are
                // ignored. An empty list leaves the screen unfilled.
                LiveSingleResponse.DataBean video = videos.getData().get(0);
                tvLeftName.setText(video.getHomeT());
                tvRightName.setText(video.getAwayT());
                tvGameBrief.setText(video.getBeizhu());
                videoPath = video.getVideoUrl();
                state = video.getEnshrineStatus();
                // Logged-out users always get the plain icon, whatever state the server reports.
                if (isLogin()) {
                    if ("2".equals(state)) {
                        ivCollection.setBackgroundResource(R.mipmap.ic_live_collection_true);
                    } else {
                        ivCollection.setBackgroundResource(R.mipmap.ic_live_collection);
                    }
                } else {
                    ivCollection.setBackgroundResource(R.mipmap.ic_live_collection);
                }
            }

        } else if (ApiCode.ADD_COLLECTION == identifier) {
            JsonResponse data = (JsonResponse) responseBody;
            if (data.getCode() == 1) {
                showToast("收藏成功");
                ivCollection.setBackgroundResource(R.mipmap.ic_live_collection_true);
                state = "2";
            } else {
                showToast(data.getMsg());
            }

        } else if (ApiCode.CANCEL_COLLECTION == identifier) {
            JsonResponse data = (JsonResponse) responseBody;
            if (data.getCode() == 1) {
                showToast("取消收藏");
                ivCollection.setBackgroundResource(R.mipmap.ic_live_collection);
                state = "1";
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_collection, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                play();
                break;
            case R.id.tv_back:
                // Playback is stopped before finishing; onKeyDown does the same for the hardware
                // back key.
                vvPlay.stopPlayback();
                finish();
                break;
            case R.id.iv_collection:
                toggleCollection();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the request from state: "2" sends a cancel and "1" sends an add. Any other value,
     * including null before the details load, does nothing. Note the argument orders: the add
     * takes the token first, while the cancel takes the id first.
     */
    private void toggleCollection() {
        if (isLogin()) {
            if ("2".equals(state)) {
                CancelCollectionApi cancelCollectionApi = new CancelCollectionApi(id, token);
                executeTask(cancelCollectionApi);
            } else if ("1".equals(state)) {
                AddCollectionApi collectionApi = new AddCollectionApi(token, type, id);
                executeTask(collectionApi);
            }
        } else {
            showToast("请先登录！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so default back handling is skipped after playback
        // stops and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            vvPlay.stopPlayback();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hides the overlay, points the view at the prefix plus videoPath, and registers two
     * listeners. Playback starts only once preparation finishes. On completion the player is
     * stopped and the overlay is shown again, so a later tap runs play() again and rebuilds the
     * URI.
     */
    private void play() {
        ivPlay.setVisibility(View.GONE);
        //设置视频地址
        vvPlay.setVideoURI(Uri.parse("http://football.example:5001" + videoPath));

        //设置视频加载完成监听（加载完毕会自动播放）
        vvPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //开始
                vvPlay.start();
                //设置画面显示效果
                vvPlay.setVideoLayout(1, 0.0f);
            }
        });
        //播放完毕监听
        vvPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //停止
                vvPlay.stopPlayback();
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig, and acts
        // only on landscape or portrait. Landscape hides the team row and the brief, sets the
        // window full screen and stretches flVideo to fill its parent.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvGameBrief.setVisibility(View.GONE);
            rlTeamName.setVisibility(View.GONE);
            //设置全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // LinearLayout params are used, so they take effect only if flVideo sits in a
            // LinearLayout.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            flVideo.setLayoutParams(linearParams);
            // Re-applies the same layout mode used in onPrepared so the picture fits the enlarged
            // frame.
            vvPlay.setVideoLayout(1, 0.0f);
        } else if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            rlTeamName.setVisibility(View.VISIBLE);
            tvGameBrief.setVisibility(View.VISIBLE);
            //清除全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Portrait fixes the frame height at 220dp, converted to pixels by DensityUtils.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(220));
            flVideo.setLayoutParams(linearParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check, together with nulling the field afterwards, makes this teardown run at
        // most once. stopPlayback is called again in case back handling did not already stop the
        // player.
        if (vvPlay != null) {
            vvPlay.destroyDrawingCache();
            vvPlay.stopPlayback();
            vvPlay = null;
        }
    }
}
