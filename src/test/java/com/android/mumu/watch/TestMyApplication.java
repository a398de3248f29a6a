/*
 * Subclass used as the test application; it only switches SoLoader to test mode and then runs
 * MyApplication's normal startup.
 */
package com.android.mumu.watch;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's test application: SoLoader has no native library folder on the JVM, so it is put in
 * test mode before MyApplication initialises Fresco.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
