/*
 * Provides a Handler that forwards each message to a listener reached only through a
 * WeakReference, so pending messages do not keep the listener alive. Once the listener is
 * collected, messages are silently dropped.
 */
package com.jalrovan.fujiparking.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用该方法可以有效防止Handler内存泄漏
 */

public class HandlerUtils {
    
    private HandlerUtils(){
        // Throws so that even reflective construction fails.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public interface OnReceiveMessageListener{
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler{

        WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        /**
         * The no-argument Handler constructor binds to the creating thread's Looper, so create
         * this on a thread that has one; the caller must hold the listener strongly elsewhere.
         */
        public HandlerHolder(OnReceiveMessageListener listener)
        {
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null){
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }

}
