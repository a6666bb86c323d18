/*
 * Edits either the nickname or the personal introduction, chosen by the "from" extra, and sends it
 * through UpdatePersonApi with the user's token. On a successful identifier 1035 reply it returns
 * the edited text to the caller as the "content" extra with RESULT_OK and closes.
 */
package com.example.lovefootball.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.network.me.UpdatePersonApi;

public class NickUpdateActivity extends AuthActivity {
	@BindView(R.id.tv_title_text)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	
	// 修改昵称
	@BindView(R.id.et_nick)
	EditText etNick;
	// 修改简介
	@BindView(R.id.et_brief)
	EditText etBrief;
	
	/**
	 * Kept from onCreate because both saving and the reply branch on it.
	 */
	private String from;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_nick_update);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		from = getIntent().getStringExtra("from");
		// Any value other than "1" shows the introduction editor, prefilled from the "brief"
		// extra.
		if ("1".equals(from)) {
			etNick.setVisibility(View.VISIBLE);
			etBrief.setVisibility(View.GONE);
			tvTitle.setText("我的昵称");
			String nick = getIntent().getStringExtra("nick");
			etNick.setText(nick);
		}else {
			etNick.setVisibility(View.GONE);
			etBrief.setVisibility(View.VISIBLE);
			tvTitle.setText("我的介绍");
			String brief = getIntent().getStringExtra("brief");
			etBrief.setText(brief);
		}
		tvTitleRight.setText("保存");
	}

	@OnClick({R.id.ll_title_left, R.id.ll_title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_title_left:
				finish();
				break;
			case R.id.ll_title_right:
				// Saving sends the nickname for "1" and the introduction for "2"; the other field
				// goes as an empty string.
				if ("1".equals(from)) {
					String nick = etNick.getText().toString();
					updateInfo("", nick);
				}else if ("2".equals(from)) {
					String brief = etBrief.getText().toString();
					updateInfo(brief, "");
				}
				break;
		}
	}
	
	/**
	 * Every other profile field is sent as an empty string alongside the token; no progress is
	 * shown, and the reply arrives in onResponse.
	 */
	private void updateInfo(String brief, String nick) {
		UpdatePersonApi api = new UpdatePersonApi(nick, "",
				"", "", "", "",
				"", "", "", "",
				"", "", brief,
				getAuthData().getToken());
		executeTask(api);
	}
	
	@Override
	public void onResponse(int identifier, Object responseBody) {
		super.onResponse(identifier, responseBody);
		if (ApiCode.UPDATE_PERSON == identifier) {
			JsonResponse res = (JsonResponse) responseBody;
			if (res.getCode() == 1) {
				// The text is read again from the field when the reply arrives, so the caller gets
				// what the field holds at that moment.
				String content = "";
				if ("1".equals(from)) {
					content = etNick.getText().toString();
				}else if ("2".equals(from)) {
					content = etBrief.getText().toString();
				}
				Intent intent = new Intent();
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			}else {
				showToast(res.getMsg());
			}
		}
	}
}
