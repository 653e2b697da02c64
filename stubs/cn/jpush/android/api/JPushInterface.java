// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service is started.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }
}
