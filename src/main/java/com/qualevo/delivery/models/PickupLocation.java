package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Place where the parcels of a client are picked up.
 */
public class PickupLocation implements Serializable {
    /**
     * Only the id is read; Gson drops the other keys of the answer.
     */
    private int id;

    public int getId() {
        return id;
    }
}
