/*
 * Holds one history entry's message parts, each bound to a Room column by name. deepCopy builds a
 * new instance whose nested messages come from their own deepCopy calls.
 */
package com.pelvofen.core.model.effect

import androidx.room.ColumnInfo

data class EffectHistoryMessage(
    @ColumnInfo(name = "msg_type")
    var msgType: MessageType? = null,
    @ColumnInfo(name = "flag_msgs")
    var flagMsgs: List<FlagMessage>? = null,
    @ColumnInfo(name = "ai_look_msg")
    var aiLookMsg: AILookMessage? = null,
    @ColumnInfo(name = "preset_msg")
    var presetMsg: PresetMessage? = null,
    @ColumnInfo(name = "manual_tool_msg")
    var manualToolMsg: ManualToolMessage? = null,
    @ColumnInfo(name = "reset_msg")
    var resetMsg: ResetMessage? = null,
    @ColumnInfo(name = "built_in_msg")
    var builtInMsg: BuiltInMessage? = null,
    @ColumnInfo(name = "ai_color_match_id")
    var aiColorMatchId: String? = null,
    ) {

    /**
     * msgType, builtInMsg and aiColorMatchId are passed as the same references, not deep-copied.
     */
    fun deepCopy() = EffectHistoryMessage(
        msgType, mutableListOf<FlagMessage>().apply {
            flagMsgs?.forEach {
                add(it.deepCopy())
            }
        }, aiLookMsg?.deepCopy(), presetMsg?.deepCopy(), manualToolMsg?.deepCopy(), resetMsg?.deepCopy(), builtInMsg, aiColorMatchId
    )
}
