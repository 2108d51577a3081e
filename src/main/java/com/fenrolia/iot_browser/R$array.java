package com.fenrolia.iot_browser;

/**
 * Array IDs use type byte 0x05. Entry order here is not alphabetical: displaytypelist is entry 0.
 */
public final class R$array {
    public static final int defaultdatasources=0x7f050001;
    public static final int displaytypelist=0x7f050000;
    public R$array() {
        super();
    }
}
