/*
 * Decodes a Blood Pressure Feature value into a bit mask once, and prints its six lowest flags as
 * readable booleans.
 */
package com.calrovia.plugin.ble.data.bpm;

/**
 * Blood Pressure Feature (0x2A49): a little-endian 16-bit field of supported features.
 */
public class BPMFeature {

    private final int features;

    public BPMFeature(byte[] value) {
        int bits = 0;
        // Reads at most two bytes, least significant first; a null or short value leaves the
        // missing bits zero, so {0x05} gives 0x0005, which sets body movement and irregular pulse
        // detection.
        for (int i = 0; value != null && i < value.length && i < 2; i++) {
            bits |= (value[i] & 0xFF) << (8 * i);
        }
        this.features = bits;
    }

    @Override
    public String toString() {
        return "BPMFeature{" +
                "bodyMovementDetection=" + ((features & 0x01) != 0) +
                ", cuffFitDetection=" + ((features & 0x02) != 0) +
                ", irregularPulseDetection=" + ((features & 0x04) != 0) +
                ", pulseRateRangeDetection=" + ((features & 0x08) != 0) +
                ", measurementPositionDetection=" + ((features & 0x10) != 0) +
                ", multipleBond=" + ((features & 0x20) != 0) +
                '}';
    }
}
