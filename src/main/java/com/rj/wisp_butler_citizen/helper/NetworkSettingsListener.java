/*
 * Dialog button handler that opens the system wireless settings screen through the context given
 * at construction.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * @ClassName NetworkSettingsListener
 * 网络不可用时，打开系统网络设置
 */
class NetworkSettingsListener implements DialogInterface.OnClickListener {
    private final Context context;
    NetworkSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button wired to this listener opens settings.
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
