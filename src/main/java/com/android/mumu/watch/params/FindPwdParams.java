/*
 * Holds the inputs for one request: UserIdex, Phone, CheckCode, FindType and Mail, all strings.
 * Nothing ties FindType to whether Phone or Mail is filled in. The class stores whatever is set
 * and leaves the rest null.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class FindPwdParams extends BaseParams{
    private String UserIdex;
    private String Phone;
    private String CheckCode;
    private String FindType;
    private String Mail;

    public String getFindType() {
        return FindType;
    }

    public void setFindType(String findType) {
        FindType = findType;
    }

    public String getUserIdex() {
        return UserIdex;
    }

    public void setUserIdex(String userIdex) {
        UserIdex = userIdex;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String mail) {
        Mail = mail;
    }
}
