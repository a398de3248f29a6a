/*
 * Carries a single Phone string, stored and returned unchanged, alongside whatever BaseParams
 * declares.
 */
package com.android.mumu.watch.params;

import com.android.mumu.watch.base.BaseParams;

public class CheckRegCodeParams extends BaseParams{

    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
