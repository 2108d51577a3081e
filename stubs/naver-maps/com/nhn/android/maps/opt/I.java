// Stand-in for an obfuscated Naver map library class: a result carrying an error.
package com.nhn.android.maps.opt;

public class I extends ResultBase {
}
