/*
 * Three favourite actions, carrying integer codes 0 to 2.
 */
package com.fenrolia.iot_browser;

enum FavoriteAction {
    Delete(0),
    Add(1),
    AddOK(2);

    private int value;
    private FavoriteAction(int value) {
        this.value = value;
    }
}
