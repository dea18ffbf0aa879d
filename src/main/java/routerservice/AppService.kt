package routerservice

/**
 * The app module's own service, registered with TheRouter by the app's service registry
 * (`a.ServiceProvider__TheRouter__498839127`, served by [serviceimpl.AppServiceImpl]). No module
 * calls any member of it yet.
 */
interface AppService
