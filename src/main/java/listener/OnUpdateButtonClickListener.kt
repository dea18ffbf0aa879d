package listener

/** Taps on the update dialog's buttons (AppUpdate's listener). */
typealias OnUpdateButtonClickListener = com.azhon.appupdate.listener.OnButtonClickListener
