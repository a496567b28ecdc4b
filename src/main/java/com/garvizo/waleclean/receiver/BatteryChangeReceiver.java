/*
 * Narrows incoming broadcasts to battery-level and charger plug or unplug events, and no branch
 * has side effects.
 */
package com.garvizo.waleclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BatteryChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a missing action returns early, since switching on a null String would
        // throw.
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        // These actions are matched but not acted on.
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
            case Intent.ACTION_POWER_CONNECTED:
            case Intent.ACTION_POWER_DISCONNECTED:
                break;
        }
    }
}
