package camera

/** The host app service (see [routerservice.HostService]). */
typealias WiredCameraManager = routerservice.HostService
