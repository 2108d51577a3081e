/*
 * Parses an XML response stream into a result object through the parser chosen by type. Also
 * offers lenient number parsing that returns 0 instead of throwing on empty or non-numeric text.
 */
package com.nhn.android.maps.opt;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML파서
 */
public class ResponseParser {

    private final InputStream is;
    int parserType;

    public ResponseParser(InputStream in, int type) {
        this.is = in;
        parserType = type;
    }

    /**
     * Reads a leading run of ASCII digits with an optional minus sign; for example, "-12ab" gives
     * -12, while "abc", "-" and null give 0. A digit run too large for int still makes
     * Integer.parseInt throw.
     */
    public static int parseInt(String s) {
        int pos;
        int limit;
        boolean negative;
        int result;

        result = 0;
        limit = 0;
        negative = false;
        pos = 0;

        if( s==null || s.length()==0 )
            return result;

        final byte[] buf = s.getBytes();

        // 문자열의 바이트 길이.
        limit = buf.length;

        // A minus counts only when a digit follows it, so "-x" is read from position 0 and yields
        // 0.
        if (limit >= 2) { // 처음이 '-' 인지 아닌지 체크.
            if (buf[0] == '-' && buf[1] >= '0' && buf[1] <= '9') { // negative
                negative = true;
                pos++;
            }
        }

        // check validity
        int last = pos;
        for( int i = pos; i < limit; i++, last++) {
            final byte b = buf[i];
            if( b < '0' || b > '9')
                break;
        }

        if (last > pos) {
            if (negative) {
                result -= Integer.parseInt( s.substring( pos, last ) );
            } else {
                result += Integer.parseInt( s.substring( pos, last ) );
            }
        }

        return result;
    }
    
    /**
     * Unparseable text is logged and yields 0.
     */
    public static double parseDouble(String s) {
    	double d = 0;
    	
    	if( s==null || s.length()==0 )
            return d;
    	try { 
    		d = Double.parseDouble( s );
    	} catch (Exception e) { 
    		e.printStackTrace();
    	}
    	
    	return d;
    }

    /**
     * Any parse failure is rethrown wrapped in a RuntimeException; null is returned only when the
     * type has no parser.
     */
    public Object parse2() {
       DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
       try {
           // DOCTYPE 선언을 막아 외부 엔티티를 처리하지 않는다.
           dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
       } catch (Exception e) {
           // 지원하지 않는 파서는 기본 설정을 사용한다.
       }
       XmlResponse r = null;
       try {
           final DocumentBuilder db = dbf.newDocumentBuilder();
           final Document doc = db.parse(new InputSource(is));
           doc.getDocumentElement().normalize();

           r = ParserFactory.createParser( parserType );
           if (r != null)
               r.parse( doc );

       } catch (Exception e) {
           throw new RuntimeException( e );
       }
    return (r != null ? r.getResult() : null);
}
}
