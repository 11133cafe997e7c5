// Stand-in for the publishing SDK's analytics service, whose backends are servers (not rebuilt): keeps
// every event it receives, in order, as one line: "log <backends> <name> <timed> <flag> <params>" or
// "end <name> <params>".
package com.privotec.publishingsdk.analytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Analytics {
    public final List<String> events = new ArrayList<>();

    public synchronized void logEvent(long backends, String name, JSONObject params, boolean timed, boolean flag) {
        events.add("log " + backends + " " + name + " " + timed + " " + flag + " " + params);
    }

    public synchronized void endLogEvent(String name, JSONObject params) {
        events.add("end " + name + " " + params);
    }
}
