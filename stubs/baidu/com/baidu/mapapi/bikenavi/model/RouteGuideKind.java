// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.bikenavi.model;

/**
 * Turn kinds of a route guide; callers index it by ordinal.
 */
public enum RouteGuideKind {
    NE_Maneuver_Kind_Invalid,
    NE_Maneuver_Kind_Front,
    NE_Maneuver_Kind_Right,
    NE_Maneuver_Kind_Back,
    NE_Maneuver_Kind_Left
}
