/*
 * Shows the signed-in user's avatar and nickname and sends each menu tap to its screen, or to
 * login when there is no token. The token is read from AuthHelper in initInfo, kept in a field,
 * and used both as the login check and for later requests. Requests go out through executeTask,
 * and onResponse handles each reply by its ApiCode. Returning with RESULT_OK from a request-code-1
 * screen reloads the profile. A request-code-3 return starts a chain: the image is uploaded, the
 * avatar is redrawn, then the new icon path is saved to the profile.
 */
package com.example.lovefootball.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.activity.TakePictureActivity;
import com.example.lovefootball.activity.home.SetActivity;
import com.example.lovefootball.activity.person.GameActivity;
import com.example.lovefootball.activity.person.MessageActivity;
import com.example.lovefootball.activity.person.MineTeamActivity;
import com.example.lovefootball.activity.person.PersongameActivity;
import com.example.lovefootball.activity.person.ResgiteAssocActivity;
import com.example.lovefootball.auth.AuthFragment;
import com.example.lovefootball.auth.LoginActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.network.UploadImagApi;
import com.example.lovefootball.network.me.PersonDetailApi;
import com.example.lovefootball.network.me.UpdatePersonApi;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;
import com.jph.takephoto.model.TImage;

import java.io.File;

public class MeFragment extends AuthFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.cv_head)
    CardView cvHead;

    /**
     * Cached login token; it is refreshed each time initInfo runs, and isLogin and updateIcon rely
     * on it.
     */
    private String token;
    /**
     * Latest profile data from a successful PERSON_DETAIL reply; it stays null until one arrives.
     */
    private PersonDetailResponse.DataBean info;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_me, container, false);

        // Binding must come before initInfo, which writes straight into tvNickName and ivHead.
        ButterKnife.bind(this, view);
        initView();
        initInfo();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //填入个人信息
    private void initInfo() {

        AuthHelper authHelper = new AuthHelper(getActivity());

        // The token is re-read here rather than kept from creation, so calling initInfo again
        // after a login picks up the new token.
        token = authHelper.getAuthInfo().getToken();
        if (!TextUtils.isNull(token)) {
            PersonDetailApi api = new PersonDetailApi(token);
            // The progress shown here is hidden in onResponse, whichever reply arrives first.
            executeTask(api);
            showProgress();
        } else {
            // Logged-out state: a login prompt as the name and the bundled default head image.
            tvNickName.setText("立即登录");
            Glide.with(getActivity()).load(R.mipmap.ic_me_defau_head).into(ivHead);
        }

    }


    private void initView() {

    }

    /**
     * Every target except the avatar row needs a token: without one it shows a toast and opens
     * login through toLogin.
     */
    @OnClick({R.id.tv_register, R.id.tv_my_team, R.id.iv_set, R.id.tv_my_game, R.id.tv_assoc, R.id.iv_message, R.id.tv_my_appoint, R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
                //设置页面
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), SetActivity.class);
                    // Request code 1 makes a RESULT_OK return rerun initInfo in onActivityResult,
                    // so profile changes show at once.
                    startActivityForResult(intent, 1);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;
            case R.id.iv_message:
                //信息页面
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;
            case R.id.rl_head:
                //修改头像信息
                if (TextUtils.isNull(token)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                } else {
                    //拍照上传头像
                    Intent intent = new Intent(getActivity(), TakePictureActivity.class);
                    // Request code 3 is the one onActivityResult reads an image from.
                    startActivityForResult(intent, 3);
                }

                break;
            case R.id.tv_assoc:
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), ResgiteAssocActivity.class);
                    // The same activity is also opened from tv_register with from "2"; only this
                    // extra tells the two paths apart.
                    intent.putExtra("from", "1");
                    startActivityForResult(intent, 1);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;
            case R.id.tv_my_team://我的球队
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), MineTeamActivity.class);

                    intent.putExtra("from", "2");
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;
            case R.id.tv_my_game://我的比赛
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), PersongameActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                    toLogin();
                }
                break;
            case R.id.tv_my_appoint://我的约单
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), GameActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;
            case R.id.tv_register://我要登记
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), ResgiteAssocActivity.class);
                    intent.putExtra("from", "2");
                    startActivityForResult(intent, 1);
                } else {
                    showToast("请先登录");
                    toLogin();
                }

                break;


        }

    }

    /**
     * Login returns through request code 1, so a successful login reloads the name and avatar.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type", "1");
        startActivityForResult(intent, 1);
    }

    /**
     * Logged in just means the cached token passes TextUtils.isNull; the token is not checked with
     * the server here.
     */
    private boolean isLogin() {
        if (!TextUtils.isNull(token)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        // Replies are told apart by identifier, and each body is cast to the response type of that
        // API.
        if (ApiCode.PERSON_DETAIL == identifier) {
            PersonDetailResponse res = (PersonDetailResponse) responseBody;
            // Only code 1 updates the view; any other code leaves the current name and avatar and
            // shows no message.
            if (res.getCode() == 1) {
                String icon = res.getData().getIcon();
                String name = res.getData().getNickName();
                // The relative icon path is appended to a fixed image base, drawn as a circle, and
                // replaced by the default head if loading fails.
                Glide.with(getActivity()).load("http://images.example:5001" + icon).transform(new BitmapTransformation[]{new CircleTransformation(getActivity())}).error(R.mipmap.ic_me_defau_head).into(ivHead);
                tvNickName.setText(name);
                info = res.getData();


            }

        } else if (ApiCode.IMAG_UPLOAD == identifier) {
            UploadImagResponse imag = (UploadImagResponse) responseBody;
            if (imag.getCode() == 1) {
                String iconPath = imag.getImgPath();
                Glide.with(getActivity()).load("http://images.example:5001" + iconPath).transform(new BitmapTransformation[]{new CircleTransformation(getActivity())}).error(R.mipmap.ic_me_defau_head).into(ivHead);

                // Only the icon is sent, with empty strings for birth, province, city and county,
                // so the UPDATE_PERSON reply ends the chain.
                updateIcon(iconPath, "", "", "", "");
            }
        } else if (ApiCode.UPDATE_PERSON == identifier) {
            // For UPDATE_PERSON the reply is a plain JsonResponse; on failure its message is shown
            // as is.
            JsonResponse res = (JsonResponse) responseBody;
            if (res.getCode() == 1) {
                showToast("修改成功");
            } else {
                showToast(res.getMsg());
            }

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                initInfo();
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {

                // The picked image arrives as a serialized TImage under "extra_image"; its
                // compressed path is the file that gets uploaded.
                TImage imag = (TImage) data.getSerializableExtra("extra_image");
                if (imag != null) {
                    String imagPath = imag.getCompressPath();
                    if (!TextUtils.isNull(imagPath)) {
                        File imageFile = new File(imagPath);
                        updateImage(imageFile);
                        Log.d("aaaaaaaaa", "aaaaaaa");
                    }
                }


            }
        }
    }


    /**
     * The upload reply comes back as IMAG_UPLOAD, which redraws the avatar and calls updateIcon.
     */
    private void updateImage(File imageFile) {

        UploadImagApi api = new UploadImagApi(imageFile);

        executeTask(api);
        showProgress();

    }

    /**
     * The arguments go to UpdatePersonApi in a different order from this signature: city, pro,
     * coun, then birth follow the icon path. The token comes last.
     */
    private void updateIcon(String iconPath, String birth, String pro, String city, String coun) {


        UpdatePersonApi api = new UpdatePersonApi("", "", "", iconPath, city, pro, coun, birth, "", "", "", "", "", token);

        executeTask(api);
    }


}
