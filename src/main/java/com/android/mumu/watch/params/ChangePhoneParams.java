/*
 * Bundles a command request: ClientKey, Cmd and CmdParam strings, a lowercase type string, and a
 * two-level MsimeiListBean wrapping one MsimeiInfoBean with Msimei, Msid and Esid. Callers build
 * the inner bean, put it in the list bean, then set that on the outer object, and the getters
 * return the same references. No field is checked or defaulted, so anything left unset stays null.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class ChangePhoneParams extends BaseParams{

    private String ClientKey;
    private String Cmd;
    private String CmdParam;
    private MsimeiListBean MsimeiList;
    /**
     * Named in lowercase while its sibling fields are capitalized, and nothing limits which
     * strings it may hold.
     */
    private String type;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public MsimeiListBean getMsimeiList() {
        return MsimeiList;
    }

    /**
     * The parameter shadows the field, which is why the assignment goes through this.
     */
    public void setMsimeiList(MsimeiListBean MsimeiList) {
        this.MsimeiList = MsimeiList;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String ClientKey) {
        this.ClientKey = ClientKey;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public String getCmdParam() {
        return CmdParam;
    }

    public void setCmdParam(String CmdParam) {
        this.CmdParam = CmdParam;
    }





    /**
     * Despite its name it holds exactly one MsimeiInfoBean, not a collection.
     */
    public static class MsimeiListBean {

        private MsimeiInfoBean MsimeiInfo;

        public MsimeiInfoBean getMsimeiInfo() {
            return MsimeiInfo;
        }

        public void setMsimeiInfo(MsimeiInfoBean MsimeiInfo) {
            this.MsimeiInfo = MsimeiInfo;
        }

        public static class MsimeiInfoBean {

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
}
