package app.log

import h3.h_2
import app.log.a_2

class LogcatLogger : a_2.b_2 {
    override fun log(message: String) {
        h_2.j(h_2.a, message, 0, 6)
    }
}
