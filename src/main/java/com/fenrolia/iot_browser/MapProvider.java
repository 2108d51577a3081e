/*
 * Map providers numbered 0 to 2, plus EndMap at 3; each code is read through getValue.
 */
package com.fenrolia.iot_browser;

enum MapProvider {
    GoogleMap(0),
    NaverMap(1),
    DaumMap(2),
    EndMap(3);

    private int value;
    private MapProvider(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
