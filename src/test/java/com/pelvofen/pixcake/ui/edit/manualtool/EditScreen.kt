package com.pelvofen.pixcake.ui.edit.manualtool

import androidx.fragment.app.FragmentActivity
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import org.robolectric.Robolectric

/**
 * The editor's layout in an activity, with a tool controller made the way EditActivity makes its
 * controllers: while the activity is being created, then the activity started and shown.
 */
internal fun <T> onEditScreen(makeController: (FragmentActivity, ActivityEditBinding) -> T): Pair<T, ActivityEditBinding> {
    val screen = Robolectric.buildActivity(FragmentActivity::class.java)
    val binding = ActivityEditBinding.inflate(screen.get().layoutInflater)
    val controller = makeController(screen.get(), binding)
    screen.setup()
    screen.get().setContentView(binding.root)
    return controller to binding
}
