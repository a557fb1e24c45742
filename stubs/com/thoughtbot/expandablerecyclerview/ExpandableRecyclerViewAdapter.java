/*
 * Stand-in for thoughtbot's expandablerecyclerview (not served from a registry): shows the groups
 * as one flat list, each group's row followed, while the group is expanded, by its children's
 * rows. Groups start collapsed; positions given to isGroupExpanded and toggleGroup are flat.
 */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Maps flat row positions to group and child indexes from one expanded flag per group, recomputing
 * the mapping on every call.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 2, CHILD = 1;
    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    /** The group and child index at a flat position; the child index is -1 on a group's row. */
    private int[] unflatten(int flatPosition) {
        int row = 0;
        for (int group = 0; group < groups.size(); group++) {
            int children = expanded[group] ? groups.get(group).getItems().size() : 0;
            if (flatPosition <= row + children) return new int[]{group, flatPosition - row - 1};
            row += children + 1;
        }
        throw new IndexOutOfBoundsException("no row at " + flatPosition);
    }

    public boolean isGroupExpanded(int flatPosition) {
        return expanded[unflatten(flatPosition)[0]];
    }

    public void toggleGroup(int flatPosition) {
        int group = unflatten(flatPosition)[0];
        expanded[group] = !expanded[group];
        // Redraws the whole list, where the library itself notifies only the range of child rows
        // inserted or removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int rows = groups.size();
        for (int group = 0; group < groups.size(); group++) {
            if (expanded[group]) rows += groups.get(group).getItems().size();
        }
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Group holders get no click listener here, so tapping a group's row does not toggle it as
        // it does in the library.
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = unflatten(position);
        if (at[1] < 0) onBindGroupViewHolder((GVH) holder, position, groups.get(at[0]));
        else onBindChildViewHolder((CVH) holder, position, groups.get(at[0]), at[1]);
    }
}
