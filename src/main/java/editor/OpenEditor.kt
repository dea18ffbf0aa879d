package editor

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.ralvenix.openProjectEditor
import com.pelvofen.core.model.database.entity.ProjectEntity

private const val OPEN_GUARD_MS = 1000L

private var lastOpenAt = 0L

/**
 * Opens the editor for [project] after it was created from the project list, at most once per
 * second, so a repeated callback does not stack two editors.
 */
fun FragmentActivity.openFromProjectListTemplateOnce(project: ProjectEntity?) {
    val now = SystemClock.elapsedRealtime()
    if (lastOpenAt != 0L && now - lastOpenAt < OPEN_GUARD_MS) return
    lastOpenAt = now
    openProjectEditor(project)
}
