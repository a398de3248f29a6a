/*
 * Carries a client key, a DateStr string and a MsimeiListBean that wraps one MsimeiInfoBean. The
 * date is kept as text, and no format is checked here.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetDayDataParams extends BaseParams {
    private String ClientKey;
    private String DateStr;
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

    public String getDateStr() {
        return DateStr;
    }

    public void setDateStr(String DateStr) {
        this.DateStr = DateStr;
    }

    /**
     * Wraps a single MsimeiInfoBean despite its name.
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

            /**
             * Msimei and Msid are long here, while the same names are String in the other classes
             * of this package, so values moved between them need converting. When never set they
             * read as 0 rather than null.
             */
            private long Msimei;
            private long Msid;
            private String Esid;

            public long getMsimei() {
                return Msimei;
            }

            public void setMsimei(long Msimei) {
                this.Msimei = Msimei;
            }

            public long getMsid() {
                return Msid;
            }

            public void setMsid(long Msid) {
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
