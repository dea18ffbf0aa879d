package seekbar

/** Range seek bar listener (see [SeekbarStyle]). */
typealias SeekBarChangeListener = SeekbarStyle
