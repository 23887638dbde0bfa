// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: the picker's
// options. Android's own picker, which the stand-in opens, has none of them, so they are not kept.
package com.luck.picture.lib.model;

public class FunctionConfig {
    public void setType(int type) {
    }

    public void setCompress(boolean compress) {
    }

    public void setSelectMode(int selectMode) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setPreviewVideo(boolean previewVideo) {
    }

    public void setCheckNumMode(boolean checkNumMode) {
    }

    public void setCompressFlag(int compressFlag) {
    }
}
