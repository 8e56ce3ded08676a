package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of an exit voucher change, with the voucher as the server now holds it.
 */
public class UpdateExitVoucher implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the answer lacks data; check it before use.
     */
    private ExitVoucher data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ExitVoucher getData() {
        return data;
    }
}
