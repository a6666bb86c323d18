package com.example.lovefootball.model.api;

import com.example.base.base.response.JsonResponse;

public class UploadImagResponse extends JsonResponse {

    /** path of the stored image, relative to the image host */
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
