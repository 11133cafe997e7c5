/*
 * Computes a file's MD5 digest as a lowercase hex string, reading it in 1024-byte chunks, and can
 * also hex-encode any byte array. Open, read and algorithm failures are each rethrown as a plain
 * Exception carrying only a short message.
 */
package com.facebook.ads.internal.q.a;

import android.support.annotation.Nullable;

import com.safedk.android.internal.partials.FacebookAudienceNetworkFilesBridge;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class h {
    /**
     * Opens the file, feeds every chunk into the digest until end of stream, and hex-encodes the
     * final 16-byte result through b.
     */
    @Nullable
    public static String a(File file) throws Exception {
        InputStream inputStream;
        try {
            inputStream = FacebookAudienceNetworkFilesBridge.fileInputStreamCtor(file);
        } catch (FileNotFoundException e) {
            throw new Exception("File not found or not accessible.");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of zero bytes updates nothing and simply loops to read again.
                if (read > 0) {
                    digest.update(buffer, 0, read);
                }
                if (read == -1) {
                    return b(digest.digest());
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("No such algorithm.");
        } catch (IOException e) {
            throw new Exception("IO exception.");
        } finally {
            // The stream is closed on every exit path, and a failure while closing is ignored.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    @Nullable
    public static final String a(String str) throws Exception {
        return a(new File(str));
    }

    public static String a(byte[] bytes) {
        char c;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // two lowercase hex digits per byte, high nibble first
            int nibble = b >>> 4 & 15;
            for (int i = 0; i < 2; i++) {
                if (nibble <= 9) {
                    c = '0';
                } else {
                    // Values 10 to 15 map onto letters; for example, nibble 12 becomes 'a' + 2,
                    // which is 'c'.
                    c = 'a';
                    nibble -= 10;
                }
                sb.append((char) (c + nibble));
                // The second pass of the inner loop handles the low nibble.
                nibble = b & 15;
            }
        }
        return sb.toString();
    }

    private static String b(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Adding 256 forces three hex digits, so dropping the first keeps a two-digit
            // leading-zero form: byte 5 gives 261, "105", "05"; byte -1 gives 511, "1ff", "ff".
            sb.append(Integer.toString((b & 255) + 256, 16).substring(1));
        }
        return sb.toString();
    }
}
