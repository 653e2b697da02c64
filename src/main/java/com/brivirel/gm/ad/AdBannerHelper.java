/*
 * Banner contract: onCreate binds an Activity, start/stop/destroy follow its lifecycle, and show,
 * hide and screen-lock skipping come in between.
 */
package com.brivirel.gm.ad;

import android.app.Activity;

public interface AdBannerHelper {

    void onCreate(Activity activity);

    void onStart();

    void onStop();

    void onDestroy();

    void show();

    void setSkipScreenLock(boolean skip);

    void hide();

}
