/*
 * newInstance stores the AbortInfo and listener on the fragment. The dialog's message is built
 * from secondsToReward and rewardName. The exit button reports onExit, and every other way of
 * closing the dialog reports onDismiss instead.
 */
package com.tapsdk.tapad.internal.reward.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tapsdk.tapad.R;

/** Asks whether to give up the reward: giving up leaves the ad, staying goes on with the video. */
public class AbortRewardDialog extends DialogFragment {
    private AbortInfo abortInfo;
    private AbortRewardListener listener;
    private boolean exiting;

    /**
     * The info and listener are kept in fields, not in the fragment's arguments.
     */
    public static AbortRewardDialog newInstance(AbortInfo abortInfo, AbortRewardListener listener) {
        AbortRewardDialog dialog = new AbortRewardDialog();
        dialog.abortInfo = abortInfo;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.abort_reward_message, abortInfo.secondsToReward, abortInfo.rewardName))
                .setPositiveButton(R.string.abort_reward_stay, null)
                .setNegativeButton(R.string.abort_reward_exit, (dialog, which) -> {
                    // Set before onExit so that the dismissal which follows this click does not
                    // also report onDismiss.
                    exiting = true;
                    listener.onExit();
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached for the stay button, the back key or a touch outside, since each of these
        // dismisses the dialog.
        if (!exiting && listener != null) {
            listener.onDismiss();
        }
    }

    /** How far the reward is, and what it is. */
    public static class AbortInfo {
        public final int secondsToReward;
        public final String rewardName;

        public AbortInfo(int secondsToReward, String rewardName) {
            this.secondsToReward = secondsToReward;
            this.rewardName = rewardName;
        }
    }

    public interface AbortRewardListener {
        /** The user gives up the reward. */
        void onExit();

        /** The user stays. */
        void onDismiss();
    }
}
