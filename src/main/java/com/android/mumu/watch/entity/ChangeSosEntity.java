/*
 * Adds nothing to BaseEntity; strict=false ignores any other element.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class ChangeSosEntity extends BaseEntity {
}
