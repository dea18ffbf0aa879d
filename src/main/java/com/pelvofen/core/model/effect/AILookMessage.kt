package com.pelvofen.core.model.effect

import androidx.room.ColumnInfo
import com.pelvofen.core.model.network.AILookInfoRes
import prefs.AILookInfoStore

data class AILookMessage(
    @ColumnInfo(name = "aiLook_id")
    val aiLookId: Long? = null,
    @ColumnInfo(name = "aiLook_name")
    var aiLookName: String? = null,
    @ColumnInfo(name = "aiLook_amount")
    val aiLookAmount: Float? = null,
    @ColumnInfo(name = "is_reset")
    val isReset: Boolean? = null
) {
    /**
     * Any name passed to the constructor is replaced here, and becomes null when no stored entry
     * matches the id.
     */
    init {
        // The name always comes from the stored AI look list entry with the same id
        aiLookName = AILookInfoStore.instance.aiLookInfoList.firstOrNull { it.id == aiLookId }?.name
    }

    /**
     * The copy runs init again, so its name is looked up again from the store.
     */
    fun deepCopy(): AILookMessage {
        return AILookMessage(aiLookId, aiLookName, aiLookAmount, isReset)
    }
}
