package com.fenrolia.iot_browser;

public final class R {
}
