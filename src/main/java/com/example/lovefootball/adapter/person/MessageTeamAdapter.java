/*
 * Lists join requests for a team, each with the applicant's icon, name and apply time. Each
 * request's status picks between the agree and refuse buttons or a status label. isAdmin, set by
 * the hosting screen before binding, decides whether pending requests show the buttons at all.
 * Taps on the two buttons go through the base adapter's child click mechanism.
 */
package com.example.lovefootball.adapter.person;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.api.me.MessageTeamResponse;

/**
 * 消息-通知
 */
public class MessageTeamAdapter extends BaseQuickAdapter<MessageTeamResponse.DataBean.ApplyListBean> {
    private onclick mOnclick;
    /**
     * 1 shows the agree and refuse buttons on pending requests and 0 hides them; change it before
     * notifying the adapter so rows rebind with the new value.
     */
    private int isAdmin;//是否是管理员

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public MessageTeamAdapter() {
        super(R.layout.item_person_message_team, null);
    }


    public onclick getOnclick() {
        return mOnclick;
    }

    public void setOnclick(onclick onclick) {
        mOnclick = onclick;
    }

    /**
     * Callback for agree or refuse actions, carrying the row position, the tapped view and a type
     * value.
     */
    public interface onclick {
        void agree(int position, View view, int type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MessageTeamResponse.DataBean.ApplyListBean apply) {
        // 1 means agreed and 2 means refused; both hide the buttons and show a label. 0 means
        // pending and hides the label.
        int status = apply.getStatus();
        final TextView tvAgree = baseViewHolder.getView(R.id.tv_agree);
        final TextView tvRej = baseViewHolder.getView(R.id.tv_refuse);
        final TextView tvState = baseViewHolder.getView(R.id.tv_state);
        if (status == 1) {
            tvAgree.setVisibility(View.GONE);
            tvRej.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已同意");
        } else if (status == 2) {
            tvAgree.setVisibility(View.GONE);
            tvRej.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已拒绝");
        } else if (status == 0) {
            tvState.setVisibility(View.GONE);
            // A pending request with any isAdmin value other than 0 or 1 keeps the button
            // visibility left by a previous bind.
            if (isAdmin == 1) {
                tvAgree.setVisibility(View.VISIBLE);
                tvRej.setVisibility(View.VISIBLE);
            } else if (isAdmin == 0) {
                tvAgree.setVisibility(View.GONE);
                tvRej.setVisibility(View.GONE);
            }
        }

        // The game default image replaces an icon that fails to load.
        Glide.with(mContext)
                .load("http://media.example:5001" + apply.getIcon())
                .error(R.mipmap.ic_game_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv_image));

        Log.d("name", apply.getName() + apply.getIcon() + "---" + isAdmin);
        baseViewHolder.setText(R.id.tv_message_name, apply.getName())
                .setText(R.id.tv_message_content, apply.getApplyTime())
                .addOnClickListener(R.id.tv_agree)
                .addOnClickListener(R.id.tv_refuse);
    }

}
