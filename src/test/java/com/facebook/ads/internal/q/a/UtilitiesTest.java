/*
 * Pins down the helpers in h, m and p through their expected outputs: file digests and hex text,
 * session values that a second m.a() leaves unchanged, long text cut to a limit with an ellipsis,
 * and stack traces as text and as a JSON array.
 */
package com.facebook.ads.internal.q.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Test
    public void md5OfFileAndHexOfBytes() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        // Expected lowercase hex digest of the three ASCII bytes abc, the same whether the File or
        // its path is passed.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", h.a(file));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", h.a(file.getPath()));
        // Each byte becomes two lowercase hex digits and keeps its leading zero: 0x00 gives 00,
        // 0xa5 gives a5.
        assertEquals("00a5ff", h.a(new byte[] {0x00, (byte) 0xa5, (byte) 0xff}));
        file.delete();
        // With the file deleted, an exception with exactly this message is expected.
        try {
            h.a(file);
            fail();
        } catch (Exception e) {
            assertEquals("File not found or not accessible.", e.getMessage());
        }
    }

    @Test
    public void sessionIsSetOnce() {
        m.a();
        double start = m.b();
        String id = m.c();
        assertNotNull(id);
        assertTrue(start > 0);
        // A second a() must keep the same start time and the very same id object.
        m.a();
        assertEquals(start, m.b(), 0);
        assertSame(id, m.c());
    }

    @Test
    public void shortensLongTextAtAWord() {
        // Ten copies of a 10-character word give 100 characters, with a space at every index
        // ending in 9.
        String word = "abcdefghi ";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            text.append(word);
        }
        String shortened = p.a(text.toString());
        // Expected result: the first 89 characters, ending on the ninth word's last letter before
        // the space at index 89, followed by an ellipsis.
        assertEquals(text.substring(0, 89) + "...", shortened);
        // The 16-letter word starts at index 80 and runs past 90, so it is dropped whole; the 80
        // characters kept end in the space at index 79.
        String cutInWord = text.substring(0, 80) + "abcdefghijklmnop a b";
        assertEquals(text.substring(0, 80) + "...", p.a(cutInWord));
        assertEquals("short text", p.a("short text"));
        assertNull(p.a((String) null));
        // With no spaces at all, the cut falls at exactly 90 characters.
        String longWord = text.toString().replace(" ", "x");
        assertEquals(longWord.substring(0, 90) + "...", p.a(longWord));
        // A 91-character text that already ends in an ellipsis is expected back as the same
        // instance.
        String alreadyCut = longWord.substring(0, 88) + "...";
        assertSame(alreadyCut, p.a(alreadyCut));
    }

    @Test
    public void stackTracesAsTextAndJson() throws Exception {
        Exception error = new IllegalStateException("boom");
        // The text form starts with the exception's own toString line; a null throwable gives
        // null.
        assertTrue(p.a(error).startsWith("java.lang.IllegalStateException: boom"));
        assertNull(p.a((Throwable) null));
        // The array form parses as a JSON array with one string per frame, each equal to that
        // frame's toString.
        JSONArray frames = new JSONArray(p.a(error.getStackTrace()));
        assertEquals(error.getStackTrace().length, frames.length());
        assertEquals(error.getStackTrace()[0].toString(), frames.getString(0));
    }
}
