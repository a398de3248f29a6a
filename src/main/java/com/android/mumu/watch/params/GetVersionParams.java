/*
 * Holds a ClientKey, a ClientType and a SrcVer, all strings stored and returned as given. No
 * version format is parsed or compared here.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class GetVersionParams extends BaseParams{
    private String ClientKey;
    private String ClientType;
    private String SrcVer;

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String ClientKey) {
        this.ClientKey = ClientKey;
    }

    public String getSrcVer() {
        return SrcVer;
    }

    public void setSrcVer(String SrcVer) {
        this.SrcVer = SrcVer;
    }
}
