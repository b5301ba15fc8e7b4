/*
 * Bridges the plugin framework's lifecycle, login, role, share and game callbacks to the
 * ZaltadorCollect analytics singleton, and sends startup steps to a GAM HTTP endpoint.
 * attachBaseContext, initApplication and onCreate pick the library environment and fire one-time
 * startup event ids through collectApplication. collectApplication dedupes ids through a list
 * saved in preferences, then calls reportEventToGam and either collectGameStart or
 * collectGameBehaviour. sdkLoginFinish caches sdkUid and loginType, which resolveUid and
 * gameLoginFinish read later, so SDK login must come first for those values to be filled. Other
 * callbacks each build an info object from project and game info and pass it to the library.
 */
package sdk.proxy.android_collection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.info.impl.ActivateInfo;
import com.zaltador.collect.info.impl.CreateInfo;
import com.zaltador.collect.info.impl.EventInfo;
import com.zaltador.collect.info.impl.GameDownloadInfo;
import com.zaltador.collect.info.impl.GameLoginInfo;
import com.zaltador.collect.info.impl.GameStartInfo;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.info.impl.StartInfo;
import com.zaltador.collect.utils.Utils;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.Callback;
import com.obbedex.http.config.HttpMethod;
import com.haowanyou.proxy.utils.StringUtil;
import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.roundtable.base.RTPlugin;
import sdk.roundtable.base.port.function.IRTCollectionPort;
import sdk.roundtable.base.port.function.IRTGameEventPort;
import sdk.roundtable.base.port.function.IRTSharePort;
import sdk.roundtable.base.port.normal.IRTChannelPort1;
import sdk.roundtable.entity.TryChangeInfo;
import sdk.roundtable.util.JsonModel;
import sdk.roundtable.util.LogProxy;
import sdk.roundtable.util.Params;
import sdk.roundtable.util.Util;

/**
 * Plugin that forwards app lifecycle, login, role, share and game events to ZaltadorCollect, and
 * reports startup steps to the GAM host. Most senders return early when
 * rtGlobal.isOpenBJMCollection() is false; the share, network-error, behaviour, download and start
 * senders do not check it.
 */
