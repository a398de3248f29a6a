/*
 * Holds the Loginid and Userpsw strings for a login request exactly as set. The password is
 * neither hashed nor cleared by this class.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class LoginParams extends BaseParams {
    private String Loginid;
    private String Userpsw;

    public String getLoginid() {
        return Loginid;
    }

    public void setLoginid(String loginid) {
        Loginid = loginid;
    }

    public String getUserpsw() {
        return Userpsw;
    }

    public void setUserpsw(String userpsw) {
        Userpsw = userpsw;
    }
}
