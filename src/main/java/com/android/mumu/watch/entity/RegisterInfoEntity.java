/*
 * Holds the user record that comes back from the registration request, which Api.registerUserInfo
 * passes to its callback once the shared error check finds no positive error code. With
 * @Root(strict = false), Simple XML skips reply elements that match no field. Every @Element is
 * optional, so a missing tag leaves its field null instead of failing the parse.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RegisterInfoEntity extends BaseEntity {
    /**
     * Simple XML uses each field's name as its element name, so these spellings, capitals
     * included, must match the reply's tags exactly; UserIdex and Userid are read from two
     * different elements.
     */
    @Element(required = false)
    private String UserPsw;//MS密码

    @Element(required = false)
    private String UserPhone;//MS手机号

    @Element(required = false)
    private String UserIdex;//MS的ID

    @Element(required = false)
    private String UserName;//MsName

    @Element(required = false)
    private String ClientKey;//终端唯一标识

    @Element(required = false)
    private String CreateTime;

    @Element(required = false)
    private String Userid;

    public String getUserPsw() {
        return UserPsw;
    }

    public void setUserPsw(String userPsw) {
        UserPsw = userPsw;
    }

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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

}
