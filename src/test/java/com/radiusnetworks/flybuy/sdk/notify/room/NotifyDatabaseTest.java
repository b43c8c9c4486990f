/*
 * Exercises the Room-backed notify database under Robolectric. One test writes and reads every
 * entity through its DAOs on a freshly created file. One builds the version 3 schema by hand with
 * raw SQLite and checks what getInstance reads back once the file is at version 5. One plants a
 * file with a foreign identity hash and checks that getInstance still returns an open, empty
 * database. setUp and tearDown clear the static NotifyDatabase.instance so that each test's
 * getInstance call opens the file anew. Suspending DAO methods are driven synchronously through
 * suspend, blocking DAO methods run on the background thread through offMainThread, and count runs
 * raw SQL against the open helper.
 */
package com.radiusnetworks.flybuy.sdk.notify.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent;
import com.radiusnetworks.flybuy.sdk.notify.model.ContentNotification;
import com.radiusnetworks.flybuy.sdk.notify.model.EventName;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * Robolectric supplies the Application context and the android.database classes that both the
 * database and the raw SQLite setup use.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyDatabaseTest {
    /**
     * A single worker thread runs the DAO calls that are not suspend functions, away from the test
     * thread, which Robolectric treats as the main thread.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the cached singleton makes getInstance build a new database, so a test that
        // first writes the file with raw SQLite gets that file opened rather than an instance left
        // by an earlier test.
        NotifyDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // Closing releases the connection before the next test rewrites or reopens the same file,
        // and nulling the field keeps a closed instance from being handed out.
        if (NotifyDatabase.instance != null) {
            NotifyDatabase.instance.close();
        }
        NotifyDatabase.instance = null;
        // JUnit creates a new test object per test, so this shuts down only the worker thread of
        // the test that just ran.
        background.shutdown();
    }

    /**
     * Calls a Kotlin suspend function from Java: runBlocking runs a coroutine on the current
     * thread, passes its continuation to call, and blocks until the function returns or resumes
     * it, yielding the function's result or rethrowing its exception. The casts are unchecked
     * because Java sees the continuation and result only as Object.
     */
    @SuppressWarnings("unchecked")
    private static <T> T suspend(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /**
     * Submits call to the background thread and blocks for its result; a failure inside call comes
     * back from get wrapped in an ExecutionException.
     */
    private <T> T offMainThread(Callable<T> call) throws Exception {
        return background.submit(call).get();
    }

    /**
     * Reads a single value, such as SELECT COUNT(*), straight from the open helper without going
     * through a DAO, and returns column 0 of the first row; sql must return at least one row.
     */
    private static long count(NotifyDatabase database, String sql) {
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void freshDatabaseStoresAndReadsBackEveryEntity() throws Exception {
        NotifyDatabase database = NotifyDatabase.Companion.getInstance(context);
        // A newly created file carries version 5, which is the same version the upgrade test
        // migrates to.
        assertEquals(5, database.getOpenHelper().getReadableDatabase().getVersion());

        UUID uuid = UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6");
        // Campaign 3 fills the uuid and last numeric field and leaves the radius null, while
        // campaign 4 does the opposite, so null and non-null values of each nullable column must
        // both survive the round trip.
        Campaign beacon = new Campaign(3, "2024-06-01", "2024-06-30", NotifyRepeatability.once, null,
                new CampaignContent(new ContentNotification("Hi", "There"), "app://deal", Map.of("k", "v")),
                true, false, NotifyCampaignRegionType.beacon, uuid, 12);
        Campaign geofence = new Campaign(4, "2024-06-01", "2024-06-30", NotifyRepeatability.daily, 150,
                new CampaignContent(new ContentNotification("Geo", "Fence"), null, null),
                false, false, NotifyCampaignRegionType.geofence, null, null);
        suspend(c -> database.campaignDao().insertCampaigns(new Campaign[] {beacon, geofence}, c));
        // The list read back equals the inserted objects in insertion order, so every field,
        // including the nested content and its map, is stored and restored unchanged.
        assertEquals(List.of(beacon, geofence), suspend(c -> database.campaignDao().getAll(c)));

        // A second insert of a stored id updates the row instead of being dropped.
        Campaign renamed = new Campaign(4, "2024-06-02", "2024-07-01", NotifyRepeatability.once, 200,
                new CampaignContent(new ContentNotification("New", "Text"), null, null),
                true, true, NotifyCampaignRegionType.geofence, null, null);
        suspend(c -> database.campaignDao().insertCampaigns(new Campaign[] {renamed}, c));
        assertEquals(renamed, suspend(c -> database.campaignDao().getCampaignById(4, c)));

        // Sites are looked up by their last field: site 21 has 9 there, and site 22 starts with
        // null.
        Site site = new Site(21, 35.5f, "44.97", "-93.26", 9);
        suspend(c -> database.siteDao().upsertSites(new Site[] {site, new Site(22, 1f, "1", "2", null)}, c));
        // Upserting site 22 a second time with new values and 8 in the last field replaces its
        // first row, so lookup 8 finds the new values while site 21 is left untouched.
        suspend(c -> database.siteDao().upsertSites(new Site[] {new Site(22, 2f, "3", "4", 8)}, c));
        assertEquals(site, suspend(c -> database.siteDao().getSiteByBeaconMinor(9, c)));
        assertEquals(new Site(22, 2f, "3", "4", 8), suspend(c -> database.siteDao().getSiteByBeaconMinor(8, c)));

        Instant triggeredAt = Instant.parse("2024-06-15T12:00:00Z");
        // The trigger time is stored and read back as an equal Instant, so no precision or zone is
        // lost.
        suspend(c -> database.triggerEventDao().recordTriggerEvent(3, triggeredAt, c));
        assertEquals(List.of(new TriggerEvent(3, triggeredAt)), suspend(c -> database.triggerEventDao().getTriggerEvent(3, c)));
        // Passing [4] keeps only campaign 4's trigger events, so campaign 3's record is removed
        // and the next read for 3 is empty.
        suspend(c -> database.triggerEventDao().deleteNotInCampaignIds(List.of(4), c));
        assertEquals(List.of(), suspend(c -> database.triggerEventDao().getTriggerEvent(3, c)));

        // The clicked event has a +02:00 offset and a params map, and the comparison below covers
        // both; the triggered event uses UTC and an empty map.
        Event clicked = new Event("guid-1", EventName.notification_clicked, OffsetDateTime.parse("2024-06-15T12:00:00+02:00"), 3, Map.of("site_id", "21"));
        Event triggered = new Event("guid-2", EventName.notification_triggered, OffsetDateTime.parse("2024-06-15T13:00:00Z"), 4, Map.of());
        // These event DAO methods are blocking calls and run on the worker thread; deleting guid-2
        // between the inserts and the read leaves only clicked.
        List<Event> events = offMainThread(() -> {
            database.eventDao().insert(clicked);
            database.eventDao().insert(triggered);
            database.eventDao().deleteByGuid("guid-2");
            return database.eventDao().getAll();
        });
        assertEquals(List.of(clicked), events);

        // After both deleteAll calls, a lookup for a minor that no longer exists returns null
        // rather than throwing.
        suspend(c -> database.campaignDao().deleteAll(c));
        suspend(c -> database.siteDao().deleteAll(c));
        assertEquals(List.of(), suspend(c -> database.campaignDao().getAll(c)));
        assertNull(suspend(c -> database.siteDao().getSiteByBeaconMinor(9, c)));
    }

    @Test
    public void versionThreeDatabaseUpgradesToFiveKeepingItsRows() throws Exception {
        // Writes the version 3 layout by hand at the same file name that getInstance opens, so
        // opening it afterwards must bring the schema from 3 to 5.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("notify_db"), null);
        // In this layout a campaign has interestAreaId and targetingType columns, while the
        // current Campaign exposes regionType and beaconMajor instead.
        old.execSQL("CREATE TABLE `campaigns` (`id` INTEGER NOT NULL, `interestAreaId` INTEGER, `targetingType` TEXT NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL DEFAULT 0, `isDeferred` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `areas_of_interest` (`id` INTEGER NOT NULL, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `trigger_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `events` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `occurredAt` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        // All three campaigns share this content JSON; it later reads back as
        // content.notification.title "T".
        String content = "{\"notification\":{\"title\":\"T\",\"body\":\"B\"}}";
        // Campaign 5 (beacon_site, area 1) must read back as a beacon campaign with major 42,
        // campaign 6 (site, radius 100, no area) as a geofence campaign with no major, and
        // campaign 7 (area 2) with major 43, so majors are copied from areas_of_interest.
        old.execSQL("INSERT INTO campaigns (id, interestAreaId, targetingType, startDay, endDay, repeatability, geofenceRadiusMeters, content) VALUES (5, 1, 'beacon_site', '2024-06-01', '2024-06-30', 'daily', NULL, ?)", new Object[] {content});
        old.execSQL("INSERT INTO campaigns (id, interestAreaId, targetingType, startDay, endDay, repeatability, geofenceRadiusMeters, content) VALUES (6, NULL, 'site', '2024-06-01', '2024-06-30', 'once', 100, ?)", new Object[] {content});
        old.execSQL("INSERT INTO campaigns (id, interestAreaId, targetingType, startDay, endDay, repeatability, geofenceRadiusMeters, content) VALUES (7, 2, 'beacon_area_of_interest', '2024-06-01', '2024-06-30', 'daily', NULL, ?)", new Object[] {content});
        old.execSQL("INSERT INTO areas_of_interest (id, beaconMajor) VALUES (1, 42), (2, 43)");
        old.execSQL("INSERT INTO sites (id, distanceMeters, latitude, longitude, beaconMinor) VALUES (30, 12.5, '44.9', '-93.2', 4)");
        // The trigger row gets an autoincrement id and keeps only its campaign and ISO time text.
        old.execSQL("INSERT INTO trigger_events (campaignId, lastTriggeredAt) VALUES (6, '2024-06-10T08:00:00Z')");
        // setVersion writes SQLite's user_version, which is what the open helper reads as this
        // file's schema version.
        old.setVersion(3);
        // The raw connection is closed so that the database's own connection is the only one on
        // the file when it upgrades.
        old.close();

        NotifyDatabase database = NotifyDatabase.Companion.getInstance(context);

        // getAll returns the campaigns in the order 5, 6, 7, which the index-based checks below
        // rely on.
        List<Campaign> campaigns = suspend(c -> database.campaignDao().getAll(c));
        assertEquals(3, campaigns.size());
        assertEquals(NotifyCampaignRegionType.beacon, campaigns.get(0).regionType);
        assertEquals(Integer.valueOf(42), campaigns.get(0).beaconMajor);
        assertEquals(NotifyCampaignRegionType.geofence, campaigns.get(1).regionType);
        assertNull(campaigns.get(1).beaconMajor);
        assertEquals("T", campaigns.get(1).content.notification.title);
        assertEquals(Integer.valueOf(43), campaigns.get(2).beaconMajor);
        // Site 30 keeps every column and can still be found by minor 4. With two beacon campaigns
        // (5 and 7) plus one geofence campaign times one site, the notifications count below works
        // out to 2 + 1 = 3.
        assertEquals(new Site(30, 12.5f, "44.9", "-93.2", 4), suspend(c -> database.siteDao().getSiteByBeaconMinor(4, c)));
        // The backfill adds one row per beacon campaign and one per geofence campaign and site.
        assertEquals(3, count(database, "SELECT COUNT(*) FROM notifications"));
        // The trigger history keeps its campaign and time.
        assertEquals(List.of(new TriggerEvent(6, Instant.parse("2024-06-10T08:00:00Z"))),
                suspend(c -> database.triggerEventDao().getTriggerEvent(6, c)));
    }

    @Test
    public void fileThatFailsToOpenIsDeletedAndRecreated() throws Exception {
        // The planted file's room_master_table holds an identity hash that does not match this
        // database's schema, and its campaigns table holds one row with only an id.
        SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("notify_db"), null);
        other.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        other.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'another-schema')");
        other.execSQL("CREATE TABLE `campaigns` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        other.execSQL("INSERT INTO campaigns (id) VALUES (1)");
        // Version 5 is the current version, so the file is not treated as an older schema to
        // migrate.
        other.setVersion(5);
        other.close();

        NotifyDatabase database = NotifyDatabase.Companion.getInstance(context);

        // The instance is open, the planted campaign is gone, and the notifications table exists
        // with zero rows, so getInstance replaced the planted schema with its own.
        assertTrue(database.isOpen());
        assertEquals(List.of(), suspend(c -> database.campaignDao().getAll(c)));
        assertEquals(0, count(database, "SELECT COUNT(*) FROM notifications"));
    }
}
