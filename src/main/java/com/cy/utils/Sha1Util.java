/*
 * Turns a string into its SHA-1 digest as hex text, for signing requests. info must not be null,
 * because getBytes is called on it directly.
 */
package com.cy.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 加密工具，用于请求签名
 */
public class Sha1Util {

    /**
     * 返回字符串（UTF-8）的 SHA-1 值，小写十六进制，共40位
     */
    public static String encryptToSHA(String info) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(info.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from printing as sign-extended values,
                // and %02x keeps the leading zero, so 20 bytes always give 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // When SHA-1 is unavailable the caller gets "" instead of an exception.
            return "";
        }
    }
}
