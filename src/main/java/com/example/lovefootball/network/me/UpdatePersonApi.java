package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpPost;
import com.example.base.base.response.JsonResponse;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class UpdatePersonApi extends HttpPost<JsonResponse> {

    private String token;
    private String nickName;
    private String sex;
    private String name;
    private String icon;
    private String city;
    private String province;
    private String county;
    private String birthday;
    private String idcard;
    private String imgIdcard;
    private String imgIdcard2;
    private String idPhoto;
    private String introduce;

    /**
     * All fourteen parameters are Strings, so the compiler can't catch swapped arguments. Callers
     * must follow this exact order, with the token last.
     */
    public UpdatePersonApi(String nickName,
                           String sex,
                           String name,
                           String icon,
                           String city,
                           String province,
                           String county,
                           String birthday,
                           String idcard,
                           String imgIdcard,
                           String imgIdcard2,
                           String idPhoto,
                           String introduce,
                           String token) {
        this.nickName = nickName;
        this.sex = sex;
        this.name = name;
        this.icon = icon;
        this.city = city;
        this.province = province;
        this.county = county;
        this.birthday = birthday;
        this.idcard = idcard;
        this.imgIdcard = imgIdcard;
        this.imgIdcard2 = imgIdcard2;
        this.idPhoto = idPhoto;
        this.introduce = introduce;
        this.token = token;
    }



    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/updateAppuser";
    }

    @Override
    public String getQueryString() {
        // Returns null because every profile field is sent in the body.
        return null;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.UPDATE_PERSON;
    }

    /**
     * Builds the POST body from every stored field, one entry per field under its own field name.
     */
    @Override
    public Map<String, String> getBody() {
        // All fourteen fields are appended on each call, and null or unchanged values are not
        // skipped, so the server receives exactly what the constructor was given. The keys here
        // run in the reverse of the constructor order, and token is both the first key and the
        // last argument.
        return ParamBuilder.newInstance()
                .append("token", token)
                .append("introduce", introduce)
                .append("idPhoto", idPhoto)
                .append("imgIdcard2", imgIdcard2)
                .append("imgIdcard", imgIdcard)
                .append("idcard", idcard)
                .append("birthday", birthday)
                .append("county", county)
                .append("province", province)
                .append("city", city)
                .append("icon", icon)
                .append("name", name)
                .append("sex", sex)
                .append("nickName", nickName)
                .build();
    }
}
