package app.imagesave

internal object SaveState {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var authority: String = ""
}
