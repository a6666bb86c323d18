/*
 * Binds each message detail into a row, setting the creation time and the message text into the
 * two text views of the message layout.
 */
package com.example.lovefootball.adapter.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.person.MessageDetail;

/**
 * 个人中心-我的消息-消息详情
 */
public class MessageDetailAdapter extends BaseQuickAdapter<MessageDetail> {


    /**
     * Starts with a null list; rows come from data set later.
     */
    public MessageDetailAdapter() {
        super(R.layout.item_person_message, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageDetail message) {
        baseViewHolder.setText(R.id.tv_message_content, message.getCreatime())
                .setText(R.id.tv_message_name, message.getMsg());
    }
}
