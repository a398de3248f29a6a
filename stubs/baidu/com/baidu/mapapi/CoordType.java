// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi;

/**
 * Coordinate systems the map can work in.
 */
public enum CoordType {
    BD09LL, GCJ02
}
