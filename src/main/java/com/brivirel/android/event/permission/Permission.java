/*
 * Base class for a named permission item. Subclasses report whether it is allowed for a Context,
 * and whether it is special, which is false unless overridden. Equality and hashing use only the
 * name, so instances can serve as set or map keys.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

abstract class Permission {

    final String name;

    Permission(String name) {
        this.name = name;
    }
    
    public boolean isSpecial() {
        return false;
    }    
    
    abstract boolean isAllowed(Context context);
    
    String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so instances of different subclasses are never equal,
        // even with the same name.
        if (null == o || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Permission{" +
                "mName='" + name + '\'' +
                '}';
    }
}
