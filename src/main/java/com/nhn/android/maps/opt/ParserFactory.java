/*
 * Builds the XML response parser for a type code and extracts error details from a response
 * element.
 */
package com.nhn.android.maps.opt;

import com.nhn.android.maps.nmapmodel.NMapError;

import org.w3c.dom.Element;

class ParserFactory {

	public static NMapError parseError(Element element, XmlResponse parser) {
		NMapError errorObj = null;
		// Starts with code 1125 and a parse-failure message, so this object is returned unchanged
		// when neither error layout is found.
		errorObj = new NMapError(1125,"Failed to parse XML data");

		Element elem = parser.findElement(element, "error_code");
		if (elem != null) {
            errorObj.code = ResponseParser.parseInt(parser.getText(elem));

			Element subElem1 = parser.findElement(element, "message");
			if (subElem1 != null)
                errorObj.message = parser.getText(subElem1);
        } else {
			// In the second layout, the code is read from a code child of the error element, while
			// msg is looked up from the outer element.
			elem = parser.findElement(element, "error");
			if (elem != null) {
				Element subElem0 = parser.findElement(elem, "code");
				if (subElem0 != null)
                    errorObj.code = ResponseParser.parseInt(parser.getText(subElem0));

				Element subElem1 = parser.findElement(element, "msg");
				if (subElem1 != null)
                    errorObj.message = parser.getText(subElem1);
			}
        }

		return errorObj;
	}

	public static XmlResponse createParser(int type) {
        XmlResponse parser = null;

        switch (type) {
            case 1 :
                parser = new XmlParserV1();
                break;
            case 2 :
                parser = new XmlParserV2();
                break;
            // Unknown types give null, which parse2 treats as no result.
            default :

                break;
        }

		return parser;
	}
}
