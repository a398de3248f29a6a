/*
 * Carries a client key, a lowercase type string and a MsimeiListBean that wraps one MsimeiInfoBean
 * of three strings. Its shape matches ChangePhoneParams without the Cmd and CmdParam fields, but
 * the nested beans are separate types and cannot be passed between the two.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetPhoneListParams extends BaseParams{
    private String ClientKey;
    private MsimeiListBean MsimeiList;
    /**
     * Lowercase, unlike the other fields, and nothing restricts which strings it may hold.
     */
    private String type;

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String clientKey) {
        ClientKey = clientKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MsimeiListBean getMsimeiList() {
        return MsimeiList;
    }

    public void setMsimeiList(MsimeiListBean msimeiList) {
        MsimeiList = msimeiList;
    }

    public static class MsimeiListBean {

        private MsimeiInfoBean MsimeiInfo;

        public MsimeiInfoBean getMsimeiInfo() {
            return MsimeiInfo;
        }

        public void setMsimeiInfo(MsimeiInfoBean MsimeiInfo) {
            this.MsimeiInfo = MsimeiInfo;
        }

        /**
         * Stores Msimei, Msid and Esid as strings, each null until its setter is called.
         */
        public static class MsimeiInfoBean {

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
}
