// Replaces the skin library's SkinCompatSupportable: a view that re-applies its skinnable resources.
package skin.support.widget;

/**
 * Implemented by views that take part in skinning; applySkin is called whenever the skin changes.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
