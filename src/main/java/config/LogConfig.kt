package config

/**
 * The one "log output off" flag, set by EamzhyApplication and read before every debug log.
 */
object LogConfig {
    @JvmField
    var silent = false
}
