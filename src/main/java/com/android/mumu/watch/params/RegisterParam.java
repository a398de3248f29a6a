/*
 * Collects UserCheckCode, UserPhone, UserIdex and UserPsw strings for one request, alongside what
 * BaseParams declares. Each is stored and returned unchanged, and the class does not check that
 * the code, phone or password is present or well formed.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class RegisterParam extends BaseParams {

    private String UserCheckCode;
    private String UserPhone;
    private String UserIdex;
    private String UserPsw;

    public String getUserCheckCode() {
        return UserCheckCode;
    }

    public void setUserCheckCode(String UserCheckCode) {
        this.UserCheckCode = UserCheckCode;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public String getUserIdex() {
        return UserIdex;
    }

    public void setUserIdex(String UserIdex) {
        this.UserIdex = UserIdex;
    }

    public String getUserPsw() {
        return UserPsw;
    }

    public void setUserPsw(String UserPsw) {
        this.UserPsw = UserPsw;
    }
}
