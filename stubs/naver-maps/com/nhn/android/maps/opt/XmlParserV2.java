// Stand-in for the Naver map library's version 2 XML parser.
package com.nhn.android.maps.opt;

class XmlParserV2 extends XmlResponse {
}
