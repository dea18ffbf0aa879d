package serviceimpl

import routerservice.AppService

/** The app module's [AppService], created by TheRouter's service registry on each lookup. */
class AppServiceImpl : AppService
