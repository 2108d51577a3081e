package com.fenrolia.iot_browser;

/**
 * Declares no attribute IDs, so no R$attr field can be referenced.
 */
public final class R$attr {
    public R$attr() {
        super();
    }
}
