/*
 * Puts a window into sticky immersive full screen; a null window is ignored.
 */
package com.tapsdk.tapad.internal.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    /** Full screen: no status or navigation bar, which come back for a while on a swipe. */
    public static void applyFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This replaces the decor view's earlier system UI flags rather than adding to them. The
        // LAYOUT flags let content extend under the hidden bars, and IMMERSIVE_STICKY makes bars
        // swiped into view hide again by themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
