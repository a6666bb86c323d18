/*
 * Posts a player registration as a form body and parses the reply into a CreatePlayerResponse. Two
 * constructors fill the same nineteen fields. The long one sets all of them, while the short one
 * sets only height, weight, no, position and token and leaves the rest null. getBody appends all
 * nineteen keys whichever constructor ran, and getQueryString adds nothing, so the token goes in
 * the body.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.CreatePlayerResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class CreatePlayerApi extends HttpPost<CreatePlayerResponse> {
    private String  name;
    private String    sex;
    private String    height;
    private String    weight;
    private String    birthday;
    private String      idcard;
    private String    icon;
    private String    no;
    private String    position;
    private String        province;
    private String          city;
    private String      county;
    private String       isAdult;
    private String      isReferee;
    private String    imgIdcard;
    private String    imgIdcard2;
    private String      imgHome;
    private String    token;
    private String    introduction;


    /**
     * Parameter order differs from field order: introduction comes first, icon precedes idcard,
     * and isReferee precedes isAdult. Every parameter is a String, so a misordered call still
     * compiles and sends values under the wrong keys.
     */
    public CreatePlayerApi(String introduction, String name, String sex, String height, String weight, String birthday, String icon, String idcard,String no,String position, String province, String city, String county, String isReferee, String isAdult, String imgIdcard, String imgIdcard2, String imgHome,String token) {
        this.name = name;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
        this.icon = icon;
        this.idcard = idcard;
        this.no = no;
        this.position =position;
        this.province = province;
        this.city = city;
        this.county = county;
        this.isReferee = isReferee;
        this.isAdult = isAdult;
        this.imgIdcard = imgIdcard;
        this.imgIdcard2 = imgIdcard2;
        this.imgHome = imgHome;
        this.token = token;
        this.introduction = introduction;
    }
    /**
     * Only five fields are set here. The other fourteen stay null and are still handed to
     * ParamBuilder by getBody, so what the server receives for them depends on how ParamBuilder
     * treats null.
     */
    public CreatePlayerApi( String height, String weight, String no,String position,String token) {
        this.height = height;
        this.weight = weight;
        this.no = no;
        this.position =position;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/registerPlayer";
    }

    @Override
    public String getQueryString() {

        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The five fields that both constructors set are appended first, followed by the ones that
        // only the long constructor fills.
        return ParamBuilder.newInstance()
                .append("height", height)
                .append("weight",weight)
                .append("no", no)
                .append("position", position)
                .append("token", token)
                .append("introduction", introduction)
                .append("name", name)
                .append("sex", sex)
                .append("birthday", birthday)
                .append("icon", icon)
                .append("idcard", idcard)
                .append("province", province)
                .append("city", city)
                .append("county", county)
                .append("isReferee", isReferee)
                .append("isAdult", isAdult)
                .append("imgIdcard", imgIdcard)
                .append("imgIdcard2", imgIdcard2)
                .append("imgHome", imgHome)
                .build();
    }

    @Override
    protected CreatePlayerResponse parse(String responseBody) {
        return GsonUtils.parse(CreatePlayerResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.CREATE_PLAYER;
    }
}
