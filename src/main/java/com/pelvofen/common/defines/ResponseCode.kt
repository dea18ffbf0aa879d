package com.pelvofen.common.defines

/**
 * HTTP status codes the network layer reacts to.
 */
enum class ResponseCode(val value: Int) {
    /** The token sent as Authorization is missing, expired or revoked: the user must log in again. */
    TOKEN_ERROR(401),
}
