package com.radiusnetworks.flybuy.sdk.manager

import com.radiusnetworks.flybuy.sdk.logging.loge

/** Receives the exceptions the SDK catches before rethrowing or dropping them. */
class CrashManager internal constructor() {
    fun reportCrash(e: Exception) {
        loge(true, e, "Crash reported")
    }
}
