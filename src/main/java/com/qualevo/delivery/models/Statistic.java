/*
 * Gson-mapped statistics response: a status code and error text, total turnover, a nested
 * ExitVoucher, per-category package counts with matching percentage strings, and a KPI list. No
 * field carries @SerializedName, so under Gson's default naming each JSON key must equal its Java
 * field name. The class only stores values: it computes nothing and checks no count against its
 * percentage.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Statistic implements Serializable {

    private String code;
    /**
     * The underscore name lets Gson bind the key error_msg without an annotation; renaming the
     * field would break that binding.
     */
    private String error_msg;
    /**
     * Float, so large amounts lose single-precision detail; for example, 16777217 reads back as
     * 16777216.
     */
    private float totalTurnOver;
    /**
     * Parsed with ExitVoucher's own field mapping, so its dateadd and in_progress keys apply here
     * too; null when bonsortie is absent.
     */
    private ExitVoucher bonsortie;
    /**
     * Counts are primitive ints: a missing key leaves 0, which cannot be told apart from a real
     * zero.
     */
    private int reportedPackages;
    /**
     * nonPayedPackages and payedPackages are independent fields; nothing here requires them to add
     * up to any total.
     */
    private int nonPayedPackages;
    private int addressChangedPackages;
    private int nonrespondedPackages;
    /**
     * Package-private fields like this one bind the same way as private ones, because Gson reads
     * fields regardless of visibility.
     */
    int canceledPackages;
    private int payedPackages;
    private int interestedPackages;
    /**
     * Percentages are strings kept exactly as sent, so formatting or parsing them is up to the
     * caller.
     */
    private String interestedPackagesPercent;
    int refusedPackages;
    String refusedPackagesPercent;
    String canceledPackagesPercent;
    private String payedPackagesPercent;
    private String reportedPackagesPercent;
    private String addressChangedPackagesPercent;
    private String nonPayedPackagesPercent;
    private String nonrespondedPackagesPercent;
    /**
     * List of KPI items; null when the key kpi is missing.
     */
    ArrayList<KPI> kpi ;
    int encoursPackages;
    String encoursPackagesPercent;

    public String getEncoursPackagesPercent() {
        return encoursPackagesPercent;
    }

    public ArrayList<KPI> getKpi() {
        return kpi;
    }

    public void setKpi(ArrayList<KPI> kpi) {
        this.kpi = kpi;
    }

    public void setEncoursPackagesPercent(String encoursPackagesPercent) {
        this.encoursPackagesPercent = encoursPackagesPercent;
    }

    public int getEncoursPackages() {
        return encoursPackages;
    }

    public void setEncoursPackages(int encoursPackages) {
        this.encoursPackages = encoursPackages;
    }

    public int getRefusedPackages() {
        return refusedPackages;
    }

    public void setRefusedPackages(int refusedPackages) {
        this.refusedPackages = refusedPackages;
    }

    public String getRefusedPackagesPercent() {
        return refusedPackagesPercent;
    }

    public void setRefusedPackagesPercent(String refusedPackagesPercent) {
        this.refusedPackagesPercent = refusedPackagesPercent;
    }

    public String getCanceledPackagesPercent() {
        return canceledPackagesPercent;
    }

    public void setCanceledPackagesPercent(String canceledPackagesPercent) {
        this.canceledPackagesPercent = canceledPackagesPercent;
    }

    public ExitVoucher getBonsortie() {
        return bonsortie;
    }

    public void setBonsortie(ExitVoucher bonsortie) {
        this.bonsortie = bonsortie;
    }

    /**
     * getError_msg/setError_msg and getErrorMsg/setErrorMsg read and write the same error_msg
     * field, so each pair sees the other's changes.
     */
    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getPayedPackagesPercent() {
        return payedPackagesPercent;
    }

    public void setPayedPackagesPercent(String payedPackagesPercent) {
        this.payedPackagesPercent = payedPackagesPercent;
    }

    public String getNonPayedPackagesPercent() {
        return nonPayedPackagesPercent;
    }

    public void setNonPayedPackagesPercent(String nonPayedPackagesPercent) {
        this.nonPayedPackagesPercent = nonPayedPackagesPercent;
    }

    public String getReportedPackagesPercent() {
        return reportedPackagesPercent;
    }

    public void setReportedPackagesPercent(String reportedPackagesPercent) {
        this.reportedPackagesPercent = reportedPackagesPercent;
    }

    public String getAddressChangedPackagesPercent() {
        return addressChangedPackagesPercent;
    }

    public void setAddressChangedPackagesPercent(String addressChangedPackagesPercent) {
        this.addressChangedPackagesPercent = addressChangedPackagesPercent;
    }

    public String getNonrespondedPackagesPercent() {
        return nonrespondedPackagesPercent;
    }

    public void setNonrespondedPackagesPercent(String nonrespondedPackagesPercent) {
        this.nonrespondedPackagesPercent = nonrespondedPackagesPercent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Alias of getError_msg that matches the getErrorMsg name used by the list response classes.
     */
    public String getErrorMsg() {
        return error_msg;
    }

    public void setErrorMsg(String errorMsg) {
        this.error_msg = errorMsg;
    }

    /**
     * Returns the float as stored; no currency or rounding is applied here.
     */
    public float getTotalTurnOver() {
        return totalTurnOver;
    }

    public void setTotalTurnOver(float totalTurnOver) {
        this.totalTurnOver = totalTurnOver;
    }

    public int getReportedPackages() {
        return reportedPackages;
    }

    public void setReportedPackages(int reportedPackages) {
        this.reportedPackages = reportedPackages;
    }

    public int getPayedPackages() {
        return payedPackages;
    }

    public void setPayedPackages(int payedPackages) {
        this.payedPackages = payedPackages;
    }

    public int getNonPayedPackages() {
        return nonPayedPackages;
    }

    public void setNonPayedPackages(int nonPayedPackages) {
        this.nonPayedPackages = nonPayedPackages;
    }

    public int getAddressChangedPackages() {
        return addressChangedPackages;
    }

    public void setAddressChangedPackages(int addressChangedPackages) {
        this.addressChangedPackages = addressChangedPackages;
    }

    public int getCanceledPackages() {
        return canceledPackages;
    }

    public void setCanceledPackages(int canceledPackages) {
        this.canceledPackages = canceledPackages;
    }

    public int getNonrespondedPackages() {
        return nonrespondedPackages;
    }

    public void setNonrespondedPackages(int nonrespondedPackages) {
        this.nonrespondedPackages = nonrespondedPackages;
    }

    /**
     * interestedPackages is paired with interestedPackagesPercent only by naming; no code links
     * the two values.
     */
    public int getInterestedPackages() {
        return interestedPackages;
    }

    public void setInterestedPackages(int interestedPackages) {
        this.interestedPackages = interestedPackages;
    }

    public String getInterestedPackagesPercent() {
        return interestedPackagesPercent;
    }

    public void setInterestedPackagesPercent(String interestedPackagesPercent) {
        this.interestedPackagesPercent = interestedPackagesPercent;
    }
}
