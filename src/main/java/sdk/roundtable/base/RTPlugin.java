/*
 * Bridges the protocol-world plugin base to the roundtable-world hooks. Each protocol override
 * casts or converts its argument and calls a same-named overload; subclasses override those
 * overloads, which do nothing by default. Role events and the game login take the game's statistic
 * params from RTGlobal rather than from the caller. Event builds deferred Jobs that look up a
 * tracking protocol's plugin only when they run. copy moves field values between the two worlds'
 * entity types through a JSON round trip.
 */
package sdk.roundtable.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;

import gf.roundtable.manage.EventManage;
import gf.roundtable.util.FTMediator;

import java.util.function.Consumer;

import sdk.protocol.IAppsflyerProtocol;
import sdk.protocol.IFacebookProtocol;
import sdk.protocol.IGMSProtocol;
import sdk.protocol.IPartyProtocol;
import sdk.protocol.base.GameInfo;
import sdk.protocol.base.ProjectInfo;
import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTGlobal;
import sdk.roundtable.entity.AccountInfo;
import sdk.roundtable.entity.FBInfo;
import sdk.roundtable.entity.PurchaseInfo;
import sdk.roundtable.entity.statistics.RegisterInfo;
import sdk.roundtable.entity.statistics.TransactionInfo;
import sdk.roundtable.util.Params;

/**
 * Base of the roundtable-world plugins. It is a protocol-world plugin, so these load, index and
 * receive calls like the others; each protocol-world call is handed on in its roundtable form.
 */
public abstract class RTPlugin extends sdk.protocol.base.RTPlugin {
    /**
     * Shared singleton. getProjectInfo and getGameInfo read through it on every call, so they see
     * whatever it holds at that moment.
     */
    protected RTGlobal rtGlobal = RTGlobal.getInstance();
    protected ManageEvent rtManageEvent = new ManageEvent();
    protected Event mEvent = new Event();

    public ProjectInfo getProjectInfo() {
        return rtGlobal.getProjectInfo();
    }

    public GameInfo getGameInfo() {
        return rtGlobal.getGameInfo();
    }

    public void initSuccess(Params params) {
        rtManageEvent.initFinish(this, params, true);
    }

    /**
     * Passes on the application from the protocol base, so subclasses only need to override the
     * two-argument form.
     */
    @Override
    public void attachBaseContext(Context base) {
        attachBaseContext(getApplication(), base);
    }

    public void attachBaseContext(Application application, Context base) {
    }

    @Override
    public void initApplication(sdk.protocol.model.Params params) {
        // The cast throws ClassCastException unless the protocol Params is also a roundtable
        // Params.
        initApplication(getApplication(), (Params) params);
    }

    public void initApplication(Application application, Params params) {
    }

    @Override
    public void init(sdk.protocol.model.Params params) {
        init((Params) params);
    }

    public void init(Params params) {
    }

    @Override
    public void onCreate(Activity activity) {
        // Drops the activity and passes an empty protocol Params. That Params reaches
        // onCreate(Params) through the cast in the overload below.
        onCreate(new sdk.protocol.model.Params());
    }

    @Override
    public void onCreate(Activity activity, sdk.protocol.model.Params params) {
        onCreate((Params) params);
    }

    public void onCreate(Params params) {
    }

    @Override
    public void enterGame() {
        // The caller passes nothing here. The params are whatever statistic params the game info
        // holds when this runs; the same holds for createRole and levelChange.
        enterGame(getGameInfo().getStatisticParams());
    }

    public void enterGame(Params params) {
    }

    @Override
    public void createRole() {
        createRole(getGameInfo().getStatisticParams());
    }

    public void createRole(Params params) {
    }

    @Override
    public void levelChange() {
        levelChange(getGameInfo().getStatisticParams());
    }

    public void levelChange(Params params) {
    }

    /**
     * The account goes on as JSON; the game login that follows the SDK login comes after it.
     */
    @Override
    public void sdkLoginFinish(sdk.protocol.model.AccountInfo accountInfo) {
        // Subclasses see the SDK login hook first, with the account serialized by fastjson, and
        // the game login hook second.
        sdkLoginFinish(JSON.toJSONString(accountInfo));
        gameLoginFinish(getGameInfo().getStatisticParams());
    }

    public void sdkLoginFinish(String account) {
    }

    public void gameLoginFinish(Params params) {
    }

    @Override
    public void rechargeFinish(sdk.protocol.model.PurchaseInfo purchaseInfo) {
        // The protocol PurchaseInfo extends this roundtable type, so this cast is an upcast and
        // cannot fail.
        rechargeFinish((PurchaseInfo) purchaseInfo);
    }

    public void rechargeFinish(PurchaseInfo purchaseInfo) {
    }

