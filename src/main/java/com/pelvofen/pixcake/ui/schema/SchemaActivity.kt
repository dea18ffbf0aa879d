/*
 * Receives deep-link intents, passes each non-null data Uri to the shared SchemaRouterDispatcher,
 * and then finishes itself so it never stays on screen. A new launch goes through onCreate and a
 * repeat delivery goes through onNewIntent, and both follow the same path: read the Uri, log
 * whether it exists, dispatch it, then finish.
 */
package com.pelvofen.pixcake.ui.schema

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.media.LogUtil

import logger.Logger

class
SchemaActivity : AppCompatActivity() {
    private val logger: Logger by lazy {
        LogUtil.taggedBuilder(TAG)
    }

    companion object {
        const val TAG = "SchemaActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        logger.warn("onCreate - intent.hasData = ${intent?.data != null}")
        if (uri != null) {
            SchemaRouterDispatcher.getInstance().dispatch(uri, this)
        }
        // This runs even when there is no Uri, so a launch without data simply closes.
        finish()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        logger.warn("onCreate - intent.hasData = ${intent?.data != null}")
        val uri = intent?.data
        if (uri != null) {
            SchemaRouterDispatcher.getInstance().dispatch(uri, this)
        }
        finish()
    }
}
