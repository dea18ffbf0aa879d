package com.pelvofen.pixcake

import apiserver.ApiServer

/**
 * The stand-in API server (stubs/server) for the tests: started once per Robolectric sandbox on a
 * free loopback port, with the app pointed at it through the `pixcake.api.url` setting.
 */
object TestServer {
    val handle: ApiServer.Handle by lazy {
        ApiServer.start(0).also { System.setProperty("pixcake.api.url", it.baseUrl()) }
    }
}
