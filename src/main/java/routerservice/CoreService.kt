package routerservice

/**
 * The core module's service, registered with TheRouter by the core module's service registry
 * (`a.ServiceProvider__TheRouter__1348007447`, served by [provider.CoreServiceProvider]). No module
 * calls any member of it yet.
 */
interface CoreService
