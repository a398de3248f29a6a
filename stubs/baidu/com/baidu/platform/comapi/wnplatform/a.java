// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.platform.comapi.wnplatform;

/**
 * Navigation platform state: one instance holding the current mode.
 */
public class a {
    private static final a INSTANCE = new a();
    private int mode;

    public static a a() {
        return INSTANCE;
    }

    /**
     * The current mode; 0 until set.
     */
    public int c() {
        return mode;
    }

    public void a(int mode) {
        this.mode = mode;
    }
}
