/*
 * Drives the SDK from one screen. onCreate configures the core SDK with the token and server URL
 * from the launching intent, then searches sites, hooks a notify sync to config changes and
 * creates a presence locator. onStart and onStop then start and stop presence for that locator.
 * Two latches let a waiting thread learn when the site search and a notify sync have answered.
 * Results, errors and presence callbacks are only printed.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.radiusnetworks.flybuy.api.model.GetSitesResponse;
import com.radiusnetworks.flybuy.api.network.SearchCall;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.common.ExecuteApiKt;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;
import com.radiusnetworks.flybuy.sdk.presence.LocatorListener;
import com.radiusnetworks.flybuy.sdk.presence.PresenceLocator;
import com.radiusnetworks.flybuy.sdk.presence.PresenceManager;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

/**
 * A small app screen: configures the SDK with the server and app token from its settings (the launching intent's
 * extras), searches the server's sites, syncs the notify campaigns near the device once the SDK config has come, and
 * advertises its site's presence locator while it is shown.
 */
public class ExampleActivity extends Activity implements LocatorListener {
    /**
     * Namespace handed to PresenceManager.configure in onCreate.
     */
    static final UUID NAMESPACE = UUID.fromString("5f2a9b1c-3d4e-4f60-8a7b-9c0d1e2f3a4b");

    /**
     * Counted down once the site search answers, whether with sites or an error; ExampleHost waits
     * on it for up to ten seconds.
     */
    final CountDownLatch searched = new CountDownLatch(1);
    /**
     * Counted down after each notify sync answers; later syncs leave it at zero, since countDown
     * on a latch already at zero does nothing.
     */
    final CountDownLatch notifySynced = new CountDownLatch(1);

    private PresenceLocator locator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before every SDK call below; getStringExtra gives null when the launching intent
        // lacks an extra.
        FlyBuyCore.configure(this, getIntent().getStringExtra("app_token"), getIntent().getStringExtra("base_url"));
        // The last callback receives either the sites or an error, and the printout below chooses
        // its branch by whether sites is null.
        ExecuteApiKt.executeApi(this, new SearchCall("store 1", 1, 3, null, false), (GetSitesResponse response) -> response,
                response -> Unit.INSTANCE, (GetSitesResponse sites, SdkError error) -> {
                    System.out.println("sites matching \"store 1\": " + (sites == null ? error.description() : sites.getData().size()
                            + " of page 1, " + sites.getPages().getTotalPages() + " pages"));
                    searched.countDown();
                    return Unit.INSTANCE;
                });
        NotifyManager notify = NotifyManager.Companion.getInstance();
        notify.configure(this);
        // No sync starts here; the listener starts a new notify sync each time the SDK config
        // changes, not just once.
        FlyBuyCore.INSTANCE.getConfig().addConfigChangeListener(config -> notify.sync(true, error -> {
            System.out.println("notify sync: " + (error == null ? "nearby campaigns stored" : error.description()));
            notifySynced.countDown();
            return Unit.INSTANCE;
        }));
        PresenceManager presence = PresenceManager.Companion.getInstance();
        presence.configure(this, NAMESPACE);
        presence.createLocatorWithIdentifier(new byte[]{0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, (byte) 0x80}, "Store 12",
                (created, error) -> {
                    locator = created;
                    if (error != null) System.out.println("locator error: " + error.description());
                    return Unit.INSTANCE;
                });
        // Reads the field the callback above assigns, so that callback must already have run by
        // this point.
        locator.setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts presence for the locator made in onCreate each time the screen becomes visible.
        PresenceManager.Companion.getInstance().start(locator);
    }

    @Override
    protected void onStop() {
        // Stopping reports failure as a returned error rather than an exception; null means it
        // stopped.
        SdkError error = PresenceManager.Companion.getInstance().stop();
        if (error != null) System.out.println("stop error: " + error.description());
        super.onStop();
    }

    @Override
    public void onStarted(PresenceLocator locator) {
        System.out.println("presence started for " + locator.getPayload());
    }

    @Override
    public void onStopped(PresenceLocator locator) {
        System.out.println("presence stopped for " + locator.getPayload());
    }

    @Override
    public void onEvent(PresenceLocator locator, int type) {
        System.out.println("presence event " + type);
    }

    @Override
    public void onFailure(PresenceLocator locator, SdkError sdkError) {
        System.out.println("presence failure: " + sdkError.description());
    }
}
