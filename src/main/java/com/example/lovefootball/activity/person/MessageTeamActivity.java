/*
 * Lists the team applications visible to the signed-in user and lets them be accepted or refused.
 * init requests the list with the token under identifier 1029, fills the adapter, and passes the
 * admin flag to it. Tapping a row opens PersonDetailActivity for that applicant, and the tv_agree
 * and tv_refuse child views send MessageTeamYesApi with 1 or 2. A successful 1030 reply calls init
 * again, so the list is reloaded from the server.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.adapter.person.MessageTeamAdapter;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.MessageTeamResponse;
import com.example.lovefootball.network.me.MessageTeamApi;
import com.example.lovefootball.network.me.MessageTeamYesApi;

import java.util.List;

public class MessageTeamActivity extends AuthActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.rv_message_team)
    RecyclerView rvMessage;

    private MessageTeamAdapter mAdapter;
    /**
     * The last list received from 1029. Click handlers read the adapter's data rather than this
     * field.
     */
    private List<MessageTeamResponse.DataBean.ApplyListBean> applyList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_message_team);
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void initView() {
        tvTitle.setText("球队申请");

        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvMessage.setLayoutManager(manager);
        mAdapter = new MessageTeamAdapter();
        rvMessage.setAdapter(mAdapter);
        rvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position indexes the adapter's current data, which is the list last passed to
               // setNewData.
               String userId = mAdapter.getData().get(position).getAppuserId();
                Intent intent = new Intent(MessageTeamActivity.this,PersonDetailActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Agree sends 1 and refuse sends 2; a click on any other child view is ignored.
                String id = mAdapter.getData().get(position).getTeamApplyId();
                if(view.getId() == R.id.tv_agree){
                    agree(id,1);
                }else if(view.getId() == R.id.tv_refuse){
                    agree(id,2);
                }
            }
        });
    }

    private void init() {
       MessageTeamApi api = new MessageTeamApi(getAuthData().getToken());
        executeTask(api);
        // The progress is hidden in onResponse for every identifier.
        showProgress();
    }

    @OnClick({R.id.ll_title_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResponse(int identifier, Object responseBody) {
        super.onResponse(identifier, responseBody);
        hideProgress();
        if(ApiCode.MESSAGE_TEAM == identifier){
            MessageTeamResponse res = (MessageTeamResponse) responseBody;
            if(res.getCode() == 1){
                applyList = res.getData().getApplyList();
                mAdapter.setNewData(applyList);
                // The admin flag is taken from the same response as the list, so the two always
                // come from one load.
                mAdapter.setIsAdmin(res.getData().getIsAdmin());
            }
        }else if(ApiCode.TEAM_YES == identifier){
            JsonResponse res = (JsonResponse) responseBody;
            if(res.getCode() == 1){
                // After a successful accept or refuse, the list is fetched again. The handled
                // application reflects the server's new state rather than any local edit.
                init();
            }else{
                showToast(res.getMsg());
            }
        }
    }

    /**
     * isYes is sent as text, so 2 becomes "2". The progress shown here is cleared by the 1030
     * reply.
     */
    public void agree(String id,int isYes) {
        String token = getAuthData().getToken();
        MessageTeamYesApi api = new MessageTeamYesApi(id,""+isYes,token);
        executeTask(api);
        showProgress();
    }
}
