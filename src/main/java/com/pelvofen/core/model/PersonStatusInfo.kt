/*
 * Nullable gender and age flags describing a person's status.
 */
package com.pelvofen.core.model

data class PersonStatusInfo(
    val female: Boolean?,
    val male: Boolean?,
    val child: Boolean?,
    val older_female: Boolean?,
    val older_male: Boolean?,
    val older: Boolean?
)
