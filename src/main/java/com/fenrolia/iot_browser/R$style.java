package com.fenrolia.iot_browser;

/**
 * Style IDs use type byte 0x08. AppBaseTheme is entry 0 and AppTheme is entry 1.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
    public R$style() {
        super();
    }
}
