package config

/** Where a photo taken from the picker goes: a folder under the app's pictures, shared through [authority]'s FileProvider. */
class CaptureStrategy(val authority: String, val directory: String)
