/*
 * Base class for the SDK's DialogFragment dialogs, adding a dismiss that is a no-op when nothing
 * is on screen.
 */
package com.tapsdk.tapad.internal.dialog.base;

import android.app.Dialog;
import android.app.DialogFragment;

/** The SDK's dialogs, shown from a plain Activity. */
public class BaseDialogFragment extends DialogFragment {

    /** Dismisses the dialog when it is showing; otherwise does nothing. */
    public void dismissIfShowing() {
        Dialog dialog = getDialog();
        if (isAdded() && dialog != null && dialog.isShowing()) {
            // Allowing state loss lets this run even after the activity saved its state, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
