package widget

/** Range seek bar listener. */
typealias SeekbarStyle = seekbar.SeekbarStyle
