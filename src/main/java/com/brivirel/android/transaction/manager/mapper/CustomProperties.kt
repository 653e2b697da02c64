/*
 * Collects string pairs, where a repeated key overwrites the earlier value. asMap hands out a
 * HashMap copy, so later puts don't reach maps already sent.
 */
package com.brivirel.android.transaction.manager.mapper

/**
 * Extra key/value pairs sent with the device data; empty unless something puts a value.
 */
internal class CustomProperties {

    private val properties = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        properties[key] = value
    }

    fun asMap(): Map<String, String> = HashMap(properties)
}
