package id.digitale.story.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

// one category group and its sub category rows
public class ParentList extends ExpandableGroup<ChildList> {
    public ParentList(String title, List<ChildList> items) {
        super(title, items);
    }
}
