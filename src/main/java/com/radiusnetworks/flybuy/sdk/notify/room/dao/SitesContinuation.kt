/*
 * Keeps what a suspended SiteDaoDefaults.updateSites call carries across suspension: the last
 * result, a label, and the dao and sites. On resumption updateSites is re-entered with null for
 * both arguments and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.radiusnetworks.flybuy.sdk.notify.room.dao

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state for the site update; resuming re-enters the update with the stored label.
class SitesContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion = completion) {
    var result: Any? = null
    var labelState: Int = 0
    var dao: SiteDao? = null
    var sites: Array<Site>? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set and the lower bits are kept, so a label of 1 becomes -2147483647.
        labelState = labelState or Int.MIN_VALUE
        return SiteDaoDefaults.updateSites(null, null, this)
    }
}
