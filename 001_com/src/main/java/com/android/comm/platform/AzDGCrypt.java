/*
 * Reversibly scrambles bytes and strings. Each input byte is paired with a random mask byte and
 * XORed with it. The whole pair stream is then XORed with the bytes of key and Base64-encoded.
 * Decryption undoes these steps in reverse order, and the string variants swap '/' and '+' for '_'
 * and '-' and restore Base64 padding.
 */
package com.android.comm.platform;

import com.selvotec.base.lib.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

public class AzDGCrypt {

    public final static String key = "YOUR_CRYPT_KEY";

    
    /**
     * Fills len bytes with values from 0 to 99 drawn from SecureRandom; these are the per-byte
     * masks.
     */
    public static byte[] randomChars(int len) {
	byte[] result = new byte[len];
        
	Random rand = new SecureRandom();
	for (int i = 0; i < len; i++) {
	    result[i] = (byte) rand.nextInt(100);
	}
        
	return result;
    }

    private static byte[] encrypt(byte[] msg, byte[] pwd) {
        int lcPos = 0;
        
        byte[] randomKey = randomChars(20);
        
	ByteArrayOutputStream output = new ByteArrayOutputStream();
        
	// For n input bytes the output holds 2n bytes as (mask, byte XOR mask) pairs, reusing the 20
	// masks in a cycle. Example: 65 with mask 7 writes 7, then 70.
	for (int i = 0; i < msg.length; i++) {
            if (lcPos == randomKey.length) {
                lcPos = 0;
            }
            
	    output.write(randomKey[lcPos]);
	    output.write(msg[i] ^ randomKey[lcPos++]);
	}
        
	return Base64.encode(encodeKey(output.toByteArray(), pwd));
    }
    /**
     * 
     * @param msg : The bytes to be encrypted
     * @return Base64 of the encrypted bytes
     */
    public static byte[] encrypt(byte[] msg) {
        int lcPos = 0;
        
        byte[] randomKey = randomChars(20);
        
	ByteArrayOutputStream output = new ByteArrayOutputStream();
        
	for (int i = 0; i < msg.length; i++) {
            if (lcPos == randomKey.length) {
                lcPos = 0;
            }
            
	    output.write(randomKey[lcPos]);
	    output.write(msg[i] ^ randomKey[lcPos++]);
	}
        
	return Base64.encode(encodeKey(output.toByteArray(), null));
    }

    public static String encrypt(java.lang.String chars, String password) {
	// Both strings are turned into bytes with the platform default charset.
	return new String(encrypt(chars.getBytes(), password.getBytes()));
    }
    public static String encrypt(java.lang.String chars, String password, String charset) {
        String result = null;
        
        try {
            // Returns null if the charset name is unknown.
            result = new String(encrypt(chars.getBytes(charset), password.getBytes())).replace('/', '_').replace('+', '-');
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		
	return result;
    }

    public static byte[] decrypt(byte[] msg, byte[] pwd) {
        
	msg = encodeKey(Base64.decode(msg), pwd);
        
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	// i advances twice per pass, so each (mask, masked) pair yields one byte: 7 XOR 70 gives 65.
	// An odd-length decoded input throws ArrayIndexOutOfBoundsException.
	for (int i = 0; i < msg.length; i++)
	    output.write(msg[i++] ^ msg[i]);
        
	return output.toByteArray();
    }

    public static String decrypt(java.lang.String chars) {
        // Restores the stripped padding: a 10-character input gets (4-2)%4 = 2 '=' signs, and an
        // 8-character one gets none.
        int b64PadCount =(4-chars.length()%4)%4;

        String result = chars+"====".substring(0, b64PadCount);
        return new String(decrypt(result.replace('_', '/').replace('-', '+').getBytes(),null));
    }

    public static byte[] encodeKey(byte[] msg, byte[] pwd) {
        
        // The pwd argument is replaced by key, so every caller gets the same mask whatever it
        // passes; since XOR undoes itself, this one method both encodes and decodes.
        pwd = key.getBytes();
	int lcPos = 0;
        
	byte[] result = new byte[msg.length];
        
	for (int i = 0; i < msg.length; i++) {
            if (lcPos == pwd.length) {
                lcPos = 0;
            }
	    result[i] = (byte) (msg[i] ^ pwd[lcPos++]);
	}
        
	return result;
    }
}
