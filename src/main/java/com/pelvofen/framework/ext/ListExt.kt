/*
 * Copies nullable collections into new ones, and null becomes an empty collection.
 */
package com.pelvofen.framework.ext

fun copyToIntList(list: List<Int>?): List<Int> {
    val newList: MutableList<Int> = ArrayList<Int>()
    list?.let {
        list.forEach { newList.add(it) }
    }
    return newList
}

fun copyToStringSet(set: Set<String>?): Set<String> {
    // A HashSet does not keep the input's iteration order.
    val newSet: MutableSet<String> = HashSet()
    set?.let {
        set.forEach { newSet.add(it) }
    }
    return newSet
}
