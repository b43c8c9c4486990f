/*
 * Rewrites an existing campaigns row from a Campaign: bind fills the eleven SET placeholders with
 * enum names, Gson JSON for content, 1 or 0 for booleans, UUID text and NULL for absent optional
 * values, then a twelfth for the WHERE id. Placeholder order must track createQuery's column list.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent;
import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import java.util.UUID;

public final class CampaignUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Supplies converters, which each conversion null-checks through getClass before encoding
     * inline.
     */
    public final CampaignDaoImpl dao;

    public CampaignUpdateAdapter(CampaignDaoImpl campaignDao, NotifyDatabase database) {
        super(database);
        dao = campaignDao;
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        Campaign campaign = (Campaign) entity;
        // The id fills both slot 1 and slot 12, so the row keeps its key: campaignId 7 gives SET
        // id = 7 ... WHERE id = 7.
        statement.bindLong(1, campaign.campaignId);
        statement.bindString(2, campaign.startDay);
        statement.bindString(3, campaign.endDay);
        TimeConverters repeatabilityConverter = dao.converters;
        NotifyRepeatability repeatability = campaign.repeatability;
        repeatabilityConverter.getClass();
        // A null repeatability, like a null region type further down, fails here before the
        // statement runs.
        Intrinsics.checkNotNullParameter(repeatability, "value");
        statement.bindString(4, repeatability.name());
        Integer geofenceRadiusMeters = campaign.geofenceRadiusMeters;
        if (geofenceRadiusMeters == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, geofenceRadiusMeters.intValue());
        }
        TimeConverters contentConverter = dao.converters;
        CampaignContent content = campaign.content;
        contentConverter.getClass();
        String contentJson;
        if (content != null) {
            // Content is serialized on each bind; null content clears the stored JSON to NULL.
            contentJson = new com.google.gson.Gson().toJson(content);
        } else {
            contentJson = null;
        }
        if (contentJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, contentJson);
        }
        statement.bindLong(7, campaign.deferOnPickup ? 1 : 0);
        statement.bindLong(8, campaign.isDeferred ? 1 : 0);
        TimeConverters regionTypeConverter = dao.converters;
        NotifyCampaignRegionType regionType = campaign.regionType;
        regionTypeConverter.getClass();
        Intrinsics.checkNotNullParameter(regionType, "value");
        statement.bindString(9, regionType.name());
        TimeConverters uuidConverter = dao.converters;
        UUID beaconUuid = campaign.beaconUuid;
        uuidConverter.getClass();
        String beaconUuidString = null;
        // A null UUID is written as NULL, clearing any earlier value.
        if (beaconUuid != null) {
            beaconUuidString = beaconUuid.toString();
        }
        if (beaconUuidString == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, beaconUuidString);
        }
        Integer beaconMajor = campaign.beaconMajor;
        if (beaconMajor == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, beaconMajor.intValue());
        }
        // The WHERE slot; if no row has this id the update changes nothing.
        statement.bindLong(12, campaign.campaignId);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes.
        return "UPDATE OR ABORT `campaigns` SET `id` = ?,`startDay` = ?,`endDay` = ?,`repeatability` = ?,`geofenceRadiusMeters` = ?,`content` = ?,`deferOnPickup` = ?,`isDeferred` = ?,`regionType` = ?,`beaconUUID` = ?,`beaconMajor` = ? WHERE `id` = ?";
    }
}
