// Stand-in for the Naver map library's XML reply parser: element lookups; it builds no result.
package com.nhn.android.maps.opt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class XmlResponse {
	Element findElement(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
	}

	String getText(Element element) {
		return element.getTextContent();
	}

	void parse(Document document) {
	}

	Object getResult() {
		return null;
	}
}
