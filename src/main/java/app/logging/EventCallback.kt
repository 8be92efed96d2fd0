package app.logging

interface EventCallback {
    // 事件数据回调
    fun onEvent(eventData: Map<String, Any?>)

    // 推送 client id 回调
    fun onClientId(clientId: String?)

    /**
     * Takes the same key-to-value map shape as onEvent.
     */
    fun onNotify(eventData: Map<String, Any?>)
}
