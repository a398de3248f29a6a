/*
 * Reports whether the device is online and on what kind of network. It uses the active network
 * info captured once in the constructor, so results reflect the moment the object was built, and a
 * new instance is needed to see later changes.
 */
package com.android.mumu.watch.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    private Context mContext = null;

    public NetWorkUtils(Context context) {
        this.mContext = context;
        connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which isConnected treats as offline.
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Description:判断网络是否连接
     *
     * @return
     */
    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Description:获取网络类型
     *
     * @return 0 网络未连接，1 wifi连接，2 其他网络连接
     */
    public int getNetType() {
        int netType = 0;
        if (isConnected()) {
            // Any connected type other than Wi-Fi, such as mobile data, yields 2.
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else {
                netType = 2;
            }
        } else {
            netType = 0;
        }
        return netType;
    }
}
