package com.radiusnetworks.flybuy.sdk.livestatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.radiusnetworks.flybuy.sdk.data.pickup_config.OrderProgressState;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.pickup.PickupColorIds;
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager;
import com.radiusnetworks.flybuy.sdk.pickup.PickupStringIds;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(PickupManager.Companion, null);
        instance.set(LiveStatusManager.Companion, null);
    }

    private static Order order(String state, Instant readyAt, String... states) {
        List<OrderProgressState> progress = new ArrayList<>();
        for (String s : states) {
            progress.add(new OrderProgressState(s, "Status " + s));
        }
        Site site = new Site(1, 40.0, -75.0, 100f, new PickupConfig(1, List.of(), progress));
        return new Order(7, site, state, "P-7", "A-7", "Ann", readyAt);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** The level a step shows, told by the colour its level-list drew for it. */
    private int level(View root, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return pixel == Color.parseColor("#9E9E9E") ? 0 : pixel == Color.parseColor("#F9A825") ? 1
                : pixel == Color.parseColor("#2E7D32") ? 2 : -1;
    }

    @Test
    public void pickupNotificationShowsTheLiveStatusOfTheOrder() {
        LiveStatusManager.Companion.getInstance().configure(app);
        PickupManager pickup = PickupManager.Companion.getInstance();
        Instant readyAt = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant();
        String[] states = {"created", "preparing", "ready"};
        int[][] levels = {{1, 0, 0}, {2, 1, 0}, {2, 2, 1}};
        for (int i = 0; i < states.length; i++) {
            Notification notification = pickup.buildNotification$sdk(app, order(states[i], readyAt, states));
            View collapsed = notification.contentView.apply(app, new FrameLayout(app));
            View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
            int readyRow = states[i].equals("ready") ? View.GONE : View.VISIBLE;
            for (View view : new View[]{collapsed, expanded}) {
                assertEquals("Status " + states[i], text(view, LiveStatusViewIds.orderStatusText));
                assertEquals("1200PM", text(view, LiveStatusViewIds.estimatedReadyTimeText).replaceAll("\\W", ""));
                assertEquals(readyRow, visibility(view, LiveStatusViewIds.estimatedReadyTimeLabel));
                assertEquals(readyRow, visibility(view, LiveStatusViewIds.estimatedReadyTimeText));
            }
            // the collapsed view shows the order id only while no ready time is known
            assertEquals(View.GONE, visibility(collapsed, LiveStatusViewIds.orderIdText));
            assertEquals(View.VISIBLE, visibility(expanded, LiveStatusViewIds.orderIdText));
            assertEquals("A-7", text(expanded, LiveStatusViewIds.orderIdText));
            assertEquals("Ann", text(expanded, LiveStatusViewIds.displayNameText));
            assertArrayEquals(levels[i], new int[]{level(expanded, LiveStatusViewIds.placedIndicator),
                    level(expanded, LiveStatusViewIds.preparingIndicator), level(expanded, LiveStatusViewIds.readyIndicator)});
            assertArrayEquals(levels[i], new int[]{level(expanded, LiveStatusViewIds.placedIcon),
                    level(expanded, LiveStatusViewIds.preparingIcon), level(expanded, LiveStatusViewIds.readyIcon)});
            assertEquals(Color.BLACK, notification.color);
        }

        // a site without the preparing state gets the plain pickup notification
        Notification plain = pickup.buildNotification$sdk(app, order("created", readyAt, "created", "ready"));
        assertNull(plain.contentView);
        assertEquals(app.getString(PickupStringIds.pickupAction), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(PickupStringIds.pickupMessage), plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ContextCompat.getColor(app, PickupColorIds.pickupColor), plain.color);
    }
}
