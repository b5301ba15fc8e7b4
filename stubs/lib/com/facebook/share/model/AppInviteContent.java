/*
 * STAND-IN: com.facebook.share.model.AppInviteContent of the Facebook Android SDK: the app link and
 * the preview image of an invite.
 */
package com.facebook.share.model;

/**
 * Unlike the SDK's AppInviteContent, which is a Parcelable ShareModel, this is a plain object
 * without Parcel support.
 */
public class AppInviteContent {
    private final String applinkUrl;
    private final String previewImageUrl;

    private AppInviteContent(String applinkUrl, String previewImageUrl) {
        this.applinkUrl = applinkUrl;
        this.previewImageUrl = previewImageUrl;
    }

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Override
    public String toString() {
        return applinkUrl + " " + previewImageUrl;
    }

    public static class Builder {
        private String applinkUrl;
        private String previewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(applinkUrl, previewImageUrl);
        }
    }
}
