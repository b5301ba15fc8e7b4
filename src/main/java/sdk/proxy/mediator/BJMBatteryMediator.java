package sdk.proxy.mediator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.Params;

/**
 * Keeps the project info's battery level (percent) and charging state ("1" or "0") current from
 * the system's battery broadcasts.
 */
public class BJMBatteryMediator extends RTPlugin {
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                projectInfo().setBatteryLevel(String.valueOf(level * 100 / scale));
            }
            boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            projectInfo().setIsCharging(charging ? "1" : "0");
        }
    };

    @Override
    public void initApplication(Params params) {
        // The battery broadcast is sticky, so the current state arrives at once.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
