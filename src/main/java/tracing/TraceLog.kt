package tracing

/** The shared trace logger (`TraceLog.log("…")`). */
typealias TraceLog = log.Logger2
