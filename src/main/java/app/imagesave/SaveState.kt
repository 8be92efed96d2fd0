package app.imagesave

internal object SaveState {
    @JvmField
    var saving: Boolean = false

    @JvmField
    var pendingSource: String = ""
}
