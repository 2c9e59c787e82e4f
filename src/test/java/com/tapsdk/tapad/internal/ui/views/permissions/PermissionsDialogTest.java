/*
 * Shows AdPermissionsDialogFragment on the activity's fragment manager and reads its permission
 * list back as strings. show runs the pending transaction and idles the main looper, so the
 * dialog's view exists on return. rows lays the RecyclerView out at a fixed size and turns each
 * child into text: a lone TextView is a group header, and a row group becomes its two texts joined
 * by ": ". The tests cover which items and groups are listed, and closing through R.id.Y, R.id.r
 * and dismissIfShowing.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.AdPermissionCollections;
import com.tapsdk.tapad.model.entities.PermissionGroup;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdPermissionsDialogFragment show(AdPermissionCollections collections) {
        // Null builds the dialog with its no-argument constructor, so it has no collections to
        // list.
        AdPermissionsDialogFragment dialog = collections == null ? new AdPermissionsDialogFragment()
                : AdPermissionsDialogFragment.newInstance(collections);
        dialog.show(activity.getFragmentManager(), AdPermissionsDialogFragment.TAG);
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> rows(AdPermissionsDialogFragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.s1);
        // RecyclerView adds item views only during layout, so without this explicit measure and
        // layout getChildCount would be zero. A height of 2000 leaves room for every row of these
        // small lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any child that is not a ViewGroup is read as a single TextView header.
            ViewGroup row = list.getChildAt(i) instanceof ViewGroup ? (ViewGroup) list.getChildAt(i) : null;
            rows.add(row == null ? ((TextView) list.getChildAt(i)).getText().toString()
                    : ((TextView) row.findViewById(R.id.p1)).getText() + ": " + ((TextView) row.findViewById(R.id.o1)).getText());
        }
        return rows;
    }

    @Test
    public void theDialogListsEachGroupsPermissionsAndClosesOnBackAndClose() throws Exception {
        // The first group's item with an empty title and the second group's item with no
        // description must both be left out of the rows.
        AdPermissionCollections collections = new AdPermissionCollections(
                new PermissionGroup(new JSONArray("[{\"title\":\"Camera\",\"description\":\"Takes photos\"},{\"title\":\"\",\"description\":\"dropped\"}]")),
                new PermissionGroup(new JSONArray("[{\"title\":\"Network\",\"description\":\"Goes online\"},{\"title\":\"No description\"}]")));
        AdPermissionsDialogFragment dialog = show(collections);
        assertEquals(activity.getString(R.string.t), ((TextView) dialog.getView().findViewById(R.id.N2)).getText().toString());
        // Each group's rows follow a header string: R.string.u before the first group, R.string.q
        // before the second.
        assertEquals(List.of(activity.getString(R.string.u), "Camera: Takes photos", activity.getString(R.string.q), "Network: Goes online"), rows(dialog));

        // Each close path is followed by a looper idle, because the dismissal completes only once
        // queued work runs.
        dialog.getView().findViewById(R.id.Y).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        AdPermissionsDialogFragment again = show(collections);
        again.getView().findViewById(R.id.r).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isAdded());
    }

    @Test
    public void anEmptyGroupIsSkippedAndNoArgumentsListNothing() throws Exception {
        // An empty first group gets no header and no rows, so the list starts with the second
        // group's R.string.q header.
        AdPermissionsDialogFragment dialog = show(new AdPermissionCollections(new PermissionGroup(new JSONArray("[]")),
                new PermissionGroup(new JSONArray("[{\"title\":\"Network\",\"description\":\"Goes online\"}]"))));
        assertEquals(List.of(activity.getString(R.string.q), "Network: Goes online"), rows(dialog));
        // The first dialog is dismissed and the looper idled before a dialog with no arguments is
        // shown and found empty.
        dialog.dismissIfShowing();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(show(null)).isEmpty());
    }
}
