/*
 * Holds a user id, a client key, a nested MsInfoBean with Msimei, Msid and Esid strings, and an
 * int PreStepNum. All the strings stay null until set.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetMotionParams extends BaseParams{
    private String UserId;
    private String ClientKey;
    private MsInfoBean MsInfo;
    /**
     * A primitive int, so it reads as 0 when never set and cannot express absence. Negative values
     * are not rejected.
     */
    private int PreStepNum;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String ClientKey) {
        this.ClientKey = ClientKey;
    }

    public MsInfoBean getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(MsInfoBean MsInfo) {
        this.MsInfo = MsInfo;
    }

    public int getPreStepNum() {
        return PreStepNum;
    }

    public void setPreStepNum(int PreStepNum) {
        this.PreStepNum = PreStepNum;
    }

    /**
     * Separate from the identically shaped beans in the other classes, so it is not
     * interchangeable with them.
     */
    public static class MsInfoBean {

        private String Msimei;
        private String Msid;
        private String Esid;

        public String getMsimei() {
            return Msimei;
        }

        public void setMsimei(String Msimei) {
            this.Msimei = Msimei;
        }

        public String getMsid() {
            return Msid;
        }

        public void setMsid(String Msid) {
            this.Msid = Msid;
        }

        public String getEsid() {
            return Esid;
        }

        public void setEsid(String Esid) {
            this.Esid = Esid;
        }
    }
}
