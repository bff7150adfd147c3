/*
 * Lets a button ask for shades derived from a color and whether gradient and press effects are
 * enabled.
 */
package com.selderix.clouddesktop.widget.progressbar;

public interface ButtonController {

    /*
    获取对应的颜色
     */
    int getLighterColor(int color);

    int getDarkerColor(int color);

    int getPressedColor(int color);

    /*
    是否启用渐变
     */
    boolean enableGradient();

    /*
    是否启用按压效果
     */
    boolean enablePress();
}
