/*
 * Maps a bind reply. Its optional MsInfo element carries the watch's ids and stays null when
 * absent, which CaptureActivity checks.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BindWatchResultEntity extends BaseEntity {
    @Element(name = "MsInfo", required = false)
    private MsWatchInfo MsInfo;

    public MsWatchInfo getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(MsWatchInfo msInfo) {
        MsInfo = msInfo;
    }
}
