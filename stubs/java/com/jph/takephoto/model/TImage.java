/*
 * Stand-in for com.jph.takephoto.model.TImage (the TakePhoto library), which no registry here
 * serves: the model only, the picture that TakePictureActivity returns under "extra_image".
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
