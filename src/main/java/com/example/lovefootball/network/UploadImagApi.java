/*
 * Uploads one image file: the File given to the constructor becomes the only entry of the file
 * map. The reply body is parsed into UploadImagResponse, and ApiCode.IMAG_UPLOAD tags the call.
 */
package com.example.lovefootball.network;

import com.example.base.base.network.HttpUpload;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.UploadImagResponse;
import com.example.lovefootball.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadImagApi extends HttpUpload<UploadImagResponse> {

    private File file;

    public UploadImagApi(File file) {
        this.file = file;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/uploadImage";
    }

    @Override
    public String getQueryString() {
        // No query string; the file part carries the request's content.
        return null;
    }

    @Override
    public Map<String, File> getFiles() {
        // A new map is built on each call, holding one part under the field name file.
        Map<String, File> files = new HashMap<>();
        files.put("file", file);
        return files;
    }

    @Override
    protected UploadImagResponse parse(String responseBody) {
        return GsonUtils.parse(UploadImagResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.IMAG_UPLOAD;
    }
}
