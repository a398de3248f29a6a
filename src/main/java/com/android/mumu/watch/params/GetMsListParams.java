/*
 * Plain request holder for the message list: two string fields, client key and user id, with
 * getters and setters, added to the message type inherited from BaseParams.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetMsListParams extends BaseParams {
    private String ClientKey;
    private String UserId;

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
}
