/*
 * Copies one stream into another in 1024-byte chunks until read returns -1, and closes neither
 * stream.
 */
package com.fenrolia.iot_browser;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	// 스트림 복사
	public static void CopyStream(InputStream is, OutputStream os) throws java.io.IOException
	{
		byte[] bytes = new byte[1024];
		int count;
		while ((count = is.read(bytes, 0, bytes.length)) != -1)
			os.write(bytes, 0, count);
	}
}
