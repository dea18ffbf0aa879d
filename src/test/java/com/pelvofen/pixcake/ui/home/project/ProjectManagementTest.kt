/*
 * Tests project management from the home projects page and from ProjectService directly. Setup
 * signs in a fresh user, opens MainActivity and switches to the projects tab. Dialog-driven tests
 * then type into the shared confirm dialog and check both the local database (through the project
 * DAO) and the server's state JSON. The service tests create projects and file rows themselves and
 * wait for the asynchronous callbacks or database updates.
 */
package com.pelvofen.pixcake.ui.home.project

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.extension.listToJson
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ProjectService
import com.pelvofen.pixcake.ui.MainActivity
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.home.HomeFragment
import com.pelvofen.pixcake.ui.home.Screen
import com.pelvofen.pixcake.ui.home.SignedInUser
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import com.pelvofen.pxwidget.R as WidgetR

/** Job 13: create, rename and delete projects on the home "projects" page. */
@RunWith(RobolectricTestRunner::class)
class ProjectManagementTest {

    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun openProjectsPage() {
        // The value is discarded; the property is read only for its getter's side effect before
        // sign-in talks to the server.
        TestServer.handle
        SignedInUser.freshInstall()
        AppPrefs.setConsentGiven()
        SignedInUser.login("13800000013")
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        // Idled before the fragment lookups, because the home fragment is not in place straight
        // after setup().
        Screen.idle()
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
        home = main.childFragmentManager.findFragmentByTag(MainFragment.HOME_TAG) as HomeFragment
        // The tab click switches pages asynchronously; the idle after it lets the projects page
        // fragment be added.
        home.requireView().requireViewById<View>(R.id.tab_project).performClick()
        Screen.idle()
    }

    @After
    fun leave() = SignedInUser.leave()

    /**
     * Valid only after the tab switch in setup has been idled; the cast fails if the fragment
     * under "f1" is not the projects page.
     */
    private fun projectsPage() = home.childFragmentManager.findFragmentByTag("f1") as HomeProjectFragment

    /**
     * Returns null once the row has been deleted, which the delete step waits for.
     */
    private fun project(id: Long): ProjectEntity? = runBlocking { DBHelper.getProjectDao().getProjectById(id) }

    /** Types [text] into the dialog's field (when given) and confirms. */
    private fun confirmDialog(text: String? = null) {
        // Dialogs show asynchronously, so find returns null until the confirm view exists; all
        // three dialogs use the same view ids.
        Screen.waitFor("dialog") { Screen.find<View>(activity, WidgetR.id.tv_confirm) != null }
        if (text != null) Screen.find<EditText>(activity, WidgetR.id.et_input)!!.setText(text)
        Screen.find<View>(activity, WidgetR.id.tv_confirm)!!.performClick()
    }

    /**
     * Matches the name as a quoted string anywhere in the server's state JSON; deletion is checked
     * by that quoted name no longer appearing.
     */
    private fun serverHasProject(name: String) = TestServer.handle.stateJson().contains("\"$name\"")

    @Test
    fun createRenameAndDeleteAProject() {
        home.requireView().requireViewById<View>(R.id.btn_create).performClick()
        confirmDialog("婚礼客片")
        // currentProject is only set once creation has finished, so the id is read after this
        // wait.
        Screen.waitFor("project saved") { home.homeViewModel.currentProject != null }
        val id = home.homeViewModel.currentProject!!.projectId
        assertEquals("婚礼客片", project(id)!!.name)
        assertTrue(serverHasProject("婚礼客片"))
        // back from the editor that opened: home lists the project
        screen.pause().resume()
        Screen.waitFor("projects page") { home.childFragmentManager.findFragmentByTag("f1") != null }

        // The rename and delete dialogs are opened on the page fragment directly, passing a
        // freshly read entity rather than one held from before.
        projectsPage().showRenameDialog(project(id)!!)
        confirmDialog("婚礼精修")
        Screen.waitFor("renamed") { project(id)!!.name == "婚礼精修" }
        assertTrue(serverHasProject("婚礼精修"))

        projectsPage().showDeleteDialog(project(id)!!)
        // Waiting for the new name in the title makes the confirm click land on the delete dialog,
        // not on a rename dialog still closing.
        Screen.waitFor("delete dialog") { Screen.find<TextView>(activity, WidgetR.id.tv_title)?.text?.contains("婚礼精修") == true }
        confirmDialog()
        Screen.waitFor("deleted") { project(id) == null }
        assertFalse(serverHasProject("婚礼精修"))
    }

