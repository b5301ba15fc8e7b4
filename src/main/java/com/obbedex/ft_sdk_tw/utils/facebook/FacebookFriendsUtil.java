/*
 * Fetches the signed-in user's Facebook friends and keeps only those the backend maps to a game
 * uid. setCallBack must run first, since it supplies the model's context and the listener that
 * receives every outcome. sendRequestToGetFriendList sends an asynchronous Graph request for
 * me/friends, stores each friend by Facebook id in friendsInfoMap, and passes the joined ids to
 * fbIdToUid. mCallBack then matches the returned fid and uid pairs against that map and reports
 * the matched friends as JSON, or a failure.
 */
package com.obbedex.ft_sdk_tw.utils.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.model.entity.BackResultBean;
import com.obbedex.ft_sdk_tw.model.entity.FBFriendInfo;
import com.obbedex.ft_sdk_tw.model.entity.FidToUidData;
import com.obbedex.ft_sdk_tw.model.impl.FacebookFriendModelImpl;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFriendsUtil {
    private static final String TAG = FacebookFriendsUtil.class.getSimpleName();
    private static FacebookFriendsUtil mFacebookFriendsUtil;
    private FacebookFriendModelImpl mFacebookFriendModelImpl;
    private Context mContext;
    private List<FBFriendInfo> usefulFriendsInfoList;
    private FriendListCallBack mFriendListCallBack;
    private Map<String, FBFriendInfo> friendsInfoMap;

    /**
     * Lazily creates the shared instance, checking the field again inside the class lock so that
     * threads racing past the first check do not each create one.
     */
    public static FacebookFriendsUtil getInstance(){
        if(mFacebookFriendsUtil == null){
            synchronized (FacebookFriendsUtil.class){
                if(mFacebookFriendsUtil == null){
                    mFacebookFriendsUtil = new FacebookFriendsUtil();
                }
            }
        }
        return mFacebookFriendsUtil;
    }

    public void setCallBack(Context context, FriendListCallBack friendlistCallback) {
        this.mContext = context;
        // A new model, bound to the given context, is built on every call.
        mFacebookFriendModelImpl = new FacebookFriendModelImpl(context);
        this.mFriendListCallBack = friendlistCallback;
    }

    public void sendRequestToGetFriendList(){
        // When Facebook is not logged in, the listener is told the list failed.
        if(!BJMGFSdk.getDefault().isFacebookLogin()){
            LogProxy.i(TAG,"facebook is not login!");
            mFriendListCallBack.onFriendListFailed();
        }else{
            Bundle params =new Bundle();
            // Only id, name and picture are requested; these are the fields parsed into
            // FBFriendInfo below.
            params.putString("fields", "id,name,picture");
            GraphRequest request = new GraphRequest(BJMGFSDKTools.getInstance().getFBAccessToken(),
                    "me/friends",
                    params,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            LogProxy.i(TAG,"friend-list-id : response = "+response.toString());
                            String friendInfoParam = "";
                            JSONObject responseJson = response.getJSONObject();
                            // A response with no JSON body or no data array leaves dataArr null.
                            // The loop then does not run, and the listener receives a failure.
                            org.json.JSONArray dataArr = responseJson == null ? null : responseJson.optJSONArray("data");
                            // The map is replaced on every response, so mCallBack matches uids
                            // against the most recent friend list.
                            friendsInfoMap = new HashMap<>();
                            try {
                                for (int i = 0; dataArr != null && i < dataArr.length(); i++) {
                                    String data = dataArr.get(i).toString();
                                    LogProxy.i(TAG,"friend data : "+data);
                                    if(!"".equals(data)){
                                        FBFriendInfo info = JSON.parseObject(data, FBFriendInfo.class);
                                        friendsInfoMap.put(info.getId(),info);
                                        friendInfoParam += info.getId()+",";
                                    }
                                }
                            } catch (JSONException e) {
                                LogProxy.i(TAG,e.getMessage());
                            }
                            if("".equals(friendInfoParam)){
                                LogProxy.i(TAG,"friendInfoParam is empty!");
                                mFriendListCallBack.onFriendListFailed();
                            }else{
                                // Drops the trailing comma, so 11,22, becomes 11,22 for the
                                // fbIdToUid request.
                                String ids = friendInfoParam.substring(0,friendInfoParam.length()-1);
                                LogProxy.i(TAG,"ids : "+ids);
                                mFacebookFriendModelImpl.fbIdToUid(ids, mCallBack);
                            }
                        }
                    });
            request.executeAsync();
        }
    }

    /**
     * Handles the fbIdToUid reply, whose obj field is a JSON array of entries that carry a fid and
     * a uid.
     */
    BaseResultCallbackListener<String> mCallBack = new BaseResultCallbackListener<String>() {
        @Override
        public void onSuccess(String response, int requestSessionEvent, String requestApiName) {
            LogProxy.i(TAG,"onSuccess : response = "+response);
            // A fresh list for each reply means friends from an earlier request are not carried
            // over.
            usefulFriendsInfoList = new ArrayList<>();
            BackResultBean backResultBean = JSON.parseObject(response,BackResultBean.class);
            // An error code or an empty obj yields no friends and is reported as a failure.
            if (backResultBean.getCode() == 0 && !"".equals(backResultBean.getObj())) {
                JSONArray jsonArray = JSON.parseArray(backResultBean.getObj());
                for (int i = 0; i < jsonArray.size(); i++) {
                    FidToUidData fidToUid = JSON.parseObject(JSON.toJSONString(jsonArray.get(i)),FidToUidData.class);
                    // A returned fid that is not one of the ids sent is skipped. The map entry
                    // itself is updated with the uid and then collected.
                    FBFriendInfo tempInfo = friendsInfoMap.get(fidToUid.getFid());
                    if (tempInfo == null) continue;
                    tempInfo.setPp(fidToUid.getUid());
                    usefulFriendsInfoList.add(tempInfo);
                }
            }
            // Example: three ids sent and two matched give a JSON array of two friends. No match
            // gives a failure instead of an empty array.
            if( usefulFriendsInfoList.size() != 0){
                mFriendListCallBack.onFriendList(JSON.toJSONString(usefulFriendsInfoList));
            }else{
                mFriendListCallBack.onFriendListFailed();
            }
            LogProxy.i(TAG,"usefulFriendsInfoList : "+JSON.toJSONString(usefulFriendsInfoList));
        }

        @Override
        public void onError(Call call, String errorCode, Exception exception, int requestSessionEvent, String requestApiName) {
            LogProxy.i(TAG,"onError : exception = "+exception.getMessage());
            mFriendListCallBack.onFriendListFailed();
        }
    };


}
