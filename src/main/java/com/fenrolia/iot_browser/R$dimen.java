package com.fenrolia.iot_browser;

/**
 * Dimension IDs use type byte 0x06, with entries 0 and 1 here.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public R$dimen() {
        super();
    }
}
