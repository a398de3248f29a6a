/*
 * Maps a reply whose optional Token element fills Token; Token stays null when the element is
 * absent.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class FindPwdEntity extends BaseEntity {
    @Element(required = false)
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
