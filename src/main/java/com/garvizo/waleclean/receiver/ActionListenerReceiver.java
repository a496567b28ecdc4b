/*
 * Receives broadcasts and returns without reading the context or the intent, so a delivery has no
 * effect.
 */
package com.garvizo.waleclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionListenerReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
    }
}
