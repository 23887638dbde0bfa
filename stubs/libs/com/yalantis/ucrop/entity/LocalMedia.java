// Stand-in for PictureSelector's LocalMedia (com.yalantis.ucrop.entity), which no registry serves:
// a picked file's path.
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
