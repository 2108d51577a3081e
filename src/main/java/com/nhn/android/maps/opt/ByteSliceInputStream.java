package com.nhn.android.maps.opt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * offset과 길이를 기억하는 바이트 배열 입력 스트림. gzip 압축 해제를 지원한다.
 */
public class ByteSliceInputStream extends ByteArrayInputStream {

    /**
     * offset and length are set only by the three-argument constructor; the one-argument form
     * leaves both at 0.
     */
    public int length;
    public int offset;

    public ByteSliceInputStream (byte buffer[]) {
        super(buffer);
    }

    public ByteSliceInputStream (byte buffer[], int offset, int length) {
        super(buffer,offset,length);
        this.offset = offset;
        this.length = length;
    }

    /**
     * 바이트 배열에서 byte 슬라이싱 스트림을 얻는다.
     * @param buf 바이트 배열
     * @param offset offset 위치
     * @param length 길이
     * @param gzip true = 압축이면, false = 압축 안했음
     * @return ByteSliceInputStream 객체 생성
     * @throws IOException
     */
    public static ByteSliceInputStream fromBytes(byte buf[], int offset, int length, boolean gzip) throws IOException {
        // With gzip, buf[offset, offset+length) holds the compressed data and is replaced by a new
        // array.
        if (gzip) {
            buf = ByteSliceInputStream.gunzip(buf,offset,length);
            // The prefix before offset is kept, so length covers everything after it. For example,
            // offset 4 and 100 unpacked bytes give a 104-byte array with length 100.
            length = buf.length - offset;
        }
        return new ByteSliceInputStream(buf,offset,length);
    }

    /**
     * Gzip 압축을 푼다.
     * @param buf 바이트 배열
     * @param offset offset 위치
     * @param length 길이
     * @return 압축푼 바이트 배열
     * @throws IOException
     */
    private static byte[] gunzip(byte buf[], int offset, int length) throws IOException {
        try {
            final ByteArrayInputStream bais = new ByteArrayInputStream(buf,offset,length);
            final GZIPInputStream gis = new GZIPInputStream(bais);
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final byte[] gzipBytes = new byte[1024];
            for (int count = 0; (count = gis.read(gzipBytes)) > 0;) {
                baos.write(gzipBytes, 0 , count);
            }
            gis.close();
            bais.close();
            baos.close();
            // offset 앞부분을 복사한 뒤 압축 해제된 바이트를 붙인다
            final byte [] result = new byte[baos.size() + offset];
            System.arraycopy(buf,0,result,0,offset);
            byte[] temp = baos.toByteArray();
            System.arraycopy(temp,0,result,offset,temp.length);
            return result;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        }
    }

    /**
     * 버퍼를 구한다.
     * @return 버퍼
     */
    public byte[] getBuffer() {
        // Returns the whole backing array, including any bytes before offset.
        return buf;
    }

}
