package com.radiusnetworks.flybuy.sdk.notify.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.operation.ErrorHandlerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 *  The worker that handles execution of analytics synchronization with a backend service.
 */
class AnalyticsSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * This function performs analytics synchronization with a backend service in its worker thread.
     *
     * The worker operates as follows:
     * - runs an async function handling analytics synchronization
     * - capturing the error and resuming/handling it properly
     * - returning a worker Result when the execution of the worker job is complete
     * - retrying the worker if the error code is negative or a server failure (500 and above)
     * - finishing the worker if there was no error
     * - failing on any other error
     *
     * @return [Result] success, retry or failure
     */
    override suspend fun doWork(): Result = coroutineScope {

        // A null error means the sync succeeded. Negative codes and codes of 500 and above (e.g.
        // 503) retry, while other codes such as 400 or 404 fail the work permanently.
        return@coroutineScope when (syncEvents()?.code) {
            null -> Result.success()
            in Int.MIN_VALUE..-1, in 500..Int.MAX_VALUE -> Result.retry()
            else -> Result.failure()
        }
    }

    /**
     * Suspends until the error handler resumes the continuation. Whatever value it is resumed with
     * becomes the code checked in doWork.
     */
    private suspend fun syncEvents(): SdkError? = suspendCoroutine { continuation ->
        val notifyEventOperation = NotifyManager.getInstance().notifyEventOperation
        // The continuation is wrapped so that the repository reports its outcome through the
        // generic error handler interface.
        val errorHandler = ErrorHandlerAdapter(AnalyticsErrorResumer(continuation))
        // The sync runs on the IO dispatcher; the error handler resumes this coroutine.
        val eventsRepository = notifyEventOperation.eventsRepository
        CoroutineScope(Dispatchers.IO).launch {
            eventsRepository.syncEvents(errorHandler)
        }
    }
}
