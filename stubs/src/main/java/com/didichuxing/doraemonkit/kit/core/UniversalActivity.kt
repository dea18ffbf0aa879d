// Stand-in for DoKit's page host (io.github.didi.dokit:dokitx,
// com.didichuxing.doraemonkit.kit.core.UniversalActivity), whose dependencies no registry here
// serves: the screen a kit's page opens in.
package com.didichuxing.doraemonkit.kit.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows the kit page named by [EXTRA_FRAGMENT], with the intent's extras as its arguments. */
class UniversalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
        if (name == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras?.apply { remove(EXTRA_FRAGMENT) }
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, name).commit()
    }

    companion object {
        /** The class name of the page to show. */
        const val EXTRA_FRAGMENT = "dokit_fragment_class"
    }
}
