/*
 * Holds the header row of an expandable group. It finds the listGroup text view once when the row
 * is created, and setParentTitle writes the group's title into it on each bind.
 */
package id.digitale.story.model;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import id.digitale.story.R;

public class MyParentViewHolder extends GroupViewHolder {
    public TextView listGroup;

    public MyParentViewHolder(View itemView) {
        super(itemView);
        listGroup = (TextView) itemView.findViewById(R.id.listGroup);
    }

    public void setParentTitle(ExpandableGroup group) {
        listGroup.setText(group.getTitle());
    }
}
