package sdk.oldproxy.request;

import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;

import java.util.Map;

import sdk.protocol.base.RTGlobal;

/**
 * Posts to the game server, whose domain the game gave as the first entry of init_lua_proxy.
 */
public class RequestUtil {
    public static void request(String path, Map<String, String> params, StringCallback callback) {
        String domain = RTGlobal.getInstance().getProjectInfo().getDoMain();
        String url = domain.endsWith("/") ? domain + path : domain + "/" + path;
        HttpUtility.getInstance().execute(HttpMethod.POST, url, params, callback);
    }
}
