/*
 * Two row kinds: a date header or a package.
 */
package com.qualevo.delivery.adapters;

enum ItemPackageType {
    DATE,
    PACKAGE
}
