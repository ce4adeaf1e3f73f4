// Stand-in for the JPush client's JPushInterface (cn.jpush.android.api): no push server here; the alias is only kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
