package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Parcel status from the splash call, kept in Dao by id; its label is what a Spinner shows.
 */
public class TrackingState implements Serializable {
    private int id;
    private String state;
    private String color;
    /**
     * Comma separated ColisPhase values of the users who may set this status.
     */
    private String phase;
    /**
     * Underscore names match the JSON keys moderator_phase, delivery_phase and client_phase; false
     * when absent.
     */
    private boolean moderator_phase;
    private boolean delivery_phase;
    private boolean client_phase;

    /**
     * Fills only the label; id stays 0 and the other fields stay null or false.
     */
    public TrackingState(String state) {
        this.state = state;
    }

    /**
     * An ArrayAdapter shows toString(), so a Spinner lists the label.
     */
    @Override
    public String toString() {
        return state;
    }

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getColor() {
        return color;
    }

    public String getPhase() {
        return phase;
    }

    public boolean getModerator_phase() {
        return moderator_phase;
    }

    public boolean getDelivery_phase() {
        return delivery_phase;
    }

    public boolean getClient_phase() {
        return client_phase;
    }
}
