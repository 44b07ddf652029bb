/*
 * Computes a file's MD5 by streaming it through a DigestOutputStream into an output stream that
 * drops every byte, then formatting the 16 digest bytes as hex.
 */
package com.ixmebex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;

public class FileMd5 {
    /**
     * Returns the file's MD5 as 32 lowercase hex characters, or null when it can't be read.
     */
    public static String compute(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The bytes only pass through the digest; IoUtils.copy reads and closes the file.
            IoUtils.copy(new FileInputStream(file), new DigestOutputStream(new OutputStream() {
                @Override
                public void write(int b) {
                }
            }, digest));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps the leading zero and formats a byte as unsigned, so 0x0a gives "0a"
                // and -1 gives "ff", which makes 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
