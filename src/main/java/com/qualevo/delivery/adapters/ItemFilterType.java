/*
 * Tags each row of a grouped list as a date header or a package.
 */
package com.qualevo.delivery.adapters;

enum ItemFilterType {
    DATE,
    PACKAGE
}
