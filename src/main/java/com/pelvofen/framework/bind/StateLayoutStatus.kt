package com.pelvofen.framework.bind

/**
 * What a state layout shows: nothing yet ([INIT]), the loading view, the content, or the empty
 * view.
 */
enum class StateLayoutStatus {
    INIT,
    LOADING,
    CONTENT,
    EMPTY,
}
