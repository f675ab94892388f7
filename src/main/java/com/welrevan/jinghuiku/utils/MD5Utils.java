/*
 * Turns a string into a fixed-width hexadecimal MD5 text.
 */
package com.welrevan.jinghuiku.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Lower-case 32 hex digit MD5 of the UTF-8 bytes of s.
     */
    public static String get32MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x restores leading zeros that
            // BigInteger drops, so a digest starting 0x0a still starts "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
