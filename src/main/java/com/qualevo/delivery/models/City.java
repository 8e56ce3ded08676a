package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * City from the splash call, kept in Dao; its name is what an ArrayAdapter shows.
 */
public class City implements Serializable {
    private int id;
    private String city;

    /**
     * Only the name is returned, so that is all a list or spinner row shows.
     */
    @Override
    public String toString() {
        return city;
    }

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
