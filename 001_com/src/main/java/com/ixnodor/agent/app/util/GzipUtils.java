/*
 * Decompresses a gzip byte array fully into memory. It reads into a fixed 1 MiB buffer and returns
 * a copy trimmed to the bytes actually produced, or null on any failure.
 */
package com.ixnodor.agent.app.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {


    public static byte[] unGZip(byte[] bContent) {
        // 1 << 20 = 1,048,576 bytes is the hard ceiling on decompressed size.
        byte[] data = new byte[1 << 20];
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(bContent);
            GZIPInputStream pIn = new GZIPInputStream(in);
            DataInputStream objIn = new DataInputStream(pIn);
            int len = 0;
            // read in chunks of up to 1024 bytes, appending at offset len
            while (true) {
                // Once the buffer is full, one more byte is probed. If the stream still has data,
                // the exception path returns null; otherwise exactly 1 MiB is returned.
                if (len == data.length) {
                    if (objIn.read() != -1) {
                        throw new IOException("Decompressed data exceeds " + data.length + " bytes");
                    }
                    break;
                }
                int count = objIn.read(data, len, Math.min(1024, data.length - len));
                if (count == -1) break;
                len += count;
            }

            byte[] bs = new byte[len];
            System.arraycopy(data, 0, bs, 0, len);
            objIn.close();
            pIn.close();
            in.close();
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
