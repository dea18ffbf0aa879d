package rangeseek

/** Range seek bar listener. */
typealias RangeSeekBarListener = seekbar.SeekbarStyle
