// Stand-in for the SDK's network checker: it checks nothing.
package com.common.android.utils;

public class NetworkUtil {
    private static final NetworkUtil INSTANCE = new NetworkUtil();

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    public void setAllowedToCheckNetwork(boolean allowed) {
    }
}
