/*
 * Each constant of this enum handles one call from the game's script layer through exec, which
 * receives a JSON string (a JSON array for init_lua_proxy). Most handlers load the payload with
 * JsonUtil.putJson and then read fields with JsonUtil.getString. They write those fields into the
 * RTGlobal singleton's project, game or recharge info and then call RTProxyer or the FTMediator
 * channel. That shared RTGlobal state is what later requests read: event_pay fills it before
 * RechargeRequest.request builds its order parameters, and init_lua_proxy supplies device fields
 * that LoginRequest and RechargeRequest send.
 */
package sdk.oldproxy;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;

import java.util.Map;

import sdk.oldproxy.request.RechargeRequest;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;

public enum Cocos2dFunction {
    onCreate() {
        @Override
        public void exec(String json) {
            // The plain onCreate runs on every call; the overload with parsed parameters runs as a
            // second call only when the payload is valid JSON.
            RTProxyer.getInstance().onCreate(RTGlobal.getInstance().getActivity());
            if (JsonUtil.isJson(json)) {
                Params params = new Params();
                // fastjson turns the JSON object into a map of key to value, which Params wraps
                // for the second onCreate call.
                Map<String, Object> mapPara = JSON.parseObject(json, Map.class);
                params.setParams(mapPara);
                RTProxyer.getInstance().onCreate(RTGlobal.getInstance().getActivity(), params);
            }
        }
    },
    // 初始化插件列表
    init_plugins_lua() {
        @Override
        public void exec(String json) {
            RTProxyer.getInstance().init(json);
        }
    },
    // 进行登陆
    event_login() {
        @Override
        public void exec(String json) {
            String serverId = "";
            // The server id is taken from the payload only when the channel reports isLogin;
            // otherwise login receives an empty string.
            if (FTMediator.getInstance().getChannel().isLogin()) {
                if (JsonUtil.isJson(json)) {
                    JsonUtil.putJson(json);
                    serverId = JsonUtil.getString("server_id");
                }
            }
            RTProxyer.getInstance().login(serverId);
        }
    },
    // 进行支付
    event_pay() {
        @Override
        public void exec(String json) {
            // Every field is copied into RTGlobal before RechargeRequest.request runs, because
            // that request reads its parameters from RTGlobal rather than from this payload.
            JsonUtil.putJson(json);
            RTGlobal.getInstance().getRechargeInfo().setNotifyUrl(JsonUtil.getString("callbackUrl"));
            RTGlobal.getInstance().getRechargeInfo().setGameCash(JsonUtil.getString("iap_product_price_rmb"));
            RTGlobal.getInstance().getRechargeInfo().setGameYuanbao(JsonUtil.getString("iap_product_price_yuanbao"));
            RTGlobal.getInstance().getRechargeInfo().setGameProductId(JsonUtil.getString("iap_product_id"));
            RTGlobal.getInstance().getRechargeInfo().setGameOrderNo(JsonUtil.getString("iap_product_order_no"));
            RTGlobal.getInstance().getRechargeInfo().setGameCount(JsonUtil.getString("iap_product_quantity"));
            RTGlobal.getInstance().getRechargeInfo().setGameProductName(JsonUtil.getString("iap_product_name"));
            RTGlobal.getInstance().getRechargeInfo().setGameCallbackInfo(JsonUtil.getString("callbackInfo"));
            RTGlobal.getInstance().getGameInfo().setServerID(JsonUtil.getString("iap_sid"));
            RTGlobal.getInstance().getGameInfo().setServerName(JsonUtil.getString("iap_sname"));
            RTGlobal.getInstance().getGameInfo().setRoleId(JsonUtil.getString("iap_roleid"));
            RTGlobal.getInstance().getGameInfo().setRoleName(JsonUtil.getString("iap_rolename"));
            RTGlobal.getInstance().getGameInfo().setRoleLevel(JsonUtil.getString("iap_rolelevel"));
            RechargeRequest.request();
        }
    },
    // 系统初始化
    init_lua_proxy() {
        @Override
        public void exec(String json) {
            try {
                if (!StringUtil.isEmpty(json)) {
                    // The payload is a JSON array of strings read by position: index 0 feeds
                    // setDoMain, 1 feeds setApnsDoMain, 5 to 9 feed device, mac, model, version
                    // and channel, and 2 to 4 are not read. An array shorter than ten entries
                    // throws on indexing, and the catch below prints it after the setters before
                    // that index have already run.
                    String[] strings = JSON.parseObject(json, String[].class);
                    RTGlobal.getInstance().getProjectInfo().setDoMain(strings[0]);
                    RTGlobal.getInstance().getProjectInfo().setApnsDoMain(strings[1]);
                    RTGlobal.getInstance().getProjectInfo().setDevice(strings[5]);
                    RTGlobal.getInstance().getProjectInfo().setMac(strings[6]);
                    RTGlobal.getInstance().getProjectInfo().setModel(strings[7]);
                    RTGlobal.getInstance().getProjectInfo().setVer(strings[8]);
                    RTGlobal.getInstance().getProjectInfo().setChannel(strings[9]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    },
    // 数据统计
    event_statistic() {
        @Override
        public void exec(String json) {
            if(JsonUtil.isJson(json)) {
                JsonUtil.putJson(json);
                // The whole payload is stored as statistic params on the game info before the
                // switch, so the RTProxyer call chosen below can read it.
                Map<String, Object> mapPara = JSON.parseObject(json, Map.class);
                Params params = new Params();
                params.setParams(mapPara);
                RTGlobal.getInstance().getGameInfo().setStatisticParams(params);
                // The Name field selects the event; any name other than the three listed goes to
                // the default branch.
                switch (JsonUtil.getString("Name")) {
                    case "CreateRole":
                        LogUtil.i("event createRole");
                        //创建游戏角色
                        RTProxyer.getInstance().createRole();
                        break;
                    case "EnterGame":
                        LogUtil.i("event enterGame");
                        //进入游戏
                        RTProxyer.getInstance().enterGame();
                        break;
                    case "statistic_level_event":
                        LogUtil.i("event levelChange");
                        // statistic_level wins over statistic_time: with level "30" and a time
                        // both present, only the level is stored and the change time keeps its old
                        // value.
                        if (!StringUtil.isEmpty(JsonUtil.getString("statistic_level"))) {
                            RTGlobal.getInstance().getGameInfo().setRoleLevel(JsonUtil.getString("statistic_level"));
                        } else if (!StringUtil.isEmpty(JsonUtil.getString("statistic_time"))) {
                            RTGlobal.getInstance().getGameInfo().setRoleLevelChangeTime(JsonUtil.getString("statistic_time"));
                        }
                        //等级升级
                        RTProxyer.getInstance().levelChange();
                        break;
                    default:
                        //其他埋点
                        RTProxyer.getInstance().statistic(json);
                        break;
                }
            }

        }
    },
    event_set_extend() {
        @Override
        public void exec(String json) {
            if(JsonUtil.isJson(json)) {
                JsonUtil.putJson(json);
                // The raw JSON goes to setExtend; a payload that is not JSON is dropped without
                // any call.
                RTProxyer.getInstance().setExtend(json);
            }
        }
    },
    gevent_game_version() {
        @Override
        public void exec(String json) {
            JsonUtil.putJson(json);
            // Only the version field is read and stored on the game info.
            RTGlobal.getInstance().getGameInfo().setGameVersion(JsonUtil.getString("version"));
        }
    },
    event_logout() {
        @Override
        public void exec(String json) {
            RTProxyer.getInstance().logout();
        }
    },
    event_switch_account() {
        @Override
        public void exec(String json) {
            // Switching account makes the same logout call as event_logout, and the payload is
            // ignored.
            RTProxyer.getInstance().logout();
        }
    };
    /**
     * Each constant overrides this; the argument is the raw string from the game and may be
     * ignored, as in the logout handlers.
     */
    public abstract void exec(String json);
}
