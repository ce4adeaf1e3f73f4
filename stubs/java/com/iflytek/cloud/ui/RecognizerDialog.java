// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.ui.RecognizerDialog): a dialog that listens while shown,
// through the SpeechRecognizer stand-in (what is said comes from SpeechRecognizer.setSpokenText), hands the
// results to its listener and closes after the last one; an error is shown in the dialog and handed on.
// Before SpeechUtility.createUtility it reports error 21001 (speech component missing).
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private final InitListener initListener;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final TextView hint;
    private RecognizerDialogListener listener;
    private SpeechRecognizer recognizer;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        this.initListener = initListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hint = new TextView(context);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        setContentView(hint);
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        hint.setText("请说话…");
        recognizer = SpeechRecognizer.createRecognizer(getContext(), initListener);
        if (recognizer == null) {
            showError(new SpeechError(21001, "没有安装语音组件"));
            return;
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            recognizer.setParameter(parameter.getKey(), parameter.getValue());
        }
        recognizer.startListening(new RecognizerListener() {
            // Volume levels are dropped here, so this dialog shows only a text hint, while
            // iFlytek's own dialog animates the speaking volume as the user talks.
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                if (listener != null) {
                    listener.onResult(results, isLast);
                }
                if (isLast) {
                    dismiss();
                }
            }

            @Override
            public void onError(SpeechError error) {
                showError(error);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    private void showError(SpeechError error) {
        hint.setText(error.getErrorDescription());
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void dismiss() {
        if (recognizer != null) {
            recognizer.cancel();
        }
        super.dismiss();
    }
}
