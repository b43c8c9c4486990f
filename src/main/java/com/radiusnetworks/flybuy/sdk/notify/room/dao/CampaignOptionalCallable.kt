/*
 * Runs a campaign query and builds a Campaign from the first row only, returning null when the
 * result has no rows. Column indexes are resolved by name up front. The row is then decoded the
 * same way CampaignListCallable decodes each of its rows: enum names through valueOf, integer
 * flags as booleans, the content column as Gson JSON, and nullable columns checked for NULL. Any
 * further rows are never read, and the finally block closes the cursor and releases the query on
 * every exit once the cursor is open.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import java.util.UUID
import java.util.concurrent.Callable

class CampaignOptionalCallable(
    private val dao: CampaignDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<Campaign?> {
    override fun call(): Campaign? {
        // The DAO's db is the database read, and null is passed as the cancellation signal.
        val _cursor: Cursor = query(this@CampaignOptionalCallable.dao.db, this@CampaignOptionalCallable.query, false, null)
        try {
            // An absent column name makes getColumnIndexOrThrow throw IllegalArgumentException
            // before any row is read, even when the result is empty.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartDay: Int = getColumnIndexOrThrow(_cursor,
                    "startDay")
            val _cursorIndexOfEndDay: Int = getColumnIndexOrThrow(_cursor, "endDay")
            val _cursorIndexOfRepeatability: Int = getColumnIndexOrThrow(_cursor,
                    "repeatability")
            val _cursorIndexOfGeofenceRadiusMeters: Int =
                    getColumnIndexOrThrow(_cursor, "geofenceRadiusMeters")
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
            val _cursorIndexOfDeferOnPickup: Int = getColumnIndexOrThrow(_cursor,
                    "deferOnPickup")
            val _cursorIndexOfIsDeferred: Int = getColumnIndexOrThrow(_cursor,
                    "isDeferred")
            val _cursorIndexOfRegionType: Int = getColumnIndexOrThrow(_cursor,
                    "regionType")
            val _cursorIndexOfBeaconUUID: Int = getColumnIndexOrThrow(_cursor,
                    "beaconUUID")
            val _cursorIndexOfBeaconMajor: Int = getColumnIndexOrThrow(_cursor,
                    "beaconMajor")
            val _result: Campaign?
            if (_cursor.moveToFirst()) {
                val _tmpCampaignId: Int
                _tmpCampaignId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartDay: String
                _tmpStartDay = _cursor.getString(_cursorIndexOfStartDay)
                val _tmpEndDay: String
                _tmpEndDay = _cursor.getString(_cursorIndexOfEndDay)
                val _tmpRepeatability: NotifyRepeatability
                val _tmp: String
                _tmp = _cursor.getString(_cursorIndexOfRepeatability)
                // Text that names no NotifyRepeatability constant, compared case-sensitively,
                // makes valueOf throw IllegalArgumentException rather than return null.
                _tmpRepeatability = NotifyRepeatability.valueOf(_tmp)
                val _tmpGeofenceRadiusMeters: Int?
                if (_cursor.isNull(_cursorIndexOfGeofenceRadiusMeters)) {
                    _tmpGeofenceRadiusMeters = null
                } else {
                    _tmpGeofenceRadiusMeters = _cursor.getInt(_cursorIndexOfGeofenceRadiusMeters)
                }
                val _tmpContent: CampaignContent
                val _tmp_1: String?
                _tmp_1 = if (_cursor.isNull(_cursorIndexOfContent)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfContent)
                }
                val _tmp_2: CampaignContent?
                _tmp_2 = if (_tmp_1 != null) {
                    try {
                        Gson().fromJson(_tmp_1, CampaignContent::class.java)
                    } catch(e: Exception) {
                        // The parse exception goes to loge before error() below throws
                        // IllegalStateException for the missing content.
                        dao.converters.loge(true, e)
                        null
                    }
                } else {
                    null
                }
                if (_tmp_2 == null) {
                    error("Expected NON-NULL '${"com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent"}', but it was NULL.")
                } else {
                    _tmpContent = _tmp_2
                }
                val _tmpDeferOnPickup: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeferOnPickup)
                // The flag is read as an integer: 0 maps to false and every nonzero value to true.
                _tmpDeferOnPickup = _tmp_3 != 0
                val _tmpIsDeferred: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeferred)
                _tmpIsDeferred = _tmp_4 != 0
                val _tmpRegionType: NotifyCampaignRegionType
                val _tmp_5: String
                _tmp_5 = _cursor.getString(_cursorIndexOfRegionType)
                // The exact-name rule that applies to repeatability also applies to the region
                // type text.
                _tmpRegionType = NotifyCampaignRegionType.valueOf(_tmp_5)
                val _tmpBeaconUuid: UUID?
                val _tmp_6: String?
                _tmp_6 = if (_cursor.isNull(_cursorIndexOfBeaconUUID)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfBeaconUUID)
                }
                // A NULL beaconUUID stays null, and present text must be a valid UUID string or
                // UUID.fromString throws.
                _tmpBeaconUuid = _tmp_6?.let{ UUID.fromString(it) }
                val _tmpBeaconMajor: Int?
                if (_cursor.isNull(_cursorIndexOfBeaconMajor)) {
                    _tmpBeaconMajor = null
                } else {
                    _tmpBeaconMajor = _cursor.getInt(_cursorIndexOfBeaconMajor)
                }
                // Arguments are positional and must follow the Campaign constructor order.
                _result = Campaign(_tmpCampaignId,_tmpStartDay,_tmpEndDay,_tmpRepeatability,_tmpGeofenceRadiusMeters,_tmpContent,_tmpDeferOnPickup,_tmpIsDeferred,_tmpRegionType,_tmpBeaconUuid,_tmpBeaconMajor)
            } else {
                _result = null
            }
            return _result
        } finally {
            // This runs on success, on the empty case and on any decoding exception. After release
            // the pooled query may serve another caller, so call must not run twice.
            _cursor.close()
            this@CampaignOptionalCallable.query.release()
        }
    }
}
