package router

import com.therouter.router.action.interceptor.ActionInterceptor

/**
 * Base of the app's TheRouter action interceptors (e.g. `pixcakemobile://action/appUpdate`);
 * [handle] falls back to TheRouter's own, which lets the action go on to later interceptors.
 */
abstract class BaseActionInterceptor : ActionInterceptor()
