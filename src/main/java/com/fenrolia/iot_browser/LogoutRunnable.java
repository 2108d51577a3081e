/*
 * Sends the logout request with mode 1, then clears the stored user key Common.serverUKey.
 */
package com.fenrolia.iot_browser;

import android.content.Context;

class LogoutRunnable implements Runnable {
    private final Context context;

    LogoutRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String urlStr = "/Mobius?division=user&function=logout";
            ConnectionManager.putServerLogInOut(context, urlStr, 1);
            // The key is cleared only if the request did not throw; on failure the old key stays.
            Common.serverUKey = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
