/*
 * Carries a client key, a user id and the old and new password strings. They are kept as given:
 * nothing here compares the two passwords or checks either one, and an unset field reads back as
 * null.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class UpdatePwParams extends BaseParams {
    private String ClientKey;
    private String UserId;
    private String OldUserPsw;
    private String NewUserPsw;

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

    public String getOldUserPsw() {
        return OldUserPsw;
    }

    public void setOldUserPsw(String oldUserPsw) {
     OldUserPsw = oldUserPsw;
    }

    public String getNewUserPsw() {
        return NewUserPsw;
    }

    public void setNewUserPsw(String newUserPsw) {
        NewUserPsw = newUserPsw;
    }
}
