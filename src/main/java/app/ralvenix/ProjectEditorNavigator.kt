package app.ralvenix

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.therouter.TheRouter
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import log.logNoOp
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
