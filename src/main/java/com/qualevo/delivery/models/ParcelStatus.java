package com.qualevo.delivery.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Status offered in the change-status dialog, with the notes and the fields it asks for.
 */
public class ParcelStatus implements Serializable {
    private int id;
    private String name;
    private String color;
    /**
     * Predefined notes; the dialog appends "Autre" to this very list.
     */
    private ArrayList<String> notes;
    /**
     * 1 when the status needs a reporting date.
     */
    private int reportingDate;
    /**
     * 1 when the status needs a new address.
     */
    private int changeDestination;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the field itself, not a copy, so whatever the dialog appends stays in this object.
     */
    public ArrayList<String> getNotes() {
        return notes;
    }

    /**
     * Compare with 1; any other value means no date is asked for.
     */
    public int getReportingDate() {
        return reportingDate;
    }

    public int getChangeDestination() {
        return changeDestination;
    }
}
