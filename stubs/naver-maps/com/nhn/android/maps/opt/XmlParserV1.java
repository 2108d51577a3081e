// Stand-in for the Naver map library's version 1 XML parser.
package com.nhn.android.maps.opt;

class XmlParserV1 extends XmlResponse {
}
