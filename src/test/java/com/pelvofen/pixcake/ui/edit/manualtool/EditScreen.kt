package com.pelvofen.pixcake.ui.edit.manualtool

import androidx.fragment.app.FragmentActivity
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import org.robolectric.Robolectric

/** The editor's layout shown in an activity, as EditActivity binds it for its tool controllers. */
internal fun editScreen(): Pair<FragmentActivity, ActivityEditBinding> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val binding = ActivityEditBinding.inflate(activity.layoutInflater)
    activity.setContentView(binding.root)
    return activity to binding
}
