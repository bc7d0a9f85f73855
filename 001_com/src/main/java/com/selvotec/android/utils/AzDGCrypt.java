/*
 * Reversible string scrambling: encryption pairs each input byte with a random byte and its XOR,
 * XORs the whole result with the fixed key through encodeKey, then Base64-encodes it, and
 * decryption undoes these steps in reverse order. The k parameters are passed along but never
 * change the output. The String variants convert with the platform charset unless one is given,
 * and the charset variant swaps '/' and '+' for '_' and '-', which the String decrypt methods swap
 * back.
 */
package com.selvotec.android.utils;

import com.selvotec.base.lib.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public class AzDGCrypt {
    public static final String key = "YOUR_CRYPT_KEY";

    public static String decrypt(String data) {
        String decodeData = null;
        // Restores Base64 padding: a 22-character input gives (4 - 2) % 4 = 2 and adds "==", while
        // a length divisible by 4 adds nothing.
        int paddingLength = (4 - data.length() % 4) % 4;
        String paddingString = "====".substring(0, paddingLength);
        String source = data + paddingString;
        source = source.replace('_', '/').replace('-', '+');
        byte[] sourceBytes = source.getBytes();
        byte[] decodeBytes = decrypt(sourceBytes, null);
        decodeData = new String(decodeBytes);
        return decodeData;
    }

    private static String decrypt(String data, String key) {
        data = data.replace('_', '/').replace('-', '+');
        byte[] rb = null;
        byte[] sourceBytes = data.getBytes();
        byte[] keyBytes = key.getBytes();
        byte[] decodeBytes = decrypt(sourceBytes, keyBytes);
        rb = decodeBytes;
        return new String(rb);
    }

    /**
     * Base64-decodes, strips the key layer with encodeKey, then folds each byte pair back into one
     * data byte.
     */
    public static byte[] decrypt(byte[] source, byte[] k) {
        //------解密
        byte[] dechars = Base64.decode(source);
        //----第一次解密字符串
        byte[] ndec = encodeKey(dechars, k);

        // Bytes come in pairs of a random byte and the data byte XOR that random byte; XORing the
        // pair gives back the data, e.g. 0x07 and 0x46 yield 0x41, so the input must have even
        // length.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //------解密第一段
        for (int i = 0; i < ndec.length; i++) {

            int eb = (int) ndec[i];
            // Moves to the pair's second byte, so the loop steps two at a time.
            i++;
            byte ik = ndec[i];
            eb ^= ik;
            bos.write((byte) (eb));
        }
        return bos.toByteArray();
    }

    // 始终使用固定密钥 key,参数 k 不参与运算
    public static byte[] encodeKey(byte[] qs, byte[] k) {
        // XOR is its own inverse, so this one method both adds and removes the key layer, with the
        // key repeating cyclically over the input.
        byte[] onePad = key.getBytes();
        byte[] back = new byte[qs.length];
        byte keyIndex = 0;
        for (int n = 0; n < qs.length; n++, keyIndex++) {
            if (keyIndex == onePad.length)
                keyIndex = 0;
            int kb = (int) onePad[keyIndex];
            int eb = (int) qs[n];
            int b = (eb ^ kb);
            back[n] = ((byte) b);
        }
        return back;

    }

    /**
     * Uses the platform default charset for both strings and, unlike the charset overload, leaves
     * '/' and '+' in the output.
     */
    public static String encrypt(String data, String k) {
        return new String(encrypt(data.getBytes(), k.getBytes()));
    }

    public static String encrypt(String data, String k, String charset) {
        String s = null;
        try {

            s = new String(encrypt(data.getBytes(charset), k.getBytes()));
            s = s.replace('/', '_');

            s = s.replace('+', '-');
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s;

    }

    public static byte[] encrypt(byte[] address) {
        //--------加密第一段
        byte[] rndKey = randomChars(20);
        ByteArrayOutputStream cks = new ByteArrayOutputStream();
        byte keyIndex_2 = 0;


        for (int n = 0; n < address.length; n++, keyIndex_2++) {
            if (keyIndex_2 == rndKey.length)
                keyIndex_2 = 0;
            cks.write(rndKey[keyIndex_2]);
            int eb1 = (int) address[n];
            int kb1 = (int) rndKey[keyIndex_2];
            int cb1 = (eb1 ^ kb1);
            cks.write((byte) (cb1));
        }
        //-------加密第一段结束///加密第二段
        byte[] qs2 = cks.toByteArray();
        byte[] n3 = encodeKey(qs2, null);

        //BASE64
        byte[] qbase64 = Base64.encode(n3);
        return qbase64;
    }

    /**
     * Same steps as the public single-argument encrypt; k is only forwarded to encodeKey.
     */
    private static byte[] encrypt(byte[] address, byte[] k) {
        //--------加密第一段
        byte[] rndKey = randomChars(20);
        ByteArrayOutputStream cks = new ByteArrayOutputStream();
        byte keyIndex_2 = 0;

        for (int n = 0; n < address.length; n++, keyIndex_2++) {
            if (keyIndex_2 == rndKey.length)
                keyIndex_2 = 0;
            cks.write(rndKey[keyIndex_2]);
            int eb1 = (int) address[n];
            int kb1 = (int) rndKey[keyIndex_2];
            int cb1 = (eb1 ^ kb1);
            cks.write((byte) (cb1));
        }
        //-------加密第一段结束///加密第二段
        byte[] qs2 = cks.toByteArray();
        byte[] n3 = encodeKey(qs2, k);

        //BASE64
        byte[] qbase64 = Base64.encode(n3);
        return qbase64;
    }

    /**
     * Demonstration that prints an encryption of a sample string made with the charset overload,
     * and the decryption of a fixed encoded string.
     */
    public static void main(String[] args){
     String src = "1231231Hello, World!中文";
     String encodeKey = "1221";
     System.out.println("Source : " + src+" Key : "+encodeKey);
     String target = AzDGCrypt.encrypt(src, encodeKey,"gbk");
     System.out.println("Encypt String : " + target);
     String s1= "WigJJwNxA31QZAckAxxdZAYkVGpSJVRkUTdSYVNjUDpdbQA5UWcGM1grB3oKfg0lAHMLalF2DkELOlc7CWsEfVppCScDWAN7UDcHZgM2XTUGWlQlUj9UN1FlUjdTOFBkXSIAaVF0BidYKwckCjkNIwBwC2BRag58Cz5XAglnBDJaNgknAz4DP1AyB2QDYV0xBjRUYlI-VGBRMFJ_U3ZQb107AG9RIgZkWHsHHwo4DXIAOgs_UXk";
     String s2 = AzDGCrypt.decrypt(s1, encodeKey);
     System.out.println("Decypt String : "+s2);
     }

    /**
     * 生成n个0-99的随机字节
     *
     * @param length 字节长度
     */
    public static byte[] randomChars(int length) {
        byte[] bytes = new byte[length];
        SecureRandom random = new SecureRandom();


        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) random.nextInt(100);
        }
        return bytes;
    }

}
