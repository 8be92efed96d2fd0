/*
 * A subclass of the Getui PushService that adds no behavior.
 */
package com.ralbetro.lib.getuipush

import com.igexin.sdk.PushService

class GeTuiPushServices : PushService()
