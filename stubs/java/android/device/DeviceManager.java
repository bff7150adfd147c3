// Stand-in for the vendor's device API (android.device.DeviceManager); its settings live in memory only.
package android.device;

/**
 * A plain stand-in for the vendor device manager. Settings are shared by all instances, as they
 * would be on the device, so what one caller switches the next one reads.
 */
public class DeviceManager {

    private static boolean sHomeKeyEnabled = true;

    /** Enables or disables the home key. */
    public void enableHomeKey(boolean enable) {
        sHomeKeyEnabled = enable;
    }

    public boolean getHomeKeyEnabled() {
        return sHomeKeyEnabled;
    }
}
