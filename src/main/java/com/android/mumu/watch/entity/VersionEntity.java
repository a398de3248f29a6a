/*
 * Carries the version check reply that Api.getVerInfo delivers, parsed by Simple XML with every
 * element optional and unknown elements ignored.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VersionEntity extends BaseEntity {
    /**
     * An int field: if the reply omits this tag, it keeps Java's default of 0, and absent string
     * fields stay null.
     */
    @Element(required = false)
    private  int UpdateFlag;

    @Element(required = false)
    private String VerTips;

    @Element(required = false)
    private String VerUrl;

    @Element(required = false)
    private String DestVer;

    public int getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        UpdateFlag = updateFlag;
    }

    public String getVerTips() {
        return VerTips;
    }

    public void setVerTips(String verTips) {
        VerTips = verTips;
    }

    public String getVerUrl() {
        return VerUrl;
    }

    public void setVerUrl(String verUrl) {
        VerUrl = verUrl;
    }

    public String getDestVer() {
        return DestVer;
    }

    public void setDestVer(String destVer) {
        DestVer = destVer;
    }
}
