package com.radiusnetworks.flybuy.sdk.notify.data.notification

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

internal class HandleNotificationsResponseBlock(
    private val response: ApiResponse<GetNotifyNotificationsResponse>,
    private val contextHolder: NotificationsContextHolder
) {
    /**
     * Stores the answer. One without campaign sites first clears the stored campaigns' geofences
     * and beacon scan, which could not be found once the empty answer replaced them.
     */
    suspend operator fun invoke() {
        if (response is ApiSuccessResponse && response.body.data.isNullOrEmpty()) {
            NotifyManager.getInstance().clearAllNotifications()
        }
        NotifyResponseSaver.save(response, contextHolder)
    }
}
