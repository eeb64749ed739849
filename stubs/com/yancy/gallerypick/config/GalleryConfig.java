// Stand-in for the GalleryPick library's configuration, written from how the app builds it: this
// app's build can't have the real library. Of the settings, the picker uses the callback, the
// multi-select flag and the file path (as the name of the folder in the app's cache dir where
// picked images are copied). Cropping and the camera tile are not offered: a picked image is
// returned as it is.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

public final class GalleryConfig {

    private final IHandlerCallBack iHandlerCallBack;
    private final boolean multiSelect;
    private final String filePath;

    private GalleryConfig(Builder builder) {
        iHandlerCallBack = builder.iHandlerCallBack;
        multiSelect = builder.multiSelect;
        filePath = builder.filePath;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {

        private IHandlerCallBack iHandlerCallBack;
        private boolean multiSelect;
        private String filePath;

        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
