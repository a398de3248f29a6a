/*
 * The field named List is a String: the whole List element is read as one text value, not as a
 * collection.
 */
package com.android.mumu.watch.entity;

import com.android.mumu.watch.base.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PhoneListEntity extends BaseEntity {
    @Element(required = false)
    private String List;

    public String getList() {
        return List;
    }

    public void setList(String list) {
        List = list;
    }
}
