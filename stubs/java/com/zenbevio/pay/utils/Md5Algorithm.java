/*
 * Stand-in for the payment SDK's MD5 helper (the SDK can't be had): a real MD5 that HttpHelper
 * signs every call with.
 */
package com.zenbevio.pay.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Algorithm {
    private static final Md5Algorithm INSTANCE = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return INSTANCE;
    }

    /** The MD5 of the bytes, as 32 lower-case hex digits. */
    public String md5Digest(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
