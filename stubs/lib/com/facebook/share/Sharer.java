/*
 * STAND-IN: com.facebook.share.Sharer of the Facebook Android SDK.
 */
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
