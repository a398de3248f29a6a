/*
 * Maps a reply with three optional integer elements: Motion, Point and OutdoorLight.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MotionEntity extends BaseEntity {
    /**
     * A missing element leaves 0, so an absent value cannot be told from a real 0.
     */
    @Element(required = false)
    private int Motion;
    @Element(required = false)
    private int Point;
    @Element(required = false)
    private int OutdoorLight;

    public int getMotion() {
        return Motion;
    }

    public void setMotion(int motion) {
        Motion = motion;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public int getOutdoorLight() {
        return OutdoorLight;
    }

    public void setOutdoorLight(int outdoorLight) {
        OutdoorLight = outdoorLight;
    }
}
