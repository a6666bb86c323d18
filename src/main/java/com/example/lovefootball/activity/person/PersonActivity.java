/*
 * Shows the personal-center screen and routes the user to profile-related screens. onCreate binds
 * the views and, if a user is logged in, requests the profile detail; onResume calls refreshViews() to
 * apply the icon theme for getState() and to show or hide the views that depend on login. Row
 * clicks either open a screen directly or go through login(), which shows a toast instead when
 * nobody is logged in. Server replies arrive in onResponse keyed by identify: 1034 fills the
 * avatar, the name and the score-book entry, and 1016 shows a newly uploaded avatar.
 * onActivityResult ties the flows together: request 1 (login) fetches the detail again, and
 * request 3 (picture picker) uploads the chosen image, whose reply comes back as 1016.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.activity.game.MacthListActivity;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.auth.LoginActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.auth.SignoutApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;

/**
 * 我的
 */

public class PersonActivity extends AuthActivity {
    /**
     * ButterKnife.bind in onCreate fills all annotated fields, so they stay null before that call
     * and each id must exist in activity_home_person.
     */
    @BindView(R.id.iv_person_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * This is the score-book entry. onResponse shows it only for recorders, and a click on it
     * opens MacthListActivity.
     */
    @BindView(R.id.tv_score_edit)
    TextView tvScore;
    @BindView(R.id.tv_person_message)
    TextView tvMessage;
    @BindView(R.id.tv_person_detail)
    TextView tvDetail;
    @BindView(R.id.tv_person_team)
    TextView tvTeam;
    @BindView(R.id.tv_person_game)
    TextView tvGame;
    @BindView(R.id.tv_person_appoint_game)
    TextView tvAppointGame;
    @BindView(R.id.tv_person_collection)
    TextView tvCollection;
    @BindView(R.id.tv_about_me)
    TextView tvAbout;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.ll_title_position)
    LinearLayout llTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_person);
        // Binding has to follow setContentView, because the ids are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        // The detail is requested only here and after a successful login result, not on every
        // resume, so the avatar and name are loaded once per screen instance.
        getDetail();
    }

    /**
     * Runs from onResume, so the theme and the login-dependent views are applied again each time
     * the screen comes back, for example after returning from LoginActivity.
     */
    private void refreshViews() {
        // View.setElevation exists only from Lollipop on; older devices keep the layout's default
        // title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llTitle.setElevation(0);
        }
        tvTitle.setText("个人中心");

        // State 2 selects the "_q" icon set and the title background image, and state 1 selects
        // the plain set and the white title drawable. Any other value leaves the layout's own
        // icons and background untouched.
        int state = getState();
        if (state == 2) {
            tvMessage.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_message_q), null, null, null);
            tvDetail.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_detail_q), null, null, null);
            tvTeam.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_team_q), null, null, null);
            tvGame.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_team_q), null, null, null);
            tvAppointGame.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_game_q), null, null, null);
            tvCollection.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_collect_q), null, null, null);
            tvAbout.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_venue_q), null, null, null);
            tvScore.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_score_young), null, null, null);
            rlBg.setBackgroundResource(R.mipmap.ic_me_title_bg);
        } else if (state == 1) {
            tvMessage.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_message), null, null, null);
            tvDetail.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_detail), null, null, null);
            tvTeam.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_team), null, null, null);
            tvGame.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_team), null, null, null);
            tvCollection.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_collect), null, null, null);
            tvAppointGame.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_game), null, null, null);
            tvAbout.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_venue), null, null, null);
            tvScore.setCompoundDrawables(loadDrawable(R.mipmap.ic_me_score_adult), null, null, null);
            rlBg.setBackgroundResource(R.drawable.ic_home_title_white);
        }

        // When logged in, the go-login prompt is hidden and the name and exit entries are shown;
        // when logged out, the reverse.
        if (isLogin()) {
            tvGoLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvGoLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvExit.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a drawable resource and gives it bounds equal to its minimum size, so a 48x48 icon
     * gets (0, 0, 48, 48). setCompoundDrawables draws with whatever bounds the drawable already
     * has.
     */
    private Drawable loadDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }

    /**
     * Team, about, score book and the back button open without a login check. Message, detail,
     * collection, game and appointed-game go through login(). The avatar does its own check
     * because it needs startActivityForResult.
     */
    @OnClick({R.id.tv_go_login, R.id.tv_person_message, R.id.tv_person_detail, R.id.tv_person_team, R.id.tv_person_game, R.id.iv_person_head, R.id.tv_person_appoint_game, R.id.tv_person_collection, R.id.tv_about_me, R.id.tv_exit, R.id.ll_title_left, R.id.tv_score_edit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_go_login:
                intent = new Intent(PersonActivity.this, LoginActivity.class);
                // Request code 1 makes onActivityResult fetch the detail again once login returns
                // RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_person_message:
                login(MessageActivity.class);
                break;
            case R.id.tv_person_detail:
                login(PersonalInfoActivity.class);
                break;
            case R.id.tv_person_collection:
                login(CollectionActivity.class);
                break;
            case R.id.tv_person_team:
                intent = new Intent(PersonActivity.this, MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_person_game:
                login(PersongameActivity.class);
                break;
            case R.id.tv_person_appoint_game:
                login(GameActivity.class);
                break;
            case R.id.tv_about_me:
                intent = new Intent(PersonActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                // The token is read and the sign-out request is queued before signOut() runs
                // locally, and the screen then closes itself.
                SignoutApi signoutApi = new SignoutApi(getAuthData().getToken());
                executeTask(signoutApi);
                signOut();
//                删除极光别名
                JPushInterface.deleteAlias(this, 2);
                finish();
                break;
            case R.id.tv_score_edit:
                intent = new Intent(this,MacthListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_person_head:
                if (isLogin()) {
                    intent = new Intent(this, TakePictureActivity.class);
                    // Request code 3 is the one onActivityResult treats as a picked avatar to
                    // upload.
                    startActivityForResult(intent, 3);
                } else {
                    showToast("请先登陆！");
                }

                break;
        }
    }

    /**
     * Opens activityClass only for a logged-in user; otherwise it shows a toast and does nothing
     * else.
     */
    private void login(Class<?> activityClass) {
        if (!isLogin()) {
            showToast("请先登陆");
            return;
        }
        Intent intent = new Intent(PersonActivity.this, activityClass);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshViews();
    }

    /**
     * When logged out, no request is sent and no progress indicator is shown, so the views keep
     * their layout defaults. When a request is sent, the progress shown here is hidden in
     * onResponse.
     */
    private void getDetail() {
        if (isLogin()) {
            String token = getAuthData().getToken();
            PersonDetailApi api = new PersonDetailApi(token);
            executeTask(api);
            showProgress();
        }
    }

    @Override
    public void onResponse(int identify, Object o) {
        super.onResponse(identify, o);
        hideProgress();
        if (ApiCode.PERSON_DETAIL == identify) {
            PersonDetailResponse response = (PersonDetailResponse) o;
            // Only code 1 counts as success; any other code leaves the avatar, name and score
            // entry as they were.
            if (response.getCode() == 1) {
                String pic = response.getData().getIcon();
                String name = response.getData().getName();
                // The returned icon path is appended to the fixed image-host prefix. The error
                // placeholder follows the theme: white for state 1, black for state 2. For any
                // other state no image is loaded.
                if (getState() == 1) {
                    Glide.with(this).load("http://img-host.example:5001" + pic).transform(new CircleTransformation(this)).error(R.mipmap.ic_me_head_white).into(ivHead);
                } else if (getState() == 2) {
                    Glide.with(this).load("http://img-host.example:5001" + pic).transform(new CircleTransformation(this)).error(R.mipmap.ic_me_head_black).into(ivHead);
                }
                tvName.setText(name);
                // "1".equals works even when the field is null, and only the exact string "1"
                // shows the score book; null, "0" or any other value hides it.
                String isRecorder = response.getData().getIsRecorder(); //1代表是记录员
                if ("1".equals(isRecorder)) {     //如果是记录员，显示记分本
                    tvScore.setVisibility(View.VISIBLE);
                } else {
                    tvScore.setVisibility(View.GONE);
                }
            }
        } else if (ApiCode.IMAG_UPLOAD == identify) {
            // Reply to the upload started in updateImage. On success the new path is displayed
            // with the same theme-dependent placeholder as the profile avatar.
            UploadImagResponse imagResponse = (UploadImagResponse) o;
            if (imagResponse.getCode() == 1) {
                String imgPath = imagResponse.getImgPath();
                if (getState() == 1) {
                    Glide.with(this).load("http://img-host.example:5001" + imgPath).transform(new CircleTransformation(this)).error(R.mipmap.ic_me_head_white).into(ivHead);
                } else if (getState() == 2) {
                    Glide.with(this).load("http://img-host.example:5001" + imgPath).transform(new CircleTransformation(this)).error(R.mipmap.ic_me_head_black).into(ivHead);
                }
                updateIcon(imgPath);
            }
        } else if (ApiCode.UPDATE_PERSON == identify) {
            // Reply to updateIcon. On success it shows a fixed toast; otherwise it shows the
            // server's message text.
            JsonResponse response = (JsonResponse) o;
            if (response.getCode() == 1) {

                showToast("修改成功");
            } else {
                showToast(response.getMsg());
            }
        }
    }

    private void updateIcon(String imgPath) {
        executeTask(new UpdatePersonApi("", "", "", imgPath, "", "", "", "", "", "", "", "", "", getAuthData().getToken()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The picker returns a TImage under "extra_image". Only its compressed path is used,
            // and a null image or an empty path skips the upload.
            TImage image = (TImage) data.getSerializableExtra("extra_image");
            if (image != null) {
                String imagPath = image.getCompressPath();
                if (!TextUtils.isNull(imagPath)) {
                    File imageFile = new File(imagPath);
                    updateImage(imageFile);
                    Log.d("aaaaaaaaa", "aaaaaaa");
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A successful login reloads the detail, and the onResume that follows calls refreshViews(),
            // which switches the views to the logged-in layout.
            getDetail();
        }
    }

    private void updateImage(File imageFile) {
        // Sends the file and shows progress; the 1016 reply hides it and shows the new avatar.
        UploadImagApi uploadImagApi = new UploadImagApi(imageFile);
        executeTask(uploadImagApi);
        showProgress();
    }
}
