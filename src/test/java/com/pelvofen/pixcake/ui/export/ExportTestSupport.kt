package com.pelvofen.pixcake.ui.export

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.extension.md5
import app.media.JsonUtil
import app.media.NetworkMonitor
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.LoginEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt.successData
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.AccountTestSupport
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.ImportService
import kotlinx.coroutines.runBlocking
import launcher.PhoneLauncher
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A signed-in user with a project of photos open, as the editor leaves it when export starts. */
object ExportTestSupport {

    /** Runs the main looper until [done] holds (the export runs on IO threads and posts back); 20 s by default. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) =
        AccountTestSupport.waitUntil(what, timeoutMs, done)

    /**
     * Signs [phone] in at the stand-in server (code, then login with the md5 of the code, as
     * LoginViewModel sends it) and stores the answer as LoginViewModel does, on the phone the
     * launcher plays (Wi-Fi, free space). Returns the token.
     */
    fun signIn(phone: String): String {
        PhoneLauncher.phone()
        NetworkMonitor.refreshState()
        val base = TestServer.handle.baseUrl()
        val http = OkHttpClient()
        http.newCall(
            Request.Builder().url("$base/v1/app/send_verify_code")
                .post(FormBody.Builder().add("phone_cc", "86").add("phone", phone).build()).build()
        ).execute().close()
        val code = TestServer.handle.issuedCode("86", phone).md5()
        val json = """{"phone_cc":86,"phone":"$phone","verify_code":"$code","muuid":"test","host_name":"robolectric","source_id":1}"""
        val body = http.newCall(
            Request.Builder().url("$base/v2/app/login").post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        val entity = JsonUtil.fromJson(body, LoginEntity::class.java)!!
        AppPrefs.setLoginInfo(entity.data)
        return entity.data!!.token!!
    }

    /**
     * A project created at the server and stored as HomeFragment stores it, with [count] JPEG
     * photos in its import folder (the first [edited] of them with paid effects), made the
     * editor's current project.
     */
    fun openProject(name: String, count: Int, edited: Int = 0): Pair<ProjectEntity, List<FileEntity>> = runBlocking {
        val serverId = PXApi.create(ProjectApiService::class.java).createProject(name).successData()!!.data!!.project_id
        val project = ImportService.createProject(name, serverId, false)!!
        val dir = File(FilePathService.getImportPath(project.projectId)).apply { mkdirs() }
        val files = (1..count).map { i ->
            val photo = File(dir, "IMG_$i.jpg")
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 90, 160)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
            FileEntity(projectId = project.projectId, name = photo.name, storePath = photo.absolutePath,
                importURL = Uri.fromFile(photo).toString(), importTime = i.toLong(), modifyTime = i.toLong(),
                isEffect = ObservableField(i <= edited))
                .also { it.fileId = DBHelper.getFileDao().insertFile(it) }
        }
        ImportService.currentProject = project
        ImportService.currentFiles = files
        project to files
    }

    /** The exports the server says the user has left. */
    fun leftExports(token: String): Long {
        val body = OkHttpClient().newCall(
            Request.Builder().url("${TestServer.handle.baseUrl()}/v1/api/app/user/info").header("Authorization", token).build()
        ).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject["data"].asJsonObject["left_count_str"].asString.toLong()
    }

    /** Uses up [count] of the user's exports at the server, as exports made on another device do. */
    fun useExportsElsewhere(token: String, count: Int) {
        val base = TestServer.handle.baseUrl()
        val http = OkHttpClient()
        val process = http.newCall(
            Request.Builder().url("$base/v5/api/process/pre").header("Authorization", token)
                .post(FormBody.Builder().add("project_id", "0").add("total_num", "$count").build()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        process["uuid_list"].asJsonArray.forEach { uuid ->
            val form = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "ars_q", "request".toRequestBody()).build()
            http.newCall(
                Request.Builder().url("$base/v7/api/app/project_list").header("Authorization", token)
                    .header("Image-Id", uuid.asString).header("Process-Id", process["process_id"].asString)
                    .post(form).build()
            ).execute().close()
        }
    }

    /**
     * Opens the export page on the project as the editor does, selects every photo and taps the
     * quick export (notifications allowed, so no permission prompt comes up).
     */
    fun quickExport(opened: Pair<ProjectEntity, List<FileEntity>>): ExportActivity {
        val (project, files) = opened
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(ExportActivity::class.java, exportIntent(project, files[0])).setup().get()
        waitUntil("the photos") { activity.findViewById<RecyclerView>(R.id.rv_photo_list)!!.adapter?.itemCount == files.size }
        val selectAll = activity.findViewById<TextView>(R.id.tv_select_all)!!
        // the photo the editor showed is selected already; a tap when all are selected clears them
        if (selectAll.text == activity.getString(R.string.select_all)) selectAll.performClick()
        waitUntil("all selected") { selectAll.text == activity.getString(R.string.deselect_all) }
        activity.findViewById<View>(R.id.btn_quick_export)!!.performClick()
        return activity
    }

    /** Waits until the progress page shows [status] (success, failed or cancelled). */
    fun waitForStatus(activity: Activity, status: Int) = waitUntil("status ${activity.getString(status)}") {
        activity.findViewById<TextView>(R.id.tv_status_failed)?.text == activity.getString(status) ||
            activity.findViewById<TextView>(R.id.tv_status)?.text == activity.getString(status)
    }

    /** The texts shown in [view] and its children. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The intent the editor's export button starts ExportActivity with. */
    fun exportIntent(project: ProjectEntity, selected: FileEntity?): Intent =
        Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .putExtra("keyProjectId", project.projectId)
            .putExtra("keySelectedPhoto", selected?.fileId ?: -1L)
}
