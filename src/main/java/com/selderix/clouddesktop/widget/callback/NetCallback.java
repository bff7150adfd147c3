package com.selderix.clouddesktop.widget.callback;

/**
 * JsonCallback whose result type is always the type argument of the anonymous subclass, e.g.
 * {@code new NetCallback<CommonModel<Boolean>>() {...}} parses a CommonModel&lt;Boolean&gt;.
 */
public abstract class NetCallback<T> extends JsonCallback<T> {

    /**
     * There is only the no-argument constructor, so the type always comes from the subclass.
     */
    public NetCallback() {
        super();
    }
}
