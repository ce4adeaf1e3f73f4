// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.SpeechUtility): the service set up once per process; until
// it is, SpeechRecognizer.createRecognizer gives null.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
