package com.pelvofen.core.model.effect

/**
 * How a flag's history value is shown: as a number, an on/off switch, a colour (the value holds
 * rgba) or plain text. The entry names are what history messages store.
 */
enum class EffectHistoryValueType {
    number,
    switch,
    color,
    text,
}
