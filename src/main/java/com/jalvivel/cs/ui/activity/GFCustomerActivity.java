/*
 * Opens a customer-service page, but only after copying launch parameters from the intent into the
 * shared CSConfig singleton. onCreate removes the title bar, lets the base activity run, takes its
 * root layout and page manager, then calls init. If the parameter bundle is missing, the activity
 * finishes and no page is added. Gallery results are forwarded to the page manager's top page when
 * it implements CsRes.PictureTarget.
 */
package com.jalvivel.cs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.LocalEnvConstants;
import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.cs.ui.view.impl.CustomerServiceView;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_logger.LogProxy;

public class GFCustomerActivity extends BJMGFActivity {
    private static final String TAG = "GFCustomerActivity";

    private int faceImageSize = 640;
    /**
     * The name is made per instance from the current time in milliseconds, giving "/croptmp" plus
     * the millis plus ".jpg".
     */
    private String imageName = "/croptmp" + System.currentTimeMillis() + ".jpg";
    /**
     * Joins the external storage root's absolute path with imageName.
     */
    private String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + imageName;

    private CustomerServiceView mCustomerServiceView;
    private ViewGroup mRootLayout;
    private PageManager mContentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // root and manager are inherited from BJMGFActivity and are read only after super.onCreate
        // has run.
        mRootLayout = root;
        mContentManager = manager;

        // When init fails it has already called finish(), so the page is skipped.
        if (init()) {
            mCustomerServiceView = new CustomerServiceView(this, mContentManager, this);
            mContentManager.addPage(mCustomerServiceView);
        }
    }

    private boolean init() {
        boolean result = true;
        // Without this bundle there is nothing to configure, so the activity closes instead of
        // showing an empty page.
        Bundle bundle = getIntent().getBundleExtra("CUSTOMER_ACTIVITY_BUNDLE_EXTRA");
        if (bundle == null) {
            LogProxy.e(TAG, "getBundleExtra return null , customer cannot get the bundle params , please check it carefully");
            finish();
            result = false;
        } else {
            LogProxy.i(TAG, "before csconfig:" + CSConfig.getInstance().toString());
            // Each missing key yields "" rather than null; a launch without CUSTOMER_ROLE_ID
            // stores roleId as "".
            String serverId = bundle.getString("CUSTOMER_SERVER_ID", "");
            String passport = bundle.getString("CUSTOMER_PASSPORT", "");
            String faqVer = bundle.getString("CUSTOMER_FAQ_VER", "");
            String faqUrl = bundle.getString("CUSTOMER_FAQ_URL", "");
            String serviceCustomDomain = bundle.getString("CUSTOMER_SERVICE_CUSTOMER_DOMAIN", "");
            String serverName = bundle.getString("CUSTOMER_SERVER_NAME", "");
            String roleName = bundle.getString("CUSTOMER_ROLE_NAME", "");
            String gameId = bundle.getString("CUSTOMER_GAME_ID", "");
            String roleId = bundle.getString("CUSTOMER_ROLE_ID", "");
            String userId = bundle.getString("CUSTOMER_USER_ID", "");
            String sdkVersion = bundle.getString("CUSTOMER_SDK_VERSION", "");
            String sdkId = bundle.getString("CUSTOMER_SDK_ID", "");

            // A value already set (the collect plugin sets it from the build's extra sign) is kept;
            // only an unset value becomes DOMESTIC.
            if (ZaltadorCollect.getInstance().getLocalEnvConstants() != null) {
                ZaltadorCollect.getInstance().setLocalEnvConstants(ZaltadorCollect.getInstance().getLocalEnvConstants());
            } else {
                ZaltadorCollect.getInstance().setLocalEnvConstants(LocalEnvConstants.DOMESTIC);
            }

            // The singleton is overwritten on every launch, so a missing key replaces any earlier
            // value with "".
            CSConfig.getInstance().setPassport(passport);
            CSConfig.getInstance().setFaqVer(faqVer);
            CSConfig.getInstance().setFaqUrl(faqUrl);
            CSConfig.getInstance().setServiceCustomDomain(serviceCustomDomain);
            CSConfig.getInstance().setServerName(serverName);
            CSConfig.getInstance().setRoleName(roleName);
            CSConfig.getInstance().setGameId(gameId);
            CSConfig.getInstance().setServerId(serverId);
            CSConfig.getInstance().setRoleId(roleId);
            CSConfig.getInstance().setUserId(userId);
            CSConfig.getInstance().setSdkVersion(sdkVersion);
            CSConfig.getInstance().setSdkId(sdkId);

            LogProxy.i(TAG, "after csconfig:" + CSConfig.getInstance().toString());
        }
        return result;
    }

    /**
     * The gallery hands its picture back here; the top page takes it when it waits for one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass, so a cancelled pick, a null Uri or a top page that takes no
        // picture is ignored.
        if (requestCode == CsRes.REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null
                && mContentManager.getTopPage() instanceof CsRes.PictureTarget) {
            ((CsRes.PictureTarget) mContentManager.getTopPage()).onPicture(data.getData());
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * init is not rerun here, so CSConfig keeps the values from the intent that created the
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
