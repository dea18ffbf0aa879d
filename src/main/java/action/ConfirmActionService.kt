package action

/** Reports confirm-dialog events (see [app.service.ConfirmActionService]). */
typealias ConfirmActionService = app.service.ConfirmActionService
