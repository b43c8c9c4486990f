package location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Google Play services location, a device service these machines lack: a Robolectric shadow of
 * LocationServices whose fused location and geofencing clients record what the code registers or removes, hand back
 * the location a test or the example sets, and fire a registered geofence's PendingIntent with the extras that the
 * real GeofencingEvent.fromIntent reads. Registered through src/test/resources/robolectric.properties.
 */
@Implements(LocationServices.class)
public class PlayServicesLocation {
    /** The device's last known location; null when it has none. */
    public static Location location;
    /** Registered geofences by request id, with the PendingIntent each was registered with; the clients' calls hold its lock. */
    public static final Map<String, Geofence> geofences = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<String, PendingIntent> geofenceIntents = new LinkedHashMap<>();
    public static final List<LocationCallback> locationCallbacks = new ArrayList<>();

    @Resetter
    public static void reset() {
        location = null;
        geofences.clear();
        geofenceIntents.clear();
        locationCallbacks.clear();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(FusedLocationProviderClient.class);
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return client(GeofencingClient.class);
    }

    private static <T> T client(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            synchronized (geofences) {
                switch (method.getName()) {
                    case "getLastLocation":
                        return Tasks.forResult(location);
                    case "addGeofences":
                        for (Geofence geofence : ((GeofencingRequest) args[0]).getGeofences()) {
                            geofences.put(geofence.getRequestId(), geofence);
                            geofenceIntents.put(geofence.getRequestId(), (PendingIntent) args[1]);
                        }
                        return Tasks.forResult(null);
                    case "removeGeofences":
                        if (args[0] instanceof PendingIntent) {
                            geofenceIntents.values().removeIf(intent -> intent.equals(args[0]));
                            geofences.keySet().retainAll(geofenceIntents.keySet());
                        } else {
                            for (Object id : (List<?>) args[0]) {
                                geofences.remove(id);
                                geofenceIntents.remove(id);
                            }
                        }
                        return Tasks.forResult(null);
                    case "requestLocationUpdates":
                        locationCallbacks.add((LocationCallback) args[1]);
                        return Tasks.forResult(null);
                    case "removeLocationUpdates":
                        locationCallbacks.remove(args[0]);
                        return Tasks.forResult(null);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            }
        }));
    }

    /** Hands a location fix to every registered location callback. */
    public static void deliverLocation(Location fix) {
        location = fix;
        for (LocationCallback callback : new ArrayList<>(locationCallbacks)) {
            callback.onLocationResult(LocationResult.create(List.of(fix)));
        }
    }

    /** Fires the PendingIntent registered with the geofence, as the device does on a transition. */
    public static void trigger(Context context, String requestId, int transition) throws PendingIntent.CanceledException {
        Parcel parcel = Parcel.obtain();
        ((android.os.Parcelable) geofences.get(requestId)).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>(List.of(parcel.marshall()));
        parcel.recycle();
        Intent extras = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        geofenceIntents.get(requestId).send(context, 0, extras);
    }
}
