package com.fenrolia.iot_browser;

/**
 * Shares its name with the string searchable, but 0x7f040000 is a different ID.
 */
public final class R$xml {
    public static final int searchable=0x7f040000;
    public R$xml() {
        super();
    }
}
