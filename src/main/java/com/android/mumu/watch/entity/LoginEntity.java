/*
 * Maps a login reply made of five optional text elements, each left null when absent.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LoginEntity extends BaseEntity {
    /**
     * Simple XML takes each element name from the field name, case included. Renaming a field such
     * as Userid or UserIdex changes which element it reads.
     */
    @Element(required = false)
    private String UserPhone;
    @Element(required = false)
    private String UserIdex;
    @Element(required = false)
    private String Userid;
    @Element(required = false)
    private String UserMail;
    @Element(required = false)
    private String ClientKey;

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getUserIdex() {
        return UserIdex;
    }

    public void setUserIdex(String userIdex) {
        UserIdex = userIdex;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getUserMail() {
        return UserMail;
    }

    public void setUserMail(String userMail) {
        UserMail = userMail;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }
}
