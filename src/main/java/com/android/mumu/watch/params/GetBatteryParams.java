/*
 * Groups a client key, a MsgType string and a nested MsInfoBean with Msimei, Msid and Esid
 * strings. Unlike most classes in this package, it does not extend BaseParams, so it has none of
 * that base's members.
 */
package com.android.mumu.watch.params;

public class GetBatteryParams {

    private String ClientKey;
    private String MsgType;
    private MsInfoBean MsInfo;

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

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    /**
     * Its own copy of the three-string holder. It shares field names with the nested beans in the
     * other classes here but is a separate type and cannot be assigned to them.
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
