/*
 * STAND-IN: com.facebook.share.model.ShareLinkContent of the Facebook Android SDK: the link to share.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK class, not Parcelable and without a ShareContent base.
 */
public class ShareLinkContent {
    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    @Override
    public String toString() {
        return String.valueOf(contentUrl);
    }

    public static class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
