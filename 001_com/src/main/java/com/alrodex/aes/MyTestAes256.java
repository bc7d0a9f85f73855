/*
 * Encrypts strings into Base64 text and decrypts such text back, with both methods reusing one
 * static Cipher and key. method3 builds the key and cipher and encrypts. Encrypt decodes and
 * decrypts, and first calls method3 when no cipher exists yet.
 */
package com.alrodex.aes;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法类: 密钥为口令的 SHA-256 摘要, CBC 模式, 全零 IV
 */
public class MyTestAes256 {

    static final String KEY_ALGORITHM = "AES";
    // 算法名称/加密模式/填充方式
    static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    static final String CIPHER_ALGORITHM_CBC_NoPadding = "AES/CBC/NoPadding";
    static final String CIPHER_ALGORITHM_ECB = "AES/ECB/PKCS5Padding";
    /**
     * Both stay null until method3 runs; Encrypt reads both of them.
     */
    static Cipher cipher;
    static SecretKey secretKey;

    static byte[] getIV() {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return iv;
    }


    public static String method3(String str) throws Exception {
        final MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] key;
        key = ("CHANGE_ME_PASSPHRASE").getBytes("UTF-8");
        // The 32-byte digest gives an AES-256 key.
        key = sha.digest(key);  //执行SHA-256计算摘要
        secretKey = new SecretKeySpec(key, KEY_ALGORITHM);
        cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(getIV()));
        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte input yields 16 bytes of
        // ciphertext.
        byte[] b = cipher.doFinal(str.getBytes());
        return MyBase64.encode(b);
    }

    // 解密 Base64 密文; 使用 method3 初始化的 cipher 与密钥
    public static String Encrypt(String sSrc) throws Exception {
        byte[] encrypted1 = MyBase64.decode(sSrc);
        if (cipher == null) {
            // Encrypting an empty string only sets up the key and cipher; the result is discarded.
            method3("");
        }

        // Re-init switches the shared cipher to decrypt mode, with the same key and IV that
        // method3 used.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(getIV()));
        byte[] decrypted = cipher.doFinal(encrypted1);
        // Like getBytes in method3, this uses the platform default charset.
        return new String(decrypted);

    }

}
