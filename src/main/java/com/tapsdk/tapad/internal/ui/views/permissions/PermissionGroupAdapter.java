/*
 * Turns up to two permission groups into one flat list of header rows and entry rows for a
 * RecyclerView. The constructor adds the sensitive group first and the general group second. Each
 * valid group gets a header built from a string resource, then one row per entry with a non-empty
 * title and description. View type 0 marks a header and 1 marks an entry. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on these same codes to pick the layout, the
 * holder and the cast.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.PermissionContent;
import com.tapsdk.tapad.model.entities.PermissionDetails;
import com.tapsdk.tapad.model.entities.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PermissionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display order of the rows. It is filled once in the constructor and only changed afterwards
     * by reset.
     */
    List<ListItem> dataList = new ArrayList<>();

    public PermissionGroupAdapter(PermissionGroup sensitivePermissionGroup,
                                  PermissionGroup generalPermissionGroup, Context context) {
        // Example: a sensitive group of three entries, one with an empty description, and a null
        // general group give [header, entry, entry], so getItemCount returns 3.
        if (checkPermissionValid(sensitivePermissionGroup)) {
            dataList.add(HeaderItem.create(context.getResources().getString(R.string.u)));
            for (PermissionContent permissionContent : sensitivePermissionGroup.permissionDetails.permissionContentList) {
                // Entries that are null, or whose title or description is null or empty, are
                // dropped. A group whose entries are all dropped still shows its header alone.
                if (permissionContent != null && permissionContent.title != null && permissionContent.title.length() > 0
                        && permissionContent.description != null && permissionContent.description.length() > 0) {
                    dataList.add(PermissionContentItem.create(permissionContent));
                }
            }
        }
        if (checkPermissionValid(generalPermissionGroup)) {
            dataList.add(HeaderItem.create(context.getResources().getString(R.string.q)));
            for (PermissionContent permissionContent : generalPermissionGroup.permissionDetails.permissionContentList) {
                if (permissionContent != null && permissionContent.title != null && permissionContent.title.length() > 0
                        && permissionContent.description != null && permissionContent.description.length() > 0) {
                    dataList.add(PermissionContentItem.create(permissionContent));
                }
            }
        }
    }

    /**
     * Returns true only when the group, its details and its content list are all non-null and the
     * list has at least one element. This is what lets the constructor loop over the list without
     * further null checks.
     */
    private boolean checkPermissionValid(PermissionGroup permissionGroup) {
        if (permissionGroup != null) {
            PermissionDetails permissionDetails = permissionGroup.permissionDetails;
            if (permissionDetails != null) {
                List<PermissionContent> permissionContentList = permissionDetails.permissionContentList;
                if (permissionContentList != null && permissionContentList.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code fixed by the item's factory: 0 for HeaderItem, 1 for
        // PermissionContentItem.
        return dataList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold only because onCreateViewHolder makes a HeaderViewHolder for type 0 and a
        // PermissionContentViewHolder for any other type.
        if (getItemViewType(position) == 0) {
            HeaderItem headerItem = (HeaderItem) dataList.get(position);
            ((HeaderViewHolder) holder).titleTextView.setText(headerItem.data);
        } else {
            // Pair.first holds the title and second holds the description, as packed by
            // PermissionContentItem.create.
            PermissionContentItem permissionContentItem = (PermissionContentItem) dataList.get(position);
            ((PermissionContentViewHolder) holder).titleTextView.setText(permissionContentItem.data.first);
            ((PermissionContentViewHolder) holder).descriptionTextView.setText(permissionContentItem.data.second);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 is treated as an entry row, matching the else branch in
        // onBindViewHolder.
        if (viewType == 0) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.F, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.E, parent, false);
            return new PermissionContentViewHolder(view);
        }
    }

    /**
     * Removes every row, so getItemCount returns 0 afterwards.
     */
    public void reset() {
        this.dataList.clear();
    }

    static class HeaderItem extends ListItem<String> {
        private HeaderItem(int viewType, String data) {
            super(viewType, data);
        }

        /**
         * Headers always carry view type 0 and just the display text.
         */
        public static HeaderItem create(String data) {
            return new HeaderItem(0, data);
        }
    }

    static class PermissionContentItem extends ListItem<Pair<String, String>> {
        private PermissionContentItem(int viewType, Pair<String, String> data) {
            super(viewType, data);
        }

        /**
         * Entries always carry view type 1. The caller must pass a non-null content, because the
         * title and description are read straight from it.
         */
        public static PermissionContentItem create(PermissionContent data) {
            return new PermissionContentItem(1, Pair.create(data.title, data.description));
        }
    }

    /**
     * Shared base class holding a row's view type and its data, whose type varies by subclass.
     */
    static class ListItem<U> {
        protected int viewType;
        protected U data;

        private ListItem(int viewType, U data) {
            this.viewType = viewType;
            this.data = data;
        }

        public int getViewType() {
            return viewType;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleTextView;

        public HeaderViewHolder(View view) {
            super(view);
            // A header row has only a single title TextView.
            this.titleTextView = view.findViewById(R.id.q1);
        }
    }

    static class PermissionContentViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionTextView;
        private final TextView titleTextView;

        /**
         * The two TextViews are looked up once here so that binding doesn't search the view tree
         * again for each row.
         */
        public PermissionContentViewHolder(View view) {
            super(view);
            this.descriptionTextView = view.findViewById(R.id.o1);
            this.titleTextView = view.findViewById(R.id.p1);
        }
    }
}
