package rangebar

/** Range seek bar listener. */
typealias SeekbarStyle = seekbar.SeekbarStyle
