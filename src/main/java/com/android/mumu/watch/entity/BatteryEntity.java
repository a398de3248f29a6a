/*
 * Maps a battery reply. strict=false ignores unknown elements, and a missing Battery element
 * leaves the value at 0.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BatteryEntity extends BaseEntity {
    @Element(required = false)
    private int Battery;

    public int getBattery() {
        return Battery;
    }

    public void setBattery(int battery) {
        Battery = battery;
    }
}
