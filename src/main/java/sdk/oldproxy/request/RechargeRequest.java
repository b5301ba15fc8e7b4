/*
 * Starts a recharge using the order data that event_pay stored in RTGlobal. When the channel asks
 * for a server order, it sends createOrder.do with role, passport, price and device fields. Only a
 * code 0 reply with a non-empty order number leads to storing that number and ext and calling the
 * channel's recharge. When the channel does not ask for an order, recharge is called directly with
 * the data already in RTGlobal.
 */
package sdk.oldproxy.request;

import android.widget.Toast;

import com.obbedex.http.callback.StringCallback;
import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.util.FTMediator;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.base.RTGlobal;

public class RechargeRequest {
    public static void request() {
        try {
            // requestCreateOrder decides the path; false skips the server and calls recharge at
            // once.
            if (FTMediator.getInstance().getChannel().requestCreateOrder()) {
                final RTGlobal mGlobal = RTGlobal.getInstance();
                Map<String, String> params = new HashMap<>();
                // pSID comes from getSid, while passport is the uid stored by a code 0 login.do
                // reply.
                params.put("pSID", mGlobal.getGameInfo().getSid());
                params.put("roleid", mGlobal.getGameInfo().getRoleId());
                params.put("rolename", mGlobal.getGameInfo().getRoleName());
                params.put("passport", mGlobal.getGameInfo().getUid());
                params.put("channel", mGlobal.getProjectInfo().getChannelCode());
                // cash and money are the iap_product_price_rmb and iap_product_price_yuanbao
                // strings from event_pay, sent unchanged.
                params.put("cash", mGlobal.getRechargeInfo().getGameCash());
                params.put("money", mGlobal.getRechargeInfo().getGameYuanbao());
                params.put("item", mGlobal.getRechargeInfo().getGameProductId());
                params.put("itemnum", mGlobal.getRechargeInfo().getGameCount());
                params.put("device", mGlobal.getProjectInfo().getDevice());
                params.put("mac", mGlobal.getProjectInfo().getMac());
                params.put("model", mGlobal.getProjectInfo().getModel());
                params.put("ext", FTMediator.getInstance().getChannel().ext());
                params.put("itemname", mGlobal.getRechargeInfo().getGameProductName());
                LogUtil.i("pay params : " + params.toString());
                // The channel receives the complete map last, so it can override any entry set
                // above.
                FTMediator.getInstance().getChannel().rechargeRequestParams(params);

                RequestUtil.request("createOrder.do", params, new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            LogUtil.i(String.format("pay response : %s", response));
                            if (JsonUtil.isJson(response)) {
                                JsonUtil.putJson(response);
                                String returnCode = JsonUtil.getString("code");
                                String order = JsonUtil.getString("obj");
                                String ext = JsonUtil.getString("ext");
                                String msg = JsonUtil.getString("msg");
                                if (returnCode.equals("0")) {
                                    if (!StringUtil.isEmpty(order)) {
                                        // Order number and ext are stored in RTGlobal before
                                        // recharge is called, so they are in place for what
                                        // recharge reads.
                                        mGlobal.getRechargeInfo().setGameOrderNo(order);
                                        mGlobal.getRechargeInfo().setExt(ext);
                                        FTMediator.getInstance().getChannel().recharge();
                                    } else {
                                        // A success code with an empty order number counts as
                                        // failure: msg is shown and no recharge starts.
                                        Toast.makeText(mGlobal.getContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any non-zero code only shows msg; no event goes to the game
                                    // from here.
                                    Toast.makeText(mGlobal.getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                FTMediator.getInstance().getChannel().recharge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
