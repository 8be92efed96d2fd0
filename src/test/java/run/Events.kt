/*
 * Reads what the page received: arg takes the last window.<event>('...') argument and JSON-decodes
 * its escapes, and json parses it as an object, throwing when none came.
 */
package run

import org.json.JSONObject
import org.json.JSONTokener

/** The argument of the last `window.<event>('...')` the page got, unescaped; null if none came. */
fun Page.arg(event: String): String? = events().lastOrNull { it.startsWith("page: window.$event(") }
    ?.let { JSONTokener("\"" + it.substringAfter("('").removeSuffix("')") + "\"").nextValue() as String }

fun Page.json(event: String) = JSONObject(arg(event)!!)
