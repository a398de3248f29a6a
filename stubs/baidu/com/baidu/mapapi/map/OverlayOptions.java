// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.map;

/**
 * What an overlay is built from.
 */
public abstract class OverlayOptions {
}
