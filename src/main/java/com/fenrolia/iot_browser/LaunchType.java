/*
 * Three launch modes, with codes 0 to 2.
 */
package com.fenrolia.iot_browser;

enum LaunchType {
    Web(0),
    Install(1),
    Run(2);

    private int value;
    private LaunchType(int value) {
        this.value = value;
    }
}