    @Override
    public void sdkAccountRegister(sdk.protocol.model.AccountInfo accountInfo) {
        // Only the login type and uid carry over, renamed to loginPlatform and userId.
        AccountInfo info = new AccountInfo();
        info.setLoginPlatform(accountInfo.getLoginType());
        info.setUserId(accountInfo.getUid());
        sdkAccountRegister(info);
    }

    public void sdkAccountRegister(AccountInfo accountInfo) {
    }

    /**
     * The same fields under the same names, in the other world's type.
     */
    private static <T> T copy(Object from, Class<T> type) {
        // SerializeConfig(true) writes fields rather than getters, and SupportNonPublicField lets
        // the parse set private fields, so values match by field name. For example, each of
        // TransactionInfo's seven field names also occurs in PurchaseInfo. money, contentId and
        // contentType get no value and keep their empty defaults.
        return JSON.parseObject(JSON.toJSONString(from, new SerializeConfig(true)), type, Feature.SupportNonPublicField);
    }

    /**
     * EventManage, taking the roundtable Params too.
     */
    public static class ManageEvent extends EventManage {
        /**
         * Ignores its own state and forwards to the EventManage singleton. It casts the roundtable
         * Params back to the protocol type, which throws ClassCastException if the object is not
         * one.
         */
        public void initFinish(RTBasePlugin self, Params others, boolean success) {
            EventManage.getInstance().initFinish(self, (sdk.protocol.model.Params) others, success);
        }
    }

    /**
     * A call on another plugin, made when exec() runs.
     */
    public interface Job {
        void exec();
    }

    /**
     * Calls on the plugins of the tracking protocols; each does nothing when no loaded plugin
     * implements its protocol.
     */
    public static class Event {
        /**
         * The plugin is looked up each time exec runs, not when the Job is built. So a Job made
         * before a plugin loads can still reach it, and a Job run twice looks it up twice.
         */
        private static <T> Job call(Class<T> protocol, Consumer<T> job) {
            return () -> {
                T plugin = FTMediator.getInstance().navigation(protocol);
                if (plugin != null) {
                    job.accept(plugin);
                }
            };
        }

        public Job trackSelfDefine(String eventName) {
            return call(IAppsflyerProtocol.class, p -> p.trackSelfDefine(eventName));
        }

        public Job trackLevelEvent(String level) {
            return call(IAppsflyerProtocol.class, p -> p.trackLevelEvent(level));
        }

        public Job trackPurchaseEvent(String money, String contentType, String contentId, String currency) {
            return call(IAppsflyerProtocol.class, p -> p.trackPurchaseEvent(money, contentType, contentId, currency));
        }

        public Job trackCompleteRegistration() {
            return call(IAppsflyerProtocol.class, IAppsflyerProtocol::trackCompleteRegistration);
        }

        public Job trackLoginEvent() {
            return call(IAppsflyerProtocol.class, IAppsflyerProtocol::trackLoginEvent);
        }

        public Job doPartyLogin(String id) {
            return call(IPartyProtocol.class, p -> p.doPartyLogin(id));
        }

        public Job doPartyLevel(String level) {
            return call(IPartyProtocol.class, p -> p.doPartyLevel(level));
        }

        public Job doPartyBuy(String itemName, String itemPrice, String currency) {
            return call(IPartyProtocol.class, p -> p.doPartyBuy(itemName, itemPrice, currency));
        }

        public Job doPartyRegister(String id) {
            return call(IPartyProtocol.class, p -> p.doPartyRegister(id));
        }

        public Job fbColLevel(FBInfo info) {
            return call(IFacebookProtocol.class, p -> p.fbColLevel(info.getLevel()));
        }

        public Job fbColRecharge(FBInfo info) {
            return call(IFacebookProtocol.class, p -> p.fbColRecharge(info.getMoney(), info.getCurrency()));
        }

        /**
         * FBInfo carries no registration method, so none is named.
         */
        public Job fbColAccountRegister(FBInfo info) {
            return call(IFacebookProtocol.class, p -> p.fbColAccountRegister(""));
        }

        public Job statisticsTransaction(TransactionInfo info) {
            // The copy happens inside the job, so each exec converts the info as it stands at that
            // time.
            return call(IGMSProtocol.class, p -> p.doGmsTransaction(copy(info, sdk.protocol.model.PurchaseInfo.class)));
        }

        public Job statisticsRegister(RegisterInfo info) {
            // A registration is copied by hand: loginPlatform becomes loginType, userId becomes
            // uid, and time carries over unchanged.
            return call(IGMSProtocol.class, p -> {
                sdk.protocol.model.AccountInfo account = new sdk.protocol.model.AccountInfo();
                account.setLoginType(info.getLoginPlatform());
                account.setUid(info.getUserId());
                account.setTime(info.getTime());
                p.doGmsRegister(account);
            });
        }
    }
}
