/*
 * Pairs an error code with a message that may be null.
 */
package com.pelvofen.core.model.network

data class PXErrorResponse(val code : Int, val message : String?)
