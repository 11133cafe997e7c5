/*
 * Formats text for reporting: it shortens long strings at a token boundary with a trailing "...",
 * prints a throwable's stack trace into a string, and turns stack frames into a JSON array of
 * strings.
 */
package com.facebook.ads.internal.q.a;

import com.safedk.android.internal.partials.FacebookAudienceNetworkFilesBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import org.json.JSONArray;

public class p {
    public static final String a(String str) {
        if (str != null) {
            // Spaces come back as tokens, so the running sum counts them. It keeps the longest
            // token prefix under 90 characters, stopping at the first token that does not fit.
            StringTokenizer stringTokenizer = new StringTokenizer(str, " ", true);
            // Strings of at most 90 characters come back unchanged, as do those of 91 to 93 that
            // already end in "...".
            if (str.length() > 90 && (str.length() > 93 || !str.endsWith("..."))) {
                int i = 0;
                while (stringTokenizer.hasMoreTokens()) {
                    int length = i + stringTokenizer.nextToken().length();
                    if (length >= 90) {
                        break;
                    }
                    i = length;
                }
                // The sum stays at zero only when the first token alone reaches 90. For example, a
                // 100-character word is then cut hard at 90, giving 93 characters.
                if (i == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str.substring(0, 90));
                    sb.append("...");
                    return sb.toString();
                }
                // The kept prefix can end with a space: an 85-character word, a space, then a
                // 10-character word keeps 86 characters and adds "...".
                StringBuilder sb = new StringBuilder();
                sb.append(str.substring(0, i));
                sb.append("...");
                return sb.toString();
            }
        }
        return str;
    }

    public static final String a(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = FacebookAudienceNetworkFilesBridge.printWriterCtor(stringWriter);
        throwable.printStackTrace(printWriter);
        // Closing flushes the writer so the whole trace is in the buffer before it is read.
        printWriter.close();
        return stringWriter.toString();
    }

    public static final String a(StackTraceElement[] stackTraceElements) {
        JSONArray jsonArray = new JSONArray();
        // Each frame is added in order as its toString form.
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            jsonArray.put(stackTraceElement.toString());
        }
        return jsonArray.toString();
    }
}
