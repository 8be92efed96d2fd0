package app.oaid

import android.content.Context

/**
 * The start-up OAID prefetch: caches the OAID (or a random UUID) as the page's getUuid would, with no page to answer.
 */
class OaidCallback(context: Context) : OaidResultListener by app.common.OaidCallback(null)
