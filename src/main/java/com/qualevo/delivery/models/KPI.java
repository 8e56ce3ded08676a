package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Dashboard tile: a title, a count, a percentage, a colour and the statuses it counts.
 */
public class KPI implements Serializable {
    private String title;
    /**
     * nb and percent stay text as sent, so no number parsing or rounding happens here.
     */
    private String nb;
    private String percent;
    /**
     * Background colour as "#RRGGBB".
     */
    private String color;
    /**
     * Comma separated status ids, passed to the list of parcels by status.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    /**
     * Setters let a tile be built or changed in code as well as filled by Gson.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getNb() {
        return nb;
    }

    public void setNb(String nb) {
        this.nb = nb;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
