/*
 * Base response model read by Simple XML. The error text, IMEI and error code elements are each
 * optional, and strict=false skips unknown elements instead of failing the parse.
 */
package com.android.mumu.watch.base;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BaseEntity {
    @Element(required = false)
    private String ErrorInfo;
    @Element(required = false)
    private String imei;
    /**
     * A missing ErrorCode element leaves the int at its default 0.
     */
    @Element(required = false)
    private int ErrorCode;

    public BaseEntity() {
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        ErrorInfo = errorInfo;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

}
