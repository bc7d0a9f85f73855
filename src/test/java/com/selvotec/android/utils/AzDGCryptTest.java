package com.selvotec.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The session crypt that login uses to read the server's encrypted user ("_s"). */
public class AzDGCryptTest {

    @Test
    public void urlSafeCipherTextDecryptsToTheSameUser() {
        String user = "{\"userId\":\"1024\",\"userName\":\"张三\",\"token\":\"t+/=\"}";
        String sealed = AzDGCrypt.encrypt(user, "any", "UTF-8");
        assertFalse(sealed.contains("/") || sealed.contains("+"));
        // the server strips Base64 padding; decrypt puts it back
        assertEquals(user, AzDGCrypt.decrypt(sealed.replace("=", "")));
    }
}
