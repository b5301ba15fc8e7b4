/*
 * Sends a sticky battery-changed broadcast into the Robolectric application, idles the main looper
 * so a loaded plugin's receiver runs, then reads the values that plugin derived back through
 * RoundTable.getString.
 */
package sdk.proxy.mediator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.roundtable.RoundTable;

/**
 * The plugins the settings asset loads, reached through RoundTable.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    @Test
    public void batteryBroadcastReachesGetString() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Level 21 on scale 50 is reported as a percentage, 21 × 100 / 50 = 42, and USB power
        // makes PowerConnection "1".
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 21);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", RoundTable.getString("BatteryLevel"));
        assertEquals("1", RoundTable.getString("PowerConnection"));
    }
}
