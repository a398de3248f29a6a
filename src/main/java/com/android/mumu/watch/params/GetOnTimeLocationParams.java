/*
 * Pairs a client key with a MsimeiListBean that wraps one MsimeiInfoBean of Msimei, Msid and Esid
 * strings. The getters return the stored references, so editing a returned bean changes this
 * request too. Nothing is validated, and a missing list bean or inner bean simply reads back as
 * null.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetOnTimeLocationParams extends BaseParams {

    private String ClientKey;
    private MsimeiListBean MsimeiList;

    public MsimeiListBean getMsimeiList() {
        return MsimeiList;
    }

    public void setMsimeiList(MsimeiListBean MsimeiList) {
        this.MsimeiList = MsimeiList;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String ClientKey) {
        this.ClientKey = ClientKey;
    }

    /**
     * Single-entry wrapper: it has one MsimeiInfoBean field and no collection.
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
