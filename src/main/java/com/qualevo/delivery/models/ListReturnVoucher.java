/*
 * Same envelope shape as ListExitVoucher, but carrying ReturnVoucher items: status code, error
 * message, page total and the data page, all set by Gson.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListReturnVoucher implements Serializable {
    private String code;
    /**
     * Read from total; stays 0 if the response omits it.
     */
    @SerializedName("total")
    private int maxPage;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Stays null when data is missing, so check it before iterating.
     */
    ArrayList<ReturnVoucher> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ArrayList<ReturnVoucher> getData() {
        return data;
    }

    public void setData(ArrayList<ReturnVoucher> data) {
        this.data = data;
    }
}
