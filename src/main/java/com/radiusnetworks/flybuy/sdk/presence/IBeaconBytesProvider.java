package com.radiusnetworks.flybuy.sdk.presence;

public final class IBeaconBytesProvider extends Ga.o_2 implements Fa.a_2 {

    public final PresenceLocator locator;

    public IBeaconBytesProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        // Namespace at offset 0, identifier at offset 8, then major and minor big-endian
        byte[] bytes = new byte[20];
        ta.i_2.j(locator.getPresenceNamespace(), bytes, 0, 0, 0, 12, null);
        ta.i_2.j(locator.getPresenceIdentifier(), bytes, 8, 0, 0, 12, null);
        // Only the low 16 bits of major and minor survive. For example, major 0x12345 is written
        // as 0x23 and 0x45.
        bytes[16] = (byte) ((locator.getMajor() >> 8 & 0xFF));
        bytes[17] = (byte) ((locator.getMajor() & 0xFF));
        bytes[18] = (byte) ((locator.minor >> 8 & 0xFF));
        bytes[19] = (byte) ((locator.minor & 0xFF));
        return bytes;
    }

}
