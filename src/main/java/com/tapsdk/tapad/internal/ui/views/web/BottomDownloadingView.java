/*
 * Declares only the ParentViewListener callback interface, through which a hosted banner reports a
 * close or a cancelled download.
 */
package com.tapsdk.tapad.internal.ui.views.web;

/** The bottom bar of the in-app browser, which hosts a banner in its browser mode. */
public class BottomDownloadingView {

    /** Told when the hosted banner is closed or its download cancelled. */
    public interface ParentViewListener {
        void onClose();

        void onDownloadCancel();
    }
}
