/*
 * Holds a process id, 0 by default, and a uuid list, null by default, read from process_id and
 * uuid_list.
 */
package com.pelvofen.core.model.network

import com.google.gson.annotations.SerializedName

data class CreateExportData(
        @SerializedName("process_id") var processId: Long =0L,
        @SerializedName("uuid_list") var uuidList: List<String>? =null
)
