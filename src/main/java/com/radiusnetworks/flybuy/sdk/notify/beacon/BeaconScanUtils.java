/*
 * Converts between beacon descriptions and Android BLE scanning. toScanFilter turns a
 * NotifyBeaconRegion into a ScanFilter that matches manufacturer data under
 * LocationEventGenerator.APPLE_COMPANY_ID, and toBeaconIdentifiers parses a ScanResult's
 * manufacturer data back into BeaconIdentifiers. Both use the same 23-byte layout: a big-endian
 * UUID at offsets 2 to 17, the major at 18 to 19 and the minor at 20 to 21, each high byte first.
 * The parser also reads offset 22. The two functions share no state.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.SparseArray;

import com.radiusnetworks.flybuy.sdk.data.beacons.BeaconIdentifiers;
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyBeaconRegion;
import com.radiusnetworks.flybuy.sdk.pickup.helper.LocationEventGenerator;

import java.nio.ByteBuffer;
import java.util.UUID;

public abstract class BeaconScanUtils {

    /**
     * The region's UUID is always matched, while the major and minor are matched only when the
     * region sets them. Offsets 0 to 1 and 22 stay masked out, so their data bytes are never
     * compared.
     */
    public static final ScanFilter toScanFilter(final NotifyBeaconRegion beaconRegion) {
        Intrinsics.checkNotNullParameter(beaconRegion, "<this>");
        final ScanFilter.Builder builder = new ScanFilter.Builder();
        // Bytes 2-17 hold the UUID, 18-19 the major and 20-21 the minor.
        final byte[] byteMask = new byte[]{
                0, 0,
                1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1,
                0, 0, 0, 0, 0
        };
        final byte[] manufacturerData = new byte[]{
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0
        };

        final UUID id = beaconRegion.uuid;
        Intrinsics.checkNotNullParameter(id, "<this>");
        // ByteBuffer writes big-endian by default, so the most significant UUID byte lands at
        // offset 2.
        final ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(id.getMostSignificantBits());
        bb.putLong(id.getLeastSignificantBits());
        final byte[] uuidBytes = bb.array();
        Intrinsics.checkNotNullExpressionValue(uuidBytes, "array(...)");
        System.arraycopy(uuidBytes, 0, manufacturerData, 2, 16);
        final Number major = beaconRegion.major;
        if (major != null) {
            final int value = major.intValue();
            // Splits the value into a high byte and a low byte: for example, 258 gives 258 / 256 =
            // 1 at offset 18 and 258 % 256 = 2 at offset 19. No range check is made, and each cast
            // keeps only the low eight bits.
            manufacturerData[18] = (byte) (value / 256);
            manufacturerData[19] = (byte) (value % 256);
            // The mask bits are set only here, so a null major leaves offsets 18 to 19 unmatched
            // and any major passes.
            byteMask[18] = (byte) 1;
            byteMask[19] = (byte) 1;
        }
        final Number minor = beaconRegion.minor;
        if (minor != null) {
            final int value = minor.intValue();
            manufacturerData[20] = (byte) (value / 256);
            manufacturerData[21] = (byte) (value % 256);
            byteMask[20] = (byte) 1;
            byteMask[21] = (byte) 1;
        }
        builder.setManufacturerData(LocationEventGenerator.APPLE_COMPANY_ID, manufacturerData, byteMask);
        final ScanFilter filter = builder.build();
        Intrinsics.checkNotNullExpressionValue(filter, "build(...)");
        return filter;
    }

    /**
     * Returns null when there is no scan record, no manufacturer data, or when the first entry is
     * missing or shorter than 23 bytes, since offset 22 is the last one read.
     */
    public static final BeaconIdentifiers toBeaconIdentifiers(final ScanResult scanResult) {
        Intrinsics.checkNotNullParameter(scanResult, "<this>");
        BeaconIdentifiers detectedBeacon = null;
        final ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
            final SparseArray manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
            if (manufacturerSpecificData != null) {
                // Takes the first manufacturer entry by position, whatever its company id.
                final byte[] bytes = (byte[]) manufacturerSpecificData.valueAt(0);
                if (bytes != null && bytes.length >= 23) {
                    final byte[] uuidBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    System.arraycopy(bytes, 2, uuidBytes, 0, 16);
                    // Reads big-endian, which mirrors how toScanFilter wrote the UUID.
                    final ByteBuffer bb = ByteBuffer.wrap(uuidBytes);
                    final UUID uuid = new UUID(bb.getLong(), bb.getLong());
                    // Reversing the bytes lets the little-endian loop restore the high-byte-first
                    // order. For example, bytes[18] = 1 and bytes[19] = 2 give majorBytes {2, 1}
                    // and a major of 2 + (1 << 8) = 258.
                    final byte[] majorBytes = new byte[]{bytes[19], bytes[18]};
                    Intrinsics.checkNotNullParameter(majorBytes, "<this>");
                    // Little-endian sum of the reversed bytes.
                    int major = 0;
                    int index = 0;
                    for (int i = 0; i < 2; i++) {
                        byte element = majorBytes[i];
                        int position = index++;
                        if (position < 4) {
                            // Masking with 255 makes each byte unsigned, so a stored -1 counts as
                            // 255. The check position < 4 always passes for two bytes.
                            major += (element & 255) << position * 8;
                        }
                    }
                    final byte[] minorBytes = new byte[]{bytes[21], bytes[20]};
                    Intrinsics.checkNotNullParameter(minorBytes, "<this>");
                    int minor = 0;
                    index = 0;
                    for (int i = 0; i < 2; i++) {
                        byte element = minorBytes[i];
                        int position = index++;
                        if (position < 4) {
                            minor += (element & 255) << position * 8;
                        }
                    }
                    // The byte at offset 22 is kept as a signed byte and is not masked.
                    final byte power = bytes[22];
                    detectedBeacon = new BeaconIdentifiers(uuid, major, minor, power);
                }
            }
        }
        return detectedBeacon;
    }
}
