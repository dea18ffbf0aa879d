/*
 * Hosts the splash screen and drives the consent step. On each view creation it either reattaches
 * to a dialog restored under the shared tag or shows a new one. A rejection is forwarded as
 * onPrivacyRejected. A confirmation either proceeds at once or, for a first-time user with a
 * restricted network, replaces this fragment with the guide, which clears the first-time flag and
 * proceeds when it finishes.
 */
package com.pelvofen.pixcake.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.splash.guide.GuideFragment
import app.common.AppConfig
import app.prefs.AppPrefs

class SplashFragment : Fragment(), PrivacyConsentDialogFragment.PrivacyConsentListener {

    interface SplashNavigationListener {
        fun onProceed()
        fun onPrivacyRejected()
    }

    var navigationListener: SplashNavigationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; a dialog restored after recreation is reattached instead of shown again.
        val existing = parentFragmentManager.findFragmentByTag(PrivacyConsentDialogFragment.TAG) as? PrivacyConsentDialogFragment
        if (existing != null) {
            existing.listener = this
        } else {
            showPrivacyDialog()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so the host must assign it again after any reattach.
        navigationListener = null
    }

    override fun onCancel() {
        navigationListener?.onPrivacyRejected()
    }

    override fun onConfirm() {
        // Both conditions must hold. For example, a first-time user on an unrestricted network
        // proceeds immediately, and the first-time flag stays set because only the guide's finish
        // clears it.
        if (AppPrefs.isFirstTimeUser() && AppConfig.HELPER.isNetworkRestricted()) {
            openGuide()
            return
        }

        navigationListener?.onProceed()
    }


    fun openGuide() {
        val fragment = GuideFragment()
        fragment.finishListener = object : GuideFragment.GuideFinishListener {
            // listener captured when the guide is opened
            val listener = navigationListener

            override fun onFinish() {
                // The flag is cleared only here, so leaving before the guide finishes keeps the
                // user marked as first-time.
                AppPrefs.markNotFirstTime()
                listener?.onProceed()
            }
        }
        // Replaces whatever occupies fragment_container; commit is asynchronous.
        parentFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    fun showPrivacyDialog() {
        val dialog = PrivacyConsentDialogFragment.newInstance()
        // The listener is assigned before show so that button clicks reach this fragment.
        dialog.listener = this
        dialog.show(parentFragmentManager, PrivacyConsentDialogFragment.TAG)
    }



}
