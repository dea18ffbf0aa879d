package common

import app.common.LongUtils

/** True when [id] is a positive server id. */
fun isValidId(id: Long?): Boolean = LongUtils.isValid(id)
