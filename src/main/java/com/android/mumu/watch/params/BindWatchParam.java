/*
 * Holds a client key, a user id and watch info as three plain strings, set and read through
 * accessors. Unlike BindUserInfoParams, MsInfo here is a single String rather than a nested
 * object.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class BindWatchParam extends BaseParams {
    private String ClientKey;
    private String UserId;
    private String MsInfo;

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

    public String getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(String msInfo) {
        MsInfo = msInfo;
    }
}
