/*
 * Request parameters for a password reset: token, new password, confirmation and phone. Values are
 * stored as given, and nothing here compares NewPw with ConPw.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseParams;

public class ResetPwdParams extends BaseParams {
    private String Token;
    private String NewPw;
    private String ConPw;
    private String Phone;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getNewPw() {
        return NewPw;
    }

    public void setNewPw(String newPw) {
        NewPw = newPw;
    }

    public String getConPw() {
        return ConPw;
    }

    public void setConPw(String conPw) {
        ConPw = conPw;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
