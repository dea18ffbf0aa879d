package monitor

/** The shared logger for timing/monitoring lines (`MonitorLog.info("…")`). */
typealias MonitorLog = log.Logger2
