/*
 * Base request parameter holder with a message type that subclasses can set directly.
 */
package com.android.mumu.watch.base;

public class BaseParams {
    protected String MsgType;

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }
}
