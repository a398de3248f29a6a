/*
 * Carries a user id, a client key and a two-level MsimeiListBean that wraps one MsimeiInfoBean of
 * three strings. It matches GetOnTimeLocationParams apart from the extra UserId field. Callers set
 * the inner bean on the list bean before passing the list bean to setMsimeiList, and nothing here
 * checks that either level is present.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetMsLocationParams extends BaseParams {
    private String UserId;
    private String ClientKey;
    private MsimeiListBean MsimeiList;

    public MsimeiListBean getMsimeiList() {
        return MsimeiList;
    }

    public void setMsimeiList(MsimeiListBean MsimeiList) {
        this.MsimeiList = MsimeiList;
    }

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

    /**
     * Holds one MsimeiInfoBean rather than a collection.
     */
    public static class MsimeiListBean {

        private MsimeiInfoBean MsimeiInfo;

        public MsimeiInfoBean getMsimeiInfo() {
            return MsimeiInfo;
        }

        public void setMsimeiInfo(MsimeiInfoBean MsimeiInfo) {
            this.MsimeiInfo = MsimeiInfo;
        }

        /**
         * All three fields are strings and stay null until set.
         */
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
