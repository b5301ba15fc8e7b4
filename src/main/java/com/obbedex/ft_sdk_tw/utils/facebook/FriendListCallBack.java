/*
 * Receives a Facebook friend list as a JSON string, or a failure notice.
 */
package com.obbedex.ft_sdk_tw.utils.facebook;

public interface FriendListCallBack {
    void onFriendList(String json);

    void onFriendListFailed();
}
