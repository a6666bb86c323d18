/*
 * Posts a new team as a form body and parses the reply into a CreateTeamResponse. The constructor
 * stores seventeen String values, including six home and away kit fields, province, city,
 * businessImg and the token. getBody copies each value under a key equal to its field name.
 * getQueryString supplies nothing, so the token travels in the body.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.CreateTeamResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class CreateTeamApi  extends HttpPost<CreateTeamResponse> {
    private String icon;
    private String family;
    private String name;
    private String shortName;
    private String        phone;
    private String      introduce;
    private String      homeJacket;
    private String        homePants;
    private String           homeSocks;
    private String         awayJacket;
    private String          awayPants;
    private String          awaySocks;
    private String          isAdult;
    private String       province;
    private String       city;
    private String token;
    private String businessImg;


    /**
     * Parameters, fields and body keys all follow one order, from icon through businessImg.
     * Keeping them aligned is the main guard against a misplaced argument, since every parameter
     * is a String and the compiler cannot catch a swap.
     */
    public CreateTeamApi(String icon, String family, String name, String shortName, String phone, String introduce, String homeJacket, String homePants, String homeSocks, String awayJacket, String awayPants, String awaySocks, String isAdult, String province, String city, String token, String businessImg) {
        this.icon = icon;
        this.family = family;
        this.name = name;
        this.shortName = shortName;
        this.phone = phone;
        this.introduce = introduce;
        this.homeJacket = homeJacket;
        this.homePants = homePants;
        this.homeSocks = homeSocks;
        this.awayJacket = awayJacket;
        this.awayPants = awayPants;
        this.awaySocks = awaySocks;
        this.isAdult = isAdult;
        this.province = province;
        this.city = city;
        this.token = token;
        this.businessImg = businessImg;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/add";
    }

    @Override
    public String getQueryString() {

        // Returns a null query string because all seventeen values, token included, go through
        // getBody instead.
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // A new field has to be both stored by the constructor and appended here. The compiler
        // checks neither step, so missing one silently drops the value from the request.
        return ParamBuilder.newInstance().append("icon",icon)
                .append("family",family)
                .append("name",name)
                .append("shortName",shortName)
                .append("phone",phone)
                .append("introduce",introduce)
                .append("homeJacket",homeJacket)
                .append("homePants",homePants)
                .append("homeSocks",homeSocks)
                .append("awayJacket",awayJacket)
                .append("awayPants",awayPants)
                .append("awaySocks",awaySocks)
                .append("isAdult",isAdult)
                .append("province",province)
                .append("city",city)
                .append("token",token)
                .append("businessImg",businessImg)
                .build();
    }

    @Override
    protected CreateTeamResponse parse(String responseBody) {
        return GsonUtils.parse(CreateTeamResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.CREATE_TEAM;
    }
}
