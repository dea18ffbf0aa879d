package app.ralvenix

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.therouter.TheRouter
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import app.log.logNoOp
import app.media.JsonUtil

fun Activity.openProjectEditor(
    entity: ProjectEntity?,
    fileId: Long? = null,
) {
    if (entity == null) {
        ToastUtils.showShort(getResourceString(R.string.empty_project_unable_edit))
        logNoOp(getResourceString(R.string.empty_project_unable_edit))
        return
    }

    TheRouter
        .build("pixcakemobile://edit")
        .withString("project_entity", JsonUtil.toJson(entity))
        .withLong("FILE_ID", fileId ?: -1L)
        .navigation(this)
}

/**
 * Opens the editor for a project (and optionally one of its photos); the same as
 * [Activity.openProjectEditor], for callers that hold the activity as a value.
 */
object ProjectEditorNavigator {

    @JvmStatic
    @JvmOverloads
    fun openProjectEditor(activity: Activity, entity: ProjectEntity?, fileId: Long? = null) {
        activity.openProjectEditor(entity, fileId)
    }

    /** Opens the project without choosing a photo. */
    @JvmStatic
    fun openEditor(activity: Activity, entity: ProjectEntity?) {
        activity.openProjectEditor(entity, null)
    }
}
