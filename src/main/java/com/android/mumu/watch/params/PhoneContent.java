/*
 * Pairs a name with a phone number in a Serializable object. The only constructor takes both
 * values, so each instance starts with them filled in, and the setters can replace either one
 * later.
 */
package com.android.mumu.watch.params;

import java.io.Serializable;

public class PhoneContent implements Serializable {
    private String phonename;//名称：
    private String phoneNumber;//手机号：

    public PhoneContent(String phonename, String phoneNumber) {
        this.phonename = phonename;
        this.phoneNumber = phoneNumber;
    }

    public String getPhonename() {
        return phonename;
    }

    public void setPhonename(String phonename) {
        this.phonename = phonename;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
