/*
 * GET request to the getVeriCode endpoint for one phone number. The phone passed to the
 * constructor goes out as phone=<value>, the body is parsed into CodeResponse, and ApiCode.CODE
 * tags the call.
 */
package com.example.lovefootball.network;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.CodeResponse;
import com.example.lovefootball.util.GsonUtils;

public class CodeApi extends HttpGet<CodeResponse> {

	private String phone;

	public CodeApi(String phone) {
		this.phone = phone;
	}

	@Override
	public String getUrl() {
		return "http://api.example:5001/football/appc/getVeriCode";
	}

	@Override
	public String getQueryString() {
		return "phone=" + phone;
	}

	@Override
	protected CodeResponse parse(String responseBody) {
		return GsonUtils.parse(CodeResponse.class, responseBody);
	}

	@Override
	protected int identifier() {
		return ApiCode.CODE;
	}
}
