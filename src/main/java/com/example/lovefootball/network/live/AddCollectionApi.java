/*
 * Builds a GET request that saves a video to the user's collection. The constructor keeps the
 * token, type and video id, and getQueryString joins them behind the fixed addEnshrine endpoint.
 * parse turns the reply into a plain JsonResponse.
 */
package com.example.lovefootball.network.live;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class AddCollectionApi extends HttpGet<JsonResponse> {

    private String token;
    private String type;
    private String id;

    public AddCollectionApi(String token, String type, String id) {
        this.token = token;
        this.type = type;
        this.id = id;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/video/addEnshrine";
    }

    @Override
    public String getQueryString() {
        // The id field is sent under the key videoId. For example, id "7", type "1" and token
        // "abc" give "videoId=7&type=1&token=abc". A null field is joined as the text "null".
        return "videoId=" + id
                + "&type=" + type
                + "&token=" + token;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.ADD_COLLECTION;
    }


}
