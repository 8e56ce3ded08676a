/*
 * Pairs an object of any type with an ItemType tag in package-private fields.
 */
package com.qualevo.delivery.adapters;

class PackagesDateGroup {

        ItemType type;
        Object item;

public PackagesDateGroup(ItemType type, Object item){
        this.type = type;
        this.item = item;
        }

        }
