/*
 * Shows the permission groups of an ad in a full-screen dialog with a vertical list. newInstance
 * puts the collection in the fragment's arguments. onCreate sets a frameless style, onCreateView
 * inflates the layout, and onViewCreated binds the views before initView reads the arguments and
 * builds a PermissionGroupAdapter. onStart then stretches the dialog window over the whole screen
 * on a transparent background. Both the back and the close buttons only dismiss the dialog.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.dialog.base.BaseDialogFragment;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.entities.AdPermissionCollections;

@Keep
public class AdPermissionsDialogFragment extends BaseDialogFragment {

    public static final String TAG = "AdPermissions";

    /**
     * Key that newInstance writes and initView reads, so both sides must use this constant for the
     * collection to reach the list.
     */
    public static final String ARGUMENT_PERMISSION_COLLECTIONS = "argument_permission_collections";

    private ImageView backImageView;
    private ImageView closeImageView;
    private TextView titleTextView;

    /**
     * Protected so that a subclass overriding initView can reach the list after bindView has
     * filled it.
     */
    protected RecyclerView permissionsRecyclerView;

    /**
     * Android recreates fragments through this public no-argument constructor, so the input
     * travels in the arguments Bundle and not in constructor parameters.
     */
    public AdPermissionsDialogFragment() {
    }

    /**
     * Must run before initView, which dereferences these fields without null checks.
     */
    private void bindView(View rootView) {
        this.backImageView = rootView.findViewById(R.id.r);
        this.closeImageView = rootView.findViewById(R.id.Y);
        this.titleTextView = rootView.findViewById(R.id.N2);
        this.permissionsRecyclerView = rootView.findViewById(R.id.s1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's frame and title area, so only the inflated layout
        // and the translucent-decor theme are drawn.
        setStyle(STYLE_NO_FRAME,
                android.R.style.Theme_DeviceDefault_NoActionBar_TranslucentDecor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view in its own
        // window.
        return inflater.inflate(R.layout.i, container, false);
    }

    /**
     * The dialog and its window exist by onStart, so the window's size and flags can be changed
     * here; the guard skips all of this when the activity is gone or destroyed, or when there is
     * no dialog or window.
     */
    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        Dialog dialog = getDialog();
        if (activity != null && !activity.isDestroyed() && dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Color 0 is fully transparent, so the window's default background does not show
            // around the layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setAttributes(layoutParams);
            // FLAG_FULLSCREEN hides the status bar; both arguments are the flag, so only that bit
            // is set.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowUtils.applyFullScreen(getDialog().getWindow());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
        initView();
    }

    /**
     * Skipped entirely when the activity is null or destroyed, which leaves the buttons without
     * listeners and the list without an adapter.
     */
    protected void initView() {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {

            this.backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissIfShowing();
                }
            });

            this.titleTextView.setText(R.string.t);

            this.closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissIfShowing();
                }
            });

            Bundle arguments = getArguments();
            if (arguments != null) {
                AdPermissionCollections adPermissionCollections =
                        arguments.getParcelable(ARGUMENT_PERMISSION_COLLECTIONS);
                // An adapter is set only when at least one group is non-null; otherwise the list
                // stays empty. The adapter itself drops groups whose entries are missing or empty.
                if (adPermissionCollections != null &&
                        (adPermissionCollections.sensitivePermissionGroup != null || adPermissionCollections.generalPermissionGroup != null)) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    this.permissionsRecyclerView.setLayoutManager(layoutManager);
                    PermissionGroupAdapter adapter = new PermissionGroupAdapter(adPermissionCollections.sensitivePermissionGroup,
                            adPermissionCollections.generalPermissionGroup, activity);
                    this.permissionsRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Factory to use instead of the constructor; a null collection is stored as-is and later
     * leaves the list empty.
     */
    public static AdPermissionsDialogFragment newInstance(AdPermissionCollections adPermissionCollections) {
        AdPermissionsDialogFragment fragment = new AdPermissionsDialogFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(ARGUMENT_PERMISSION_COLLECTIONS, adPermissionCollections);
        fragment.setArguments(arg);
        return fragment;
    }
}
