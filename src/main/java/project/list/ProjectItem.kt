/*
 * Wraps a project entity as a list row, with two click hooks that each pass this item to the
 * caller's listener.
 */
package project.list

import androidx.databinding.ObservableField
import com.pelvofen.core.model.database.entity.ProjectEntity
import y8.BindingCommand

class ProjectItem(
    val project: ProjectEntity,
    val covers: List<String>,
    val position: Int,
    val selected: Boolean = false,
    clickListener: (ProjectItem) -> Unit
) {
    val coversObservable: ObservableField<List<String>> = ObservableField(mutableListOf())
    /**
     * Binding-friendly form of the same click as clickCallback below.
     */
    val command = BindingCommand<Any?>({ clickListener(this) })
    val clickCallback = { clickListener(this) }
}
