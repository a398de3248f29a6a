/*
 * Carries one request's Relaxname, UserId, idno and ClientKey strings plus a nested MsWatchInfo
 * object holding three more strings. Callers fill it through the setters, and the getters return
 * the values unchanged. Nothing is validated, and any field never set reads back as null. It
 * extends BaseParams, so it also has whatever that base class declares.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

/**
 * 获取绑定信息的请求
 */
public class BindUserInfoParams extends BaseParams {

    private String Relaxname;
    private String UserId;
    private String idno;
    private String ClientKey;
    /**
     * Stays null until setMsInfo is called, and getMsInfo returns the same object, so later edits
     * to it show through here.
     */
    private MsWatchInfo MsInfo;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getRelaxname() {
        return Relaxname;
    }

    public void setRelaxname(String relaxname) {
        Relaxname = relaxname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    public MsWatchInfo getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(MsWatchInfo msInfo) {
        MsInfo = msInfo;
    }

    /**
     * Nested holder for Msimei, Msid and Esid. It is a different type from the MsWatchInfo in the
     * entity package that UnbindUserParams uses, so values must be copied field by field between
     * the two.
     */
    public static class MsWatchInfo{

        private String Msimei;
        private String Msid;
        private String Esid;

        public String getMsimei() {
            return Msimei;
        }

        public void setMsimei(String msimei) {
            Msimei = msimei;
        }

        public String getMsid() {
            return Msid;
        }

        public void setMsid(String msid) {
            Msid = msid;
        }

        public String getEsid() {
            return Esid;
        }

        public void setEsid(String esid) {
            Esid = esid;
        }
    }

}
