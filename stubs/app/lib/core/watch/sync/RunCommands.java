// Stand-in for the KingSmith treadmill's command frames (a device, outside this program): the
// two requests the treadmill screen sends over its Bluetooth serial link, each framed as
// 0x02, command, sub-code, XOR check, 0x03. Nothing here reaches a real treadmill.
package app.lib.core.watch.sync;

public class RunCommands {

    /** Asks the treadmill for its run figures (answered with a 0x51 frame). */
    public static byte[] getRunData() {
        return frame(0x51, 0x00);
    }

    /** Asks the treadmill for its model (answered with a 0x50 frame). */
    public static byte[] getDeviceInfo(int index) {
        return frame(0x50, index);
    }

    private static byte[] frame(int command, int sub) {
        return new byte[]{0x02, (byte) command, (byte) sub, (byte) (command ^ sub), 0x03};
    }
}
