/*
 * Holds a client key, a user id and a MsInfo value. Here MsInfo is the MsWatchInfo type from the
 * entity package, not the nested class of the same name in BindUserInfoParams, so the two cannot
 * be swapped.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;
import com.android.mumu.watch.entity.MsWatchInfo;

public class UnbindUserParams extends BaseParams {

    private String ClientKey;
    private MsWatchInfo MsInfo;
    private String  UserId;

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public MsWatchInfo getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(MsWatchInfo msInfo) {
        MsInfo = msInfo;
    }

}
