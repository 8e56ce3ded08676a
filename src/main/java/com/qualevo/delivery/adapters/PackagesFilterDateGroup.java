/*
 * Pairs an object of any type with an ItemFilterType tag in package-private fields.
 */
package com.qualevo.delivery.adapters;

class PackagesFilterDateGroup {

        ItemFilterType type;
        Object item;

public PackagesFilterDateGroup(ItemFilterType type, Object item){
        this.type = type;
        this.item = item;
        }

        }
