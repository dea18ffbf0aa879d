/*
 * Registers the app's deep-link routes with TheRouter: init() forwards to the static addRoute(),
 * which builds one RouteItem per custom-scheme path and passes each to addRouteItem. The same ten
 * routes also appear as a JSON array in ROUTERMAP0, with matching class names, descriptions and
 * params. The two lists match entry for entry, so a route edited in one of them differs from the
 * other until it is edited there too. Four paths open the same PersonalCenterActivity and differ
 * only in their host param; the other six each map to their own activity.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem
import kotlin.jvm.JvmStatic

@Keep
public class RouterMap__TheRouter__498839127 : IRouterMapAPT {
    /**
     * TheRouter calls this through IRouterMapAPT; it only forwards to addRoute(), so the route
     * list lives in a single method that Java code can also call statically.
     */
    override fun init(): Unit {
        addRoute()
    }

    public companion object {
        /**
         * JvmField exposes COUNT and ROUTERMAP0 as plain static fields instead of getter methods.
         * COUNT is 1, and ROUTERMAP0 is the only ROUTERMAP field in this class.
         */
        @JvmField
        public val COUNT: Int = 1

        /**
         * Each object carries path, className, action, description and params. The action is empty
         * in every entry, and params has a host key only on the four PersonalCenterActivity
         * routes.
         */
        @JvmField
        public val ROUTERMAP0: String =
            "[{\"path\":\"pixcakemobile://webview\",\"className\":\"com.pelvofen.pixcake.ui.web.WebViewActivity\",\"action\":\"\",\"description\":\"webview\",\"params\":{}},{\"path\":\"pixcakemobile://cacheSetting\",\"className\":\"com.pelvofen.pixcake.ui.personal.PersonalCenterActivity\",\"action\":\"\",\"description\":\"缓存设置\",\"params\":{\"host\":\"cacheSetting\"}},{\"path\":\"pixcakemobile://about\",\"className\":\"com.pelvofen.pixcake.ui.personal.PersonalCenterActivity\",\"action\":\"\",\"description\":\"关于页面\",\"params\":{\"host\":\"about\"}},{\"path\":\"pixcakemobile://personal\",\"className\":\"com.pelvofen.pixcake.ui.personal.PersonalCenterActivity\",\"action\":\"\",\"description\":\"个人中心\",\"params\":{\"host\":\"personal\"}},{\"path\":\"pixcakemobile://settings\",\"className\":\"com.pelvofen.pixcake.ui.personal.PersonalCenterActivity\",\"action\":\"\",\"description\":\"设置页面\",\"params\":{\"host\":\"generalSetting\"}},{\"path\":\"pixcakemobile://login\",\"className\":\"com.pelvofen.pixcake.ui.login.LoginActivity\",\"action\":\"\",\"description\":\"登录页面\",\"params\":{}},{\"path\":\"pixcakemobile://feedback\",\"className\":\"com.pelvofen.pixcake.ui.feedback.FeedbackActivity\",\"action\":\"\",\"description\":\"问题反馈\",\"params\":{}},{\"path\":\"pixcakemobile://exportList\",\"className\":\"com.pelvofen.pixcake.ui.export.list.ExportListActivity\",\"action\":\"\",\"description\":\"导出列表\",\"params\":{}},{\"path\":\"pixcakemobile://edit\",\"className\":\"com.pelvofen.pixcake.ui.edit.EditActivity\",\"action\":\"\",\"description\":\"编辑页面\",\"params\":{}},{\"path\":\"pixcakemobile://home\",\"className\":\"com.pelvofen.pixcake.ui.MainActivity\",\"action\":\"\",\"description\":\"首页\",\"params\":{}}]"

        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val TAG: String = "Created by jdoe, and KSP Version is $THEROUTER_APT_VERSION."

        /**
         * Adds the routes in a fixed order, webview first and home last. Each RouteItem takes
         * positional arguments in the order path, class name, action, description, the same order
         * as the keys in ROUTERMAP0, and every entry passes an empty action.
         */
        @JvmStatic
        public fun addRoute() {
            addRouteItem(
                RouteItem(
                    "pixcakemobile://webview",
                    "com.pelvofen.pixcake.ui.web.WebViewActivity",
                    "",
                    "webview"
                )
            )
            // First of four routes onto PersonalCenterActivity. apply adds the host param to the
            // item before addRouteItem receives it, so the route is registered with the param
            // already set.
            addRouteItem(
                RouteItem(
                    "pixcakemobile://cacheSetting",
                    "com.pelvofen.pixcake.ui.personal.PersonalCenterActivity",
                    "",
                    "缓存设置"
                ).apply {
                    // The host value repeats the part after the scheme, so the about route carries
                    // host "about"; settings carries "generalSetting", its page in the nav graph.
                    addParams("host", "cacheSetting")
                }
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://about",
                    "com.pelvofen.pixcake.ui.personal.PersonalCenterActivity",
                    "",
                    "关于页面"
                ).apply {
                    addParams("host", "about")
                }
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://personal",
                    "com.pelvofen.pixcake.ui.personal.PersonalCenterActivity",
                    "",
                    "个人中心"
                ).apply {
                    addParams("host", "personal")
                }
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://settings",
                    "com.pelvofen.pixcake.ui.personal.PersonalCenterActivity",
                    "",
                    "设置页面"
                ).apply {
                    // Unlike the other three PersonalCenterActivity routes, this host does not
                    // match the path name: the settings path passes host generalSetting.
                    addParams("host", "generalSetting")
                }
            )
            // This route and the four after it carry no params; each maps one path to one activity
            // class.
            addRouteItem(
                RouteItem(
                    "pixcakemobile://login",
                    "com.pelvofen.pixcake.ui.login.LoginActivity",
                    "",
                    "登录页面"
                )
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://feedback",
                    "com.pelvofen.pixcake.ui.feedback.FeedbackActivity",
                    "",
                    "问题反馈"
                )
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://exportList",
                    "com.pelvofen.pixcake.ui.export.list.ExportListActivity",
                    "",
                    "导出列表"
                )
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://edit",
                    "com.pelvofen.pixcake.ui.edit.EditActivity",
                    "",
                    "编辑页面"
                )
            )
            addRouteItem(
                RouteItem(
                    "pixcakemobile://home",
                    "com.pelvofen.pixcake.ui.MainActivity",
                    "",
                    "首页"
                )
            )
        }
    }
}
