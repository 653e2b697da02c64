/*
 * Hides the platform's right-hand icon in a notification. It looks up the framework view id by
 * name and makes that view invisible in each RemoteViews layout the notification carries.
 */
package e.f.a.util;

import android.app.Notification;
import android.os.Build;
import android.view.View;

import app.util.log.Logger;

import com.brivirel.gm.app.App;

public class NotificationHacks {
  public static void hideRightIcon(Notification n) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        App app = App.Companion.getInstance();
        // getIdentifier returns 0 when the framework has no view named right_icon, and then the
        // notification is left untouched.
        int id = app.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
        if (id == 0) {
          return;
        }
        // Each layout is null when the notification does not use it, so each is checked
        // separately.
        if (n.contentView != null) {
          n.contentView.setViewVisibility(id, View.INVISIBLE);
        }
        if (n.headsUpContentView != null) {
          n.headsUpContentView.setViewVisibility(id, View.INVISIBLE);
        }
        if (n.bigContentView != null) {
          n.bigContentView.setViewVisibility(id, View.INVISIBLE);
        }
      }
    } catch (Exception e) {
      // Any failure is logged and swallowed, so the caller never sees an exception from here.
      Logger.error(e, "Hack is crashed");
    }
  }
}
