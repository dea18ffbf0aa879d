package app.account.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.pelvofen.pixcake.ui.personal.PersonalViewModel
import com.therouter.TheRouter

/**
 * The "exportList" destination of the personal nav graph. The export history lives in its own
 * page (route `exportList`, ExportListActivity with ExportListFragment), so this destination opens
 * that page once and leaves the back stack as it was; when it was the start destination, closing
 * falls back to onSettingsClick like the other pages.
 */
@Composable
fun ExportListScreen(navController: NavHostController, viewModel: PersonalViewModel) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        TheRouter.build("pixcakemobile://exportList").navigation(context)
        if (!navController.popBackStack()) {
            viewModel.onSettingsClick?.invoke()
        }
    }
}
