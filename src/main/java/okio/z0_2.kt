/*
 * Adds extension property a on u.a_2, which returns u.b.
 */
package okio

internal val u.a_2.a: u
  get() = u.b
