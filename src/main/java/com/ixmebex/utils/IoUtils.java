/*
 * Byte-copying helpers: the File overload opens buffered streams and hands them to the stream
 * overload, which copies in 4096-byte chunks and closes both streams in a finally block.
 */
package com.ixmebex.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {
    /**
     * dest is created or truncated; both streams are closed by the overload below, src's also when
     * dest cannot be opened.
     */
    public static int copy(File src, File dest) throws IOException {
        InputStream inputStream = new BufferedInputStream(new FileInputStream(src));
        OutputStream outputStream;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(dest));
        } catch (IOException e) {
            StreamUtils.closeQuietly(inputStream);
            throw e;
        }
        return copy(inputStream, outputStream);
    }

    /**
     * Takes ownership of both streams: they are closed on return or on exception, and any close
     * failure is swallowed. It returns the byte count; a 10000-byte input is read as 4096, 4096
     * and 1808, giving 10000.
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        int bytesRead = 0;
        int bytesCopied = 0;

        try {
            byte[] buf = new byte[4096];
            while ((bytesRead = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, bytesRead);
                bytesCopied += bytesRead;
            }
            // Flushing before the close lets a write error surface as an exception instead of
            // being swallowed by the quiet close below.
            outputStream.flush();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ioe) {
                // do nothing
            }
            try {
                outputStream.close();
            } catch (IOException ioe) {
                // do nothing
            }
        }
        return bytesCopied;
    }
}
