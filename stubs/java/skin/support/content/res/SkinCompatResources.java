// Replaces the skin library's SkinCompatResources: resolves a resource to its variant for the loaded skin.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;

/**
 * With skin S loaded, a resource named N resolves to the resource N_S of the same type in the app
 * package when it exists, else to N itself.
 */
public class SkinCompatResources {

    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private Context mContext;
    private String mSkinName = "";

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /** Starts on the default theme; SkinCompatManager.loadSkin sets the skin. */
    public static void init(Context context) {
        sInstance.mContext = context.getApplicationContext();
        sInstance.mSkinName = "";
    }

    public void setSkinName(String skinName) {
        mSkinName = skinName;
    }

    /** The id of the skin's variant of resId, or resId when the skin has none. */
    private int getTargetResId(int resId) {
        if (mSkinName.isEmpty()) {
            return resId;
        }
        Resources res = mContext.getResources();
        int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + mSkinName,
                res.getResourceTypeName(resId), mContext.getPackageName());
        return id != 0 ? id : resId;
    }

    @SuppressWarnings("deprecation")
    public int getColor(int resId) {
        return mContext.getResources().getColor(getTargetResId(resId));
    }
}
