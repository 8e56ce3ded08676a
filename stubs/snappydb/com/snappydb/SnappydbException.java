/*
 * Stand-in for SnappyDB's checked exception, thrown by DB and DBFactory.
 */
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }
}
