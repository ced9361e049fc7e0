/*
 * Hashes a string in one stateless call, turning the JDK's checked lookup exceptions into errors.
 */
package com.evberia.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest used for request signatures: the MD5 of the UTF-8 bytes as 32 lower-case hex digits.
 */
public class SignUtils {

    public static String digest(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The mask stops a negative byte from sign-extending: -1 becomes 255 and prints as
                // "ff", two digits like every other byte.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5 and UTF-8, so neither catch is expected to run.
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
