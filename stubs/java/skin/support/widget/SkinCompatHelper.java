// Replaces the skin library's SkinCompatHelper: base of the per-view skin helpers and the resource id check.
package skin.support.widget;

/**
 * Only the app's own resources have skin variants, so any other id is reported as INVALID_ID
 * and left as the view set it.
 */
public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /** resId when it is one of the app's resources, else INVALID_ID. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x7f ? resId : INVALID_ID;
    }

    public abstract void applySkin();
}