public class BJMProxyCollectionSdkLibMediator extends RTPlugin implements
		IRTChannelPort1, IRTSharePort, IRTCollectionPort, IRTGameEventPort {

	/**
	 * Set by whichever of initApplication (cn area only) or onCreate runs first, so -999, activate
	 * and start are sent once per plugin instance instead of once from each path.
	 */
	private boolean onCreateFlag;
	/**
	 * Keeps the -1000 startup event to the first attachBaseContext call on this instance; the
	 * environment choice above it still runs on every call.
	 */
	private boolean attachBaseContextFlag;

	/**
	 * Stays "" until sdkLoginFinish runs. resolveUid returns it for the "hwy" and "hwy_android"
	 * channels, so those channels report an empty user id before SDK login.
	 */
	private String sdkUid = "";
	/**
	 * Copied from the login JSON in sdkLoginFinish; when empty, gameLoginFinish sends "0" instead.
	 */
	private String loginType = "";

	/**
	 * Key in the "playerprefs" file whose value lists already-seen event ids joined by "|", for
	 * example "-1000|-999".
	 */
	private final String SP_RECORD_COLLECTION_STEPS = "prefs_record_collection_step";
	/**
	 * Null until the first checkIsNeedSendAndRecordEvents call, which loads it from preferences;
	 * after that it is the in-memory copy of the saved ids.
	 */
	private List<Integer> mCollectionSteps;
	/**
	 * 手机唯一识别码
	 */
	private String imei = "";

	/**
	 * Synchronized. The area is the second "_"-separated part of the extra sign, so "x_cn_y" gives
	 * "cn" and selects DOMESTIC, and any other value selects OVERSEAS. The extra sign needs at
	 * least one underscore, or index 1 is out of range.
	 */
	@Override
	public synchronized void attachBaseContext(Application application,
			Context base) {
		super.attachBaseContext(application, base);
		LogProxy.i("current area : " + getProjectInfo().getExtraSign().split("_")[1]);
		// Runs before collectApplication below, which can send through the same ZaltadorCollect
		// instance.
		if(getProjectInfo().getExtraSign().split("_")[1].equals("cn")){
			ZaltadorCollect
					.getInstance()
					.setLocalEnvConstants(LocalEnvConstants.DOMESTIC);
		} else {
			ZaltadorCollect
					.getInstance()
					.setLocalEnvConstants(LocalEnvConstants.OVERSEAS);
		}

		// Besides this per-instance flag, collectApplication also skips -1000 on later launches,
		// because the id stays in the saved step list.
		if (!attachBaseContextFlag) {
			attachBaseContextFlag = true;
			collectApplication("-1000");
		}
	}

	/**
	 * Only acts when the game area is "cn". It runs before onCreate has filled imei, so a -999
	 * report sent from here goes to GAM with an empty device value. Exceptions are printed and
	 * swallowed.
	 */
	@Override
	public void initApplication(Application application, Params params) {
		try {
			if (getProjectInfo().getGameArea().equals("cn") && !onCreateFlag) {
				onCreateFlag = true;
				collectApplication("-999");
				activate();
				start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init(Params params) {
		// Reports success at once; the plugin has no setup that must finish first.
		rtManageEvent.initFinish(this, params, true);
	}

	@Override
	public void onCreate(Params params) {
		try {
			// imei must be filled before collectApplication, because reportEventToGam sends it as
			// the "device" parameter.
			imei = Utils.getUniqueId(getContext());
			getProjectInfo().setImei(Utils.getUniqueId(getContext()));
			if (!onCreateFlag) {
				onCreateFlag = true;
				// 激活统计
				collectApplication("-999");
				// activate and start check the collection switch themselves, while
				// collectApplication above does not. With the switch off, the GAM and game-start
				// reports still go out, but these two events do not.
				activate();
				start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the activation event from project info and the game version. The user id comes from
	 * resolveUid, so on hwy channels it is empty this early in the lifecycle.
	 */
	private void activate() {
		if (!rtGlobal.isOpenBJMCollection()) {
			return;
		}

		String adCode = getProjectInfo().getAdCode();
		String appId = getProjectInfo().getAppId();

		ActivateInfo activateInfo = new ActivateInfo();
		activateInfo.setAdvertisementId(adCode);
		activateInfo.setProductId(appId);
		activateInfo.setSdkChannelCode(getProjectInfo().getChannelCode());
		activateInfo.setSDKVersion(getProjectInfo().getSdkVersion());
		activateInfo.setAppVersion(Util.getGameVersion(getContext()));
		activateInfo.setOldVersion(getProjectInfo().getSdkVersion());
		activateInfo.setUserId(resolveUid());

		LogProxy.i(
				"FtCollection",
				String.format(
						"activate start adCode : %s appId : %s channel : %s sdkversion : %s appversion : %s oldversion : %s",
						activateInfo.getAdvertisementId(),
						activateInfo.getProductId(),
						activateInfo.getSdkChannelCode(),
						activateInfo.getSDKVersion(),
						activateInfo.getAppVersion(),
						activateInfo.getOldVersion()));

		ZaltadorCollect.getInstance().collectActivate(getContext(), activateInfo);
	}

	/**
	 * Same source values as activate, sent as a start event. The library's setter is setUser_id
	 * here, not setUserId.
	 */
	private void start() {
		if (!rtGlobal.isOpenBJMCollection()) {
			return;
		}

		String adCode = getProjectInfo().getAdCode();
		String appId = getProjectInfo().getAppId();

		StartInfo startInfo = new StartInfo();
		startInfo.setSDKVersion(getProjectInfo().getSdkVersion());
		startInfo.setUser_id(resolveUid());
		startInfo.setSdkChannel(getProjectInfo().getChannelCode());
		startInfo.setAdId(adCode);
		startInfo.setProductId(appId);
		startInfo.setAppVersion(Util.getGameVersion(getContext()));
		
		LogProxy.i(
				"FtCollection",
				String.format(
						"collection start sdkversion : %s userid : %s channel : %s adid : %s productId : %s appversion : %s",
						startInfo.getSDKVersion(),
						startInfo.getUser_id(),
						startInfo.getSdkChannel(),
						startInfo.getAdId(),
						startInfo.getProductId(),
						startInfo.getAppVersion()));

		ZaltadorCollect.getInstance().collectStart(getContext(), startInfo);
	}

	@Override
	public void sdkLoginFinish(String account) {
		// Parses the account JSON into JsonModel before reading loginType from it. The order
		// matters, because getString reads what putJson stored.
		JsonModel.putJson(account);
		// The uid is taken from game info at this moment, not from the account JSON, and is kept
		// for resolveUid.
		sdkUid = getGameInfo().getUid();
		loginType = JsonModel.getString("loginType");
	}

	/**
	 * Despite its name, this sends an SDK-login event. It uses the loginType cached by
	 * sdkLoginFinish, with "0" when that is empty.
	 */
	@Override
	public void gameLoginFinish(Params params) {
		try {
			if (!rtGlobal.isOpenBJMCollection()) {
				return;
			}

			String adCode = getProjectInfo().getAdCode();
			String appId = getProjectInfo().getAppId();

			SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
			sdkLoginInfo.setSdkVersion(getProjectInfo().getSdkVersion());
			if (StringUtil.isEmpty(loginType)) {
				sdkLoginInfo.setLoginType("0");
			} else {
				sdkLoginInfo.setLoginType(loginType);
			}
			sdkLoginInfo.setUserId(resolveUid());
			sdkLoginInfo.setAppVersion(Util.getGameVersion(getContext()));
			sdkLoginInfo.setProductId(appId);
			sdkLoginInfo.setAdId(adCode);
			sdkLoginInfo.setSdkChannel(getProjectInfo().getChannelCode());

			LogProxy.i(
					"FtCollection",
					String.format(
							"sdk login sdkversion : %s loginType : %s userId : %s appversion : %s productId : %s adId : %s channel : %s",
							sdkLoginInfo.getSdkVersion(),
							sdkLoginInfo.getLoginType(),
							sdkLoginInfo.getUserId(),
							sdkLoginInfo.getAppVersion(),
							sdkLoginInfo.getProductId(), sdkLoginInfo.getAdId(),
							sdkLoginInfo.getSdkChannel()));

			ZaltadorCollect.getInstance().collectSDKLogin(getActivity(),
					sdkLoginInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the same SDK-login event as gameLoginFinish, but takes login type and uid from
	 * tryChangeInfo. This skips resolveUid and the "0" default, so an empty login type is sent as
	 * it is.
	 */
	@Override
	public void tryChange(TryChangeInfo tryChangeInfo) {
		try {
			if (!rtGlobal.isOpenBJMCollection()) {
				return;
			}

			String adCode = getProjectInfo().getAdCode();
			String appId = getProjectInfo().getAppId();

			SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
			sdkLoginInfo.setSdkVersion(getProjectInfo().getSdkVersion());
			sdkLoginInfo.setLoginType(tryChangeInfo.getLoginType());
			sdkLoginInfo.setUserId(tryChangeInfo.getUid());
			sdkLoginInfo.setAppVersion(Util.getGameVersion(getContext()));
			sdkLoginInfo.setProductId(appId);
			sdkLoginInfo.setAdId(adCode);
			sdkLoginInfo.setSdkChannel(getProjectInfo().getChannelCode());

			LogProxy.i(
					"FtCollection",
					String.format(
							"sdk login sdkversion : %s loginType : %s userId : %s appversion : %s productId : %s adId : %s channel : %s",
							sdkLoginInfo.getSdkVersion(),
							sdkLoginInfo.getLoginType(),
							sdkLoginInfo.getUserId(),
							sdkLoginInfo.getAppVersion(),
							sdkLoginInfo.getProductId(), sdkLoginInfo.getAdId(),
							sdkLoginInfo.getSdkChannel()));

			ZaltadorCollect.getInstance().collectSDKLogin(getActivity(),
					sdkLoginInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The port methods from here to changeCertificationState, and shareError and shareCannel, are
	 * required by the interfaces and do nothing in this plugin.
	 */
	@Override
	public void transactionInit() {

	}

	@Override
	public void statistic(Params params) {
	}

	@Override
	public void setExtend(String extend) {

	}

	@Override
	public void share(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5,
			String paramString6, String paramString7, String paramString8) {

	}

	@Override
	public void invite(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5,
			String paramString6, String paramString7, String paramString8) {

	}

	@Override
	public void openCertificationView(Context context,
			String info) {

	}

	@Override
	public void openTouristChangeView(Context context, String info) {

	}

	@Override
	public void changeCertificationState(String state) {

	}

	@Override
	public void onResume() {
		// super runs before the switch check, so the framework's resume handling happens even when
		// collection is off.
		super.onResume();

		try {
			if (!rtGlobal.isOpenBJMCollection()) {
				return;
			}

			LogProxy.i("FtCollection", "onResume start");
			ZaltadorCollect.getInstance().onResume(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		// Same order as onResume: the base pause handling first, then the library only if
		// collection is open.
		super.onPause();

		try {
			if (!rtGlobal.isOpenBJMCollection()) {
				return;
			}

			LogProxy.i("FtCollection", "onPause start");
			ZaltadorCollect.getInstance().onPause(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The second argument becomes eb and the first is not sent. ed "4" marks this as a success,
	 * while shareChooseChannel sends the same kind of event with ed "1".
	 */
	@Override
	public void shareSuccess(String paramString1, String paramString2) {
		try {
			LogProxy.i("FtCollection", "share success start");

			EventInfo eventInfo = new EventInfo();
			eventInfo.setPd(getProjectInfo().getAppId());
			eventInfo.setSdkVersion(getProjectInfo().getSdkVersion());
			eventInfo.setUserId(resolveUid());
			eventInfo.setSdkChannelCode(getProjectInfo().getChannelCode());
			eventInfo.setEb(paramString2);
			eventInfo.setEd("4");

			ZaltadorCollect.getInstance().collectEvent(getActivity(), eventInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shareError(String msg) {
	}

	@Override
	public void shareCannel() {
	}

	/**
	 * The chosen channel (second argument) becomes eb, with ed "1", and uses the same field layout
	 * as shareSuccess.
	 */
	@Override
	public void shareChooseChannel(String paramString1, String paramString2) {
		try {
			LogProxy.i("FtCollection", "share choose channel start");

			EventInfo eventInfo = new EventInfo();
			eventInfo.setPd(getProjectInfo().getAppId());
			eventInfo.setSdkVersion(getProjectInfo().getSdkVersion());
			eventInfo.setUserId(resolveUid());
			eventInfo.setSdkChannelCode(getProjectInfo().getChannelCode());
			eventInfo.setEb(paramString2);
			eventInfo.setEd("1");

			ZaltadorCollect.getInstance().collectEvent(getActivity(), eventInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * askType is the fixed value "102". Unlike the other senders, no user id or app id is
	 * attached, only the error data, SDK version and channel.
	 */
	@Override
	public void networkError(String code, String errorInfo, String url) {
		try {
			LogProxy.i("FtCollection", "game network error");

			NetWorkErrorInfo errorInfoBean = new NetWorkErrorInfo();
			errorInfoBean.setAskType("102");
			errorInfoBean.setAskUrl(url);
			errorInfoBean.setErrorCode(code);
			errorInfoBean.setErrorMsg(errorInfo);
			errorInfoBean.setSdkVersion(getProjectInfo().getSdkVersion());
			errorInfoBean.setSdkChannel(getProjectInfo().getChannelCode());

			ZaltadorCollect.getInstance().collectNetWorkError(getActivity(),
					errorInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * collectApplication calls this with eventType "4" and the startup event id in plid, so that
	 * id ends up under "ep".
	 */
	@Override
	public void collectGameBehaviour(String eventType, String moduleId,
			String plid, String buttonId, String valueMap, String atStep,
			String errorCode, String error, String url, String result) {
		try {
			LogProxy.i("FtCollection", "game behaviour : " + eventType);

			// The short keys are the field names ZaltadorCollect expects for behaviour events.
			// Arguments are passed through unchanged, nulls included.
			Map<String, String> map = new HashMap<String, String>();
			map.put("a", getProjectInfo().getAppId());
			map.put("ad", getProjectInfo().getAdCode());
			map.put("et", eventType);
			map.put("em", moduleId);
			map.put("ep", plid);
			map.put("eb", buttonId);
			map.put("epa", valueMap);
			map.put("at", atStep);
			map.put("ae", errorCode);
			map.put("au", url);
			map.put("ei", error);
			map.put("sf", result);

			ZaltadorCollect.getInstance().collectGameBehaviour(getContext(), map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caller values pass through unchanged. Ad code, app id, channel, SDK version, game version
	 * and the resolved uid are added from this plugin.
	 */
	@Override
	public void collectGameDownload(String eventType, String patchId,
			String processState, String errorCode, String errorInfo,
			String url, String extraParams) {
		try {
			LogProxy.i("FtCollection", "game patch download");

			GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
			gameDownloadInfo.setEventType(eventType);
			gameDownloadInfo.setPatchId(patchId);
			gameDownloadInfo.setProcessState(processState);
			gameDownloadInfo.setAdId(getProjectInfo().getAdCode());
			gameDownloadInfo.setAppVersion(Util.getGameVersion(getContext()));
			gameDownloadInfo.setErrorCode(errorCode);
			gameDownloadInfo.setErrorInfo(errorInfo);
			gameDownloadInfo.setProductId(getProjectInfo().getAppId());
			gameDownloadInfo.setSdkChannel(getProjectInfo().getChannelCode());
			gameDownloadInfo.setURL(url);
			gameDownloadInfo.setUserId(resolveUid());
			gameDownloadInfo.setSdkVersion(getProjectInfo().getSdkVersion());
			gameDownloadInfo.setExtraParams(extraParams);

			ZaltadorCollect.getInstance().collectGameDownload(getContext(),
					gameDownloadInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * collectApplication uses this on first launch with startUpType "1" and empty error, url and
	 * extra fields.
	 */
	@Override
	public void collectGameStart(String eventId, String startUpType,
			String errorCode, String errorInfo, String url, String extraParams) {
		try {
			LogProxy.i("FtCollection", "game start : " + eventId);

			GameStartInfo gameStartInfo = new GameStartInfo();
			gameStartInfo.setEventId(eventId);
			gameStartInfo.setStartUpType(startUpType);
			gameStartInfo.setExtraParams(extraParams);
			gameStartInfo.setAdId(getProjectInfo().getAdCode());
			gameStartInfo.setAppVersion(Util.getGameVersion(getContext()));
			gameStartInfo.setErrorCode(errorCode);
			gameStartInfo.setErrorInfo(errorInfo);
			gameStartInfo.setProductId(getProjectInfo().getAppId());
			gameStartInfo.setSdkChannel(getProjectInfo().getChannelCode());
			gameStartInfo.setURL(url);
			gameStartInfo.setUserId(resolveUid());
			gameStartInfo.setSdkVersion(getProjectInfo().getSdkVersion());

			ZaltadorCollect.getInstance().collectGameStart(getContext(),
					gameStartInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one startup status to GAM. The "time" field comes from project info's first report
	 * time, not from the firstReportTime argument. It stops early if the status gate fails or no
	 * host is found.
	 */
	@Override
	public void reportEventToGam(int status, String firstReportTime) {
		try {
			SharedPreferences sp = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);
			String gamTime = getProjectInfo().getFirstReportTime();

			// When enter type is 1, the status must be greater than a saved local id. On the first
			// call the key is missing, so -1001 is saved and used. Example: -1000 and -999 both
			// pass because they are greater than -1001, while -1001 or lower is dropped. This
			// method only writes the key when it is absent.
			if (rtGlobal.getEnterType() == 1) {
				int localid = -1001;
				if (sp.contains("sp_gam_localid")) {
					localid = sp.getInt("sp_gam_localid", 0);
				} else {
					SharedPreferences.Editor editor = getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE)
							.edit();
					editor.putInt("sp_gam_localid", localid);
					editor.commit();
				}
				if (status <= localid) {
					LogProxy.i("status is error");
					return;
				}
			}

			// A host that is blank after trim falls back to the "bjm_gam_host" manifest meta-data.
			// If both are empty, nothing is sent.
			String gamHost = "";
			if (getGameInfo().getGamHost().trim().length() == 0) {
				gamHost = Util.getMetaData(getContext(), "bjm_gam_host");
			} else {
				gamHost = getGameInfo().getGamHost();
			}
			if (StringUtil.isEmpty(gamHost)) {
				LogProxy.i("host is empty");
				return;
			}

			// Seconds since the epoch. The verify key is derived from the report time, app id and
			// MAC, so the server can check those three values.
			String updateTime = String.valueOf(System.currentTimeMillis() / 1000);
			String verifyKey = ProxyUtil.getVerifyKey(String.valueOf(gamTime),
					getProjectInfo().getAppId(), ProxyUtil.getMac(getContext()));

			// Turns on debug logging in the ft_logger library on every report.
			com.obbedex.ft_logger.LogProxy.setDebugMode(true);

			// This string is only logged. The request is built from the map below, which also
			// carries "os" and sends appversion through String.valueOf.
			String post = "time=" + gamTime + "&productid="
					+ getProjectInfo().getAppId() + "&device=" + imei
					+ "&mac=" + ProxyUtil.getMac(getContext())
					+ "&model=" + android.os.Build.MODEL.replace(" ", "_")
					+ "&resolution=" + ProxyUtil.getScreenResolution(getActivity())
					+ "&number=" + ProxyUtil.getNumber(getContext()) + "&state=" + status
					+ "&updateTime=" + updateTime + "&pfcode="
					+ getProjectInfo().getChannelCode() + "&appversion="
					+ Util.getGameVersionCode(getContext()) + "&verifyKey=" + verifyKey;
			LogProxy.i("game post : " + post);

			Map<String, String> map = new HashMap<String, String>();
			map.put("time", String.valueOf(gamTime));
			map.put("productid", getProjectInfo().getAppId());
			map.put("device", imei);
			map.put("mac", ProxyUtil.getMac(getContext()));
			map.put("model", android.os.Build.MODEL.replace(" ", "_"));
			map.put("resolution", ProxyUtil.getScreenResolution(getActivity()));
			map.put("os", "android");
			map.put("number", ProxyUtil.getNumber(getContext()));
			map.put("state", String.valueOf(status));
			map.put("updateTime", updateTime);
			map.put("pfcode", getProjectInfo().getChannelCode());
			map.put("appversion", String.valueOf(Util.getGameVersionCode(getContext())));
			map.put("verifyKey", verifyKey);

			// Uses GET to the host plus the mobileConfig path with the map as parameters. Failures
			// are only printed and not retried, and the call returns before the reply arrives.
			HttpUtility.getInstance().execute(HttpMethod.GET,
					gamHost + "/collect/game/mobileConfig.do", map,
					new Callback<String>() {

						@Override
						public void onError(Call request, Exception e) {
							e.printStackTrace();
						}

						@Override
						public void onError(Call request, Response response,
								Exception e) {
							e.printStackTrace();
						}

						@Override
						public void onResponse(String t) {
							LogProxy.i(String.format(
									"engine collection result : %s", t));
						}

						@Override
						public String parseNetworkResponse(final Response response)
								throws Exception {
							LogProxy.i(String.format(
									"engine collection response : %s",
									response.message()));

							// Only the HTTP status message is logged. The body is not read, and
							// onResponse gets whatever the library passes for this null.
							return null;
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void collectApplication(String eventId) {
		// eventId must be integer text, or parseInt throws, and there is no catch here. The id is
		// saved as seen before the switch check below, so an id blocked by a "0" switch is not
		// sent on later calls either.
		if (checkIsNeedSendAndRecordEvents(Integer.parseInt(eventId))) {
			// Only ids containing "-" go further. A positive id such as "5" is saved as seen and
			// nothing is sent.
			if (eventId.contains("-")) {
				LogProxy.i(String.format("collectApplication eventId : %s",
						eventId));
				SharedPreferences sp = getContext().getSharedPreferences("playerprefs", Context.MODE_PRIVATE);
				// "-1" means the preference was never written; in that case the manifest meta-data
				// decides. Any value other than "0" allows the report.
				String value = sp.getString("prefs_switch_report_startup", "-1");
				
				if(value.equals("-1")) {
					value = Util.getMetaData(getContext(),
							"is_first_upload_collection_sdk");
				}
				
				LogProxy.i("game start value : " + value);
				
				if(!value.equals("0")) {
					reportEventToGam(Integer.parseInt(eventId), "");
					// On first launch the id is sent as a game-start event; on later launches it
					// is sent as behaviour type "4" with the id in the plid slot.
					if (ProxyUtil.isFirstLaunch(getContext())) {
						LogProxy.i("collect application game start");
						collectGameStart(eventId, "1", "", "", "", "");
					} else {
						LogProxy.i("collect application game behaviour");
						collectGameBehaviour("4", "", eventId, "", "", "", "", "",
								"", "");
					}
				}	
			}
		}

	}

	/**
	 * Sends a game-login event for the current role. Missing role id, level and profession become
	 * "0", missing name, server name and party name become "", and missing server and party ids
	 * become null.
	 */
	@Override
	public void enterGame(Params params) {
		LogProxy.i("FtCollection", "collection status : "
				+ rtGlobal.isOpenBJMCollection());
		if (!rtGlobal.isOpenBJMCollection()) {
			return;
		}

		String name = params.getString("Name");
		String createRoleTime = getGameInfo().getRoleCreateTime();
		String roleId = getGameInfo().getRoleId();
		String roleName = getGameInfo().getRoleName();
		String roleLevel = getGameInfo().getRoleLevel();
		String serverId = getGameInfo().getSid();
		String serverName = getGameInfo().getServerName();
		String partyId = getGameInfo().getRolePartyId();
		String partyName = getGameInfo().getRoleParty();
		String professionId = getGameInfo().getRoleProfession();
		String passport = getGameInfo().getPassport();
		String serverIdFromHelper = getGameInfo().getServerIdFromHelper();

		roleId = TextUtils.isEmpty(roleId) ? "0" : roleId;
		roleName = TextUtils.isEmpty(roleName) ? "" : roleName;
		roleLevel = TextUtils.isEmpty(roleLevel) ? "0" : roleLevel;
		serverId = TextUtils.isEmpty(serverId) ? null : serverId;
		serverName = TextUtils.isEmpty(serverName) ? "" : serverName;
		// A missing creation time becomes the current time in milliseconds. Like the event name
		// and server name, it only appears in the log line below, not in GameLoginInfo.
		createRoleTime = TextUtils.isEmpty(createRoleTime) ? String
				.valueOf(System.currentTimeMillis()) : createRoleTime;
		partyId = TextUtils.isEmpty(partyId) ? null : partyId;
		partyName = TextUtils.isEmpty(partyName) ? "" : partyName;
		professionId = TextUtils.isEmpty(professionId) ? "0" : professionId;

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("statistic,").append("eventName=").append(name)
				.append(":roleId=").append(roleId).append(",roleName=")
				.append(roleName).append(",roleLevel=").append(roleLevel)
				.append(",serverId=").append(serverId).append(",serverName=")
				.append(serverName).append(",createRoleTime=")
				.append(createRoleTime).append(",partyId=").append(partyId)
				.append(",partyName=").append(partyName)
				.append(",professionId=").append(professionId)
				.append(",sdkVersion=").append(getProjectInfo().getSdkVersion())
				.append(",passport=").append(passport);
		LogProxy.i("FtCollection", "statistic " + stringBuilder.toString());

		GameLoginInfo gameLoginInfo = new GameLoginInfo();
		gameLoginInfo.setUserId(resolveUid());
		// Login type is the fixed value "8" for every enter-game event.
		gameLoginInfo.setLoginType("8");
		gameLoginInfo.setServerId(serverId);
		gameLoginInfo.setRoleId(roleId);
		gameLoginInfo.setRoleName(roleName);
		gameLoginInfo.setUnionId(partyId);
		gameLoginInfo.setUnionName(partyName);
		gameLoginInfo.setRoleLevel(roleLevel);
		gameLoginInfo.setSdkVersion(getProjectInfo().getSdkVersion());
		gameLoginInfo.setRoleProfession(professionId);

		// The helper server id is only set when present, so the library field stays untouched
		// otherwise.
		if (!StringUtil.isEmpty(serverIdFromHelper)) {
			gameLoginInfo.setServerIdFromHelper(serverIdFromHelper);
		}

		LogProxy.i(
				"FtCollection",
				String.format(
						"enter game userId : %s loginType : %s serverId : %s roleId : %s roleName : %s unionId : %s unionName : %s roleLevel : %s sdkversion : %s roleProfession : %s",
						gameLoginInfo.getUserId(), gameLoginInfo
								.getLoginType(), gameLoginInfo.getServerId(),
						gameLoginInfo.getRoleId(), gameLoginInfo.getRoleName(),
						gameLoginInfo.getUnionId(),
						gameLoginInfo.getUnionName(),
						gameLoginInfo.getRoleLevel(),
						gameLoginInfo.getSdkVersion(),
						gameLoginInfo.getRoleProfession()));

		ZaltadorCollect.getInstance()
				.collectGameLogin(getActivity(), gameLoginInfo);
		
		//清除服务器id
		this.getGameInfo().setServerIdFromHelper("");
	}

	/**
	 * Same switch gate and empty-value defaults as enterGame: server id becomes null and role id
	 * becomes "0".
	 */
	@Override
	public void createRole(Params params) {
		LogProxy.i("FtCollection", "collection status : "
				+ rtGlobal.isOpenBJMCollection());

		if (!rtGlobal.isOpenBJMCollection()) {
			return;
		}
		String serverId = getGameInfo().getSid();
		String roleId = getGameInfo().getRoleId();
		serverId = TextUtils.isEmpty(serverId) ? null : serverId;
		roleId = TextUtils.isEmpty(roleId) ? "0" : roleId;

		CreateInfo createInfo = new CreateInfo();
		createInfo.setUserId(resolveUid());
		createInfo.setServerId(serverId);
		createInfo.setRoleId(roleId);
		createInfo.setSdkVersion(getProjectInfo().getSdkVersion());

		LogProxy.i("FtCollection", String.format(
				"create role userId : %s serverId : %s roleId : %s sdkversion : %s", createInfo.getUserId(),
				createInfo.getServerId(), createInfo.getRoleId(),
				createInfo.getSdkVersion()));

		ZaltadorCollect.getInstance().collectCreateRole(getActivity(), createInfo);

	}

	@Override
	public void levelChange(Params params) {

	}

	/**
	 * Returns true the first time an event id is seen, recording it in the
	 * persisted step list so later calls with the same id return false.
	 */
	private boolean checkIsNeedSendAndRecordEvents(final int curEvent) {
		int step = 0;
		boolean recorded = false;

		// Loads the saved list once per instance and skips empty pieces and repeats. An entry that
		// is not integer text makes Integer.valueOf throw.
		if (this.mCollectionSteps == null) {
			this.mCollectionSteps = new ArrayList<Integer>();
			SharedPreferences sp = getContext().getSharedPreferences(
					"playerprefs", Context.MODE_PRIVATE);
			if (sp.contains(SP_RECORD_COLLECTION_STEPS)) {
				String storedSteps = sp.getString(SP_RECORD_COLLECTION_STEPS, "");
				String[] arrSteps = storedSteps.split("\\|");
				for (String str : arrSteps) {
					if (str != null && !"".equals(str)) {
						step = Integer.valueOf(str);
						if (!mCollectionSteps.contains(step)) {
							mCollectionSteps.add(step);
						}
					}
				}
			}
		}

		// The int is boxed to Integer, and contains compares by value. Example: with "-1000|-999"
		// loaded, -999 is found and the method returns false.
		recorded = mCollectionSteps.contains(curEvent);

		if (!recorded) {
			// Rebuilds the whole list in insertion order and commits it at once, so a new id
			// survives a restart. Example: adding -999 to [-1000] writes "-1000|-999".
			String strSteps = "";
			mCollectionSteps.add(curEvent);
			for (int i = 0; i < mCollectionSteps.size(); i++) {
				if (i > 0) {
					strSteps += "|";
				}
				strSteps += String.valueOf(mCollectionSteps.get(i));
			}

			SharedPreferences sp = getContext().getSharedPreferences(
					"playerprefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(SP_RECORD_COLLECTION_STEPS, strSteps);
			editor.commit();
		}

		return !recorded;
	}

	/**
	 * Channels "hwy" and "hwy_android" use the uid cached at SDK login; all others read the live
	 * game-info uid. A null channel code makes the String switch throw.
	 */
	private String resolveUid() {
		switch (getProjectInfo().getChannelCode()) {
		case "hwy":
			return sdkUid;
		case "hwy_android":
			return sdkUid;
		default:
			return getGameInfo().getUid();
		}
	}
}
