package serviceimpl

import com.pelvofen.pixcake.service.WXSdkService
import routerservice.HostService

/** Opens WeChat mini programs for deep links, through the app's [WXSdkService]. */
class HostServiceImpl : HostService {

    override fun openMiniProgram(originalAppId: String, path: String?, extras: Map<String, String>?) {
        WXSdkService.launchPxMiniApp(originalAppId, path, extras?.let { HashMap(it) })
    }

    override fun openDefaultMiniProgram() {
        WXSdkService.launchPxMiniApp()
    }
}
