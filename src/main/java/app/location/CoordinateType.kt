/*
 * Selects how ConvertingLocationListener rewrites a location; GCJ_02 leaves it unchanged.
 */
package app.location

enum class CoordinateType {
    WGS_84,
    GCJ_02,
    BD_09
}
