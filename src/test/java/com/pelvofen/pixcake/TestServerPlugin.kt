package com.pelvofen.pixcake

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the stand-in API server before each test's application is created: the app's start tasks
 * build the shared Retrofit client (PXApi) with the base URL of that moment, so `pixcake.api.url`
 * must already be set then.
 */
class TestServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        TestServer.handle
    }
}
