package listener

/** A download listener for OkDownload tasks. */
typealias TaskListener = com.liulishuo.okdownload.DownloadListener
