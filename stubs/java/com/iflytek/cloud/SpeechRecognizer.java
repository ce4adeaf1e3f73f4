// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.SpeechRecognizer; the real one records the microphone and
// asks iFlytek's servers). What the user says is handed in as text by setSpokenText; startListening takes it and
// delivers on the main thread: onBeginOfSpeech, a few onVolumeChanged, the words as a result that isn't the last
// ({"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]},...]}), the final punctuation as the last result (with
// asr_ptt other than "0" a missing one is "。"), then onEndOfSpeech. With nothing said: onBeginOfSpeech, then
// onError with 10118 (no speech).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechRecognizer {
    public static final int ERROR_NO_SPEECH = 10118;
    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9]+|\\s+|.", Pattern.DOTALL);
    private static final Pattern END_PUNCTUATION = Pattern.compile("[。，！？、；.,!?;]+$");
    private static String spokenText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    /** Test and start hook: what the user says to the next listening session (null: silence). */
    public static synchronized void setSpokenText(String text) {
        spokenText = text;
    }

    private static synchronized String takeSpokenText() {
        String text = spokenText;
        spokenText = null;
        return text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        String text = takeSpokenText();
        handler.post(listener::onBeginOfSpeech);
        if (text == null || text.trim().isEmpty()) {
            handler.post(() -> listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦")));
            return 0;
        }
        for (int i = 1; i <= 3; i++) {
            final int volume = 10 * i;
            handler.post(() -> listener.onVolumeChanged(volume, new byte[1280]));
        }
        String said = text.trim();
        String punctuation = "0".equals(parameters.get("asr_ptt")) ? "" : "。";
        Matcher end = END_PUNCTUATION.matcher(said);
        if (end.find()) {
            punctuation = end.group();
            said = said.substring(0, end.start());
        }
        List<String> words = new ArrayList<>();
        for (Matcher word = WORD.matcher(said); word.find(); ) {
            words.add(word.group());
        }
        final String partial = result(1, false, words);
        final String last = result(2, true, punctuation.isEmpty()
                ? Collections.<String>emptyList() : Collections.singletonList(punctuation));
        handler.post(() -> listener.onResult(new RecognizerResult(partial), false));
        handler.post(() -> listener.onResult(new RecognizerResult(last), true));
        handler.post(listener::onEndOfSpeech);
        return 0;
    }

    /** Drops what this session has not delivered yet. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    private static String result(int sn, boolean last, List<String> words) {
        StringBuilder ws = new StringBuilder();
        for (String word : words) {
            ws.append(ws.length() == 0 ? "" : ",").append("{\"cw\":[{\"w\":").append(JSONObject.quote(word)).append("}]}");
        }
        return "{\"sn\":" + sn + ",\"ls\":" + last + ",\"ws\":[" + ws + "]}";
    }
}
