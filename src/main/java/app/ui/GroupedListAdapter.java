/*
 * Backs an expandable list whose group headers come from groups and whose children are looked up
 * in childrenByGroup, using the group object itself as the key. Every child count and child lookup
 * takes the same two steps: fetch the group by position, then fetch its child list from the map.
 * Groups and children are cast to String when drawn, so both collections must hold strings.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class GroupedListAdapter extends BaseExpandableListAdapter {
    public final List groups;
    public final Context context;
    /**
     * Must map every element of groups to a non-null List; a missing key makes getChild and
     * getChildrenCount throw NullPointerException through requireNonNull.
     */
    public final HashMap childrenByGroup;

    public GroupedListAdapter(Context context, List groups, HashMap childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        Object group = this.groups.get(groupPosition);

        List children = (List) this.childrenByGroup.get(group);
        Objects.requireNonNull(children);
        return children.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of each group is 0), which is allowed
        // because hasStableIds returns false.
        return (long) childPosition;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts taps, so the list's child click listener fires for all of them.
        return true;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) this.getChild(groupPosition, childPosition);
        View view = convertView;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_item, parent, false);
        }

        AppCompatTextView expandedListTextView = view.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        Object group = this.groups.get(groupPosition);

        List children = (List) this.childrenByGroup.get(group);
        Objects.requireNonNull(children);
        return ((List) children).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are plain positions, so they shift whenever groups is reordered.
        return (long) groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) this.groups.get(groupPosition);
        View view = convertView;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group, parent, false);
        }

        AppCompatTextView listTitleTextView = view.findViewById(R.id.listTitle);
        // Style 1 is Typeface.BOLD; with a null typeface the view uses the default family in bold.
        listTitleTextView.setTypeface(null, 1);
        listTitleTextView.setText(listTitle);

        return view;
    }
}
