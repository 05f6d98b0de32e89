package co.evterix.app.watch.ui;

import java.io.Serializable;

/**
 * A treadmill run on the treadmill screen: whether it has ended, and the figures of one of the
 * treadmill's run-data frames.
 */
public class KingSmithRunRecord implements Serializable {
    private volatile boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void finish() {
        finish = true;
    }

    /**
     * The figures of a run-data frame (0x02, 0x51, 0x03, then the figures, a check byte and
     * 0x03): speed in km/h (1 byte), seconds, metres, steps and calories (2 bytes each, low byte
     * first, as the model number of the 0x50 frame) and the heart rate (1 byte). No file of the
     * first commit gives the frame's layout: this one is ours.
     */
    public static class MachineData implements Serializable {
        public int speed;
        public int second;
        public int meter;
        public int step;
        public float calorie;
        public int heart_rate;

        public static MachineData parseByteFromMachineData(byte[] bytes) {
            MachineData data = new MachineData();
            if (bytes.length < 15) {
                return data;
            }
            data.speed = bytes[3] & 0xff;
            data.second = twoBytes(bytes, 4);
            data.meter = twoBytes(bytes, 6);
            data.step = twoBytes(bytes, 8);
            data.calorie = twoBytes(bytes, 10);
            data.heart_rate = bytes[12] & 0xff;
            return data;
        }

        private static int twoBytes(byte[] bytes, int index) {
            return (bytes[index] & 0xff) | (bytes[index + 1] & 0xff) << 8;
        }
    }
}
