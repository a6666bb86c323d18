/*
 * Wraps one DataBean holding a user's full profile: names, body details, place names with their
 * ids, team, two introduction texts, identity-document strings, a scanCount and two role flags.
 * Because DataBean implements Serializable and each of its fields is a String or an int, the whole
 * object can be put into an Intent or Bundle and passed between screens.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;

import java.io.Serializable;

public class PersonDetailResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * With no serialVersionUID declared, the id is computed from the class shape, so adding or
     * removing a field makes copies serialized before the change unreadable.
     */
    public static class DataBean implements Serializable {

        private String icon;
        private String name;
        private String nickName;
        private String sex;
        private String age;
        private String birthday;
        private String height;
        private String weight;
        private String no;
        private String position;
        private String province;
        /**
         * Each place has a name and a separate id string; replacing one without the other leaves
         * the pair out of step.
         */
        private String provinceId;
        private String city;
        private String cityId;
        private String county;
        private String countyId;
        private String teamName;
        private String teamIcon;
        /**
         * introduce and introduction are two separate fields with their own getters, so a screen
         * reading one does not see text stored in the other.
         */
        private String introduce;
        private String introduction;
        private String idCard;
        private String imgIdcard;
        private String imgIdcard2;
        private String idPhoto;
        private String scanCount;
        /**
         * isRecorder is a String while isReferee is an int, so the two flags are tested
         * differently: isReferee against a number, with 0 when unfilled, and isRecorder as text
         * that may be null.
         */
        private String isRecorder;
        private int isReferee;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getNo() {
            return no;
        }

        public String getPosition() {
            return position;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCounty() {
            return county;
        }

        public String getCountyId() {
            return countyId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamIcon() {
            return teamIcon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getImgIdcard() {
            return imgIdcard;
        }

        public String getImgIdcard2() {
            return imgIdcard2;
        }

        public String getIdPhoto() {
            return idPhoto;
        }

        public String getScanCount() {
            return scanCount;
        }

        public String getIsRecorder() {
            return isRecorder;
        }

        public int getIsReferee() {
            return isReferee;
        }
    }
}
