package provider

import routerservice.CoreService

/** Hands TheRouter the core module's [CoreService]; every lookup gets the same instance. */
object CoreServiceProvider {

    private val service: CoreService by lazy { object : CoreService {} }

    /** The core module's [CoreService]. */
    fun provide(): CoreService = service
}
