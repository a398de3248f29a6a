/*
 * Not a BaseEntity; it holds only the three ids, each optional and null when its element is
 * absent. Elements are matched by name, case included, in any order.
 */
package com.android.mumu.watch.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The three ids of a bound watch, read from replies and sent inside requests.
 */
@Root(strict = false)
public class MsWatchInfo {
    @Element(required = false)
    private String Msimei;
    @Element(required = false)
    private String Msid;
    @Element(required = false)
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