    @Test
    fun aClearedNameKeepsTheProposedName() {
        home.requireView().requireViewById<View>(R.id.btn_create).performClick()
        // A single space is a blank name; the created project must still end up with a non-blank
        // one.
        confirmDialog(" ")
        Screen.waitFor("project saved") { home.homeViewModel.currentProject != null }
        assertTrue(project(home.homeViewModel.currentProject!!.projectId)!!.name.isNotBlank())
    }

    @Test
    fun aTakenNameGetsTheNextFreeNumber() = runBlocking {
        val first = ImportService.createProject("样片", 901L, false)!!
        ImportService.createProject("样片(1)", 902L, false)
        // With "样片" and "样片(1)" both taken, the next free suffix is (2).
        assertEquals("样片(2)", ProjectService.getDistinctProjectName("样片"))
        // a project keeps its own name
        assertEquals("样片", ProjectService.getDistinctProjectName("样片", "样片", first.projectId))
    }

    @Test
    fun renameRefusedByTheServerKeepsTheLocalName() {
        // made offline: the server has no project 904 and refuses to rename it
        val local = runBlocking { ImportService.createProject("离线项目", 904L, true)!! }
        var message: String? = null
        // The callback gets null on success, recorded here as "ok"; any other value is the refusal
        // message.
        HomeProjectViewModel().renameProject(local.projectId, local.name, "新名字") { message = it ?: "ok" }
        Screen.waitFor("rename answered") { message != null }
        assertNotEquals("ok", message)
        assertEquals("离线项目", project(local.projectId)!!.name)
    }

    @Test
    fun aProjectsFilesComeBackOnceWithoutThoseWhoseStoredFileIsGone() = runBlocking {
        val empty = ImportService.createProject("空项目", 905L, true)!!
        val full = ImportService.createProject("旧照片", 906L, true)!!
        // kept.jpg exists with one byte, while gone.jpg is only a path and is never written.
        val kept = File(activity.cacheDir, "kept.jpg").apply { writeBytes(byteArrayOf(1)) }
        DBHelper.getFileDao().insertFile(FileEntity(projectId = full.projectId, name = "kept", storePath = kept.path))
        DBHelper.getFileDao().insertFile(FileEntity(projectId = full.projectId, name = "gone", storePath = File(activity.cacheDir, "gone.jpg").path))
        // Callbacks are added from ProjectService's scope rather than from this thread, hence a
        // thread-safe list.
        val answers = CopyOnWriteArrayList<List<String>>()
        ProjectService.getAllFileInProject(empty) { answers.add(it.map { file -> file.name }) }
        ProjectService.getAllFileInProject(full) { answers.add(it.map { file -> file.name }) }
        // Joins the scope's child jobs present at this moment, so both callbacks have run before
        // the assertion.
        ProjectService.scope.coroutineContext.job.children.forEach { it.join() }
        // The two answers can arrive in either order; sorting by size puts the empty project's []
        // before ["kept"].
        assertEquals(listOf(emptyList(), listOf("kept")), answers.sortedBy { it.size })
    }

    @Test
    fun removingFilesWhoseStoredFileIsGoneRecountsTheProject() = runBlocking {
        val old = ImportService.createProject("失效照片", 907L, true)!!
        val kept = File(activity.cacheDir, "kept.jpg").apply { writeBytes(byteArrayOf(1)) }
        val gone = File(activity.cacheDir, "gone.jpg").path
        DBHelper.getFileDao().insertFile(FileEntity(projectId = old.projectId, name = "kept", storePath = kept.path))
        DBHelper.getFileDao().insertFile(FileEntity(projectId = old.projectId, name = "gone", storePath = gone))
        // Both paths are stored as covers, so the recount must remove the missing one from the
        // covers too.
        DBHelper.getProjectDao().updateProjectCovers(old.projectId, listOf(kept.path, gone).listToJson(), 1L, 2)
        // The callback is empty; this test only checks the database changes the listing makes.
        ProjectService.getAllFileInProject(old) {}
        Screen.waitFor("the project recounted") { project(old.projectId)!!.count == 1 }
        // After recounting, one file remains and only kept.jpg is left among the covers.
        assertEquals(listOf(kept.path), project(old.projectId)!!.covers)
    }
}
