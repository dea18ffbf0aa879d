package com.pelvofen.pixcake.ui.edit.panel.vm

/**
 * Role of an item in a linked pair of sliders: the PARENT holds the pair, MAIN is its first
 * (left) slider, NORMAL the second (right) one; NONE for items outside any link.
 */
enum class LinkRole {
    NONE,
    PARENT,
    MAIN,
    NORMAL
}
