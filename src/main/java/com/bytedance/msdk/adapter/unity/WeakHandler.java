/*
 * Handler that passes each non-null message to an IHandler, which it holds only through a weak
 * reference.
 */
package com.bytedance.msdk.adapter.unity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    /**
     * Because the reference is weak, a pending message does not keep the target alive; once the
     * target is collected, handleMessage does nothing.
     */
    private final WeakReference<IHandler> handlerRef;

    public WeakHandler(IHandler handler) {
        handlerRef = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null) {
            if (msg != null){
                handler.handleMsg(msg);
            }
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
