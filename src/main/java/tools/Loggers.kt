package tools

import log.Logger2

/** A logger tagged [tag]. */
fun taggedLogger(tag: String): Logger2 = Logger2(tag)
