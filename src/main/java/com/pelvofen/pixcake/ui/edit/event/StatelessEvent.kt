/*
 * Payload-free events; each is an object with a single instance, so a when over them can match by
 * identity.
 */
package com.pelvofen.pixcake.ui.edit.event

sealed class StatelessEvent {

    object StatelessEventA : StatelessEvent()
    object StatelessEventB : StatelessEvent()
    object StatelessEventC : StatelessEvent()
    object StatelessEventD : StatelessEvent()
    object StatelessEventE : StatelessEvent()
    object StatelessEventF : StatelessEvent()
    object StatelessEventG : StatelessEvent()

}
