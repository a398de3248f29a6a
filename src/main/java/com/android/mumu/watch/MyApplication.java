/*
 * Application subclass that stores a static handle to itself and sets up Fresco and the Baidu map
 * SDK once at process start, with BD09LL coordinates. It also holds one NonBlockSyntherizer that
 * other code stores and reads through the setter and getter.
 */
package com.android.mumu.watch;

import android.app.Application;

import com.android.mumu.watch.common.tools.AppManager;
import com.android.mumu.watch.control.NonBlockSyntherizer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    private static MyApplication mInstance;
    private NonBlockSyntherizer synthesizer;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
        Fresco.initialize(this);
        //使用全局上下文对SDK进行初始化，使后面所有地图Activity都能使用地图功能
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public NonBlockSyntherizer getMySyntherizer() {
        return synthesizer;
    }

    public void setMySyntherizer(NonBlockSyntherizer instance) {
        this.synthesizer = instance;
    }

    public void exit() {
        AppManager.AppExit(this);
    }

}
