package seekbarstyle

/** Range seek bar listener. */
typealias SeekbarStyle = seekbar.SeekbarStyle
