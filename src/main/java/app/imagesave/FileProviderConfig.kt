/*
 * Process-wide FileProvider settings: whether they are set up, and the authority to use.
 */
package app.imagesave

internal object FileProviderConfig {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var authority: String = ""
}
