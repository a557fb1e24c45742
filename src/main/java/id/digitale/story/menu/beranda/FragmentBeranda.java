/*
 * Shows the live category tree as an expandable list. A persistent listener on live/kategori walks
 * the category keys and reads each category once more on its own. Each sub category becomes a
 * child row carrying its title and up to three thumbnail values. Each finished category read
 * appends a group to a list shared within that pass, rebuilds the adapter over that list, expands
 * every group and attaches the adapter, so the screen grows one category at a time in the order
 * the reads complete. Tapping a child row opens ListSubCategory with the category and sub category
 * names, and onDestroyView detaches the persistent listener.
 */
package id.digitale.story.menu.beranda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import id.digitale.story.R;
import id.digitale.story.model.BookmarkModel;
import id.digitale.story.model.ChildList;
import id.digitale.story.model.MyChildViewHolder;
import id.digitale.story.model.MyParentViewHolder;
import id.digitale.story.model.ParentList;

import java.util.ArrayList;
import java.util.List;

public class FragmentBeranda extends Fragment {

    private RecyclerView recycler_view;
    /**
     * Replaced by a new instance on every finished category read; expandGroup works on whatever
     * instance is current, so it must only be called after this is set.
     */
    DocExpandableRecyclerAdapter adapter;
    GridLayoutManager gridLayoutManagerVertical;
    /**
     * Kept as fields so onDestroyView can remove exactly the listener registered in onCreateView.
     */
    DatabaseReference firebaseReference;
    ValueEventListener kategoriListener;

    public static FragmentBeranda newInstance() {
        FragmentBeranda fragment = new FragmentBeranda();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_beranda, container, false);
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_Expand);

        // A span count of 1 makes the grid a single vertical column.
        gridLayoutManagerVertical = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(gridLayoutManagerVertical);

        firebaseReference = FirebaseDatabase.getInstance()
                .getReference("live")
                .child("kategori");
        // Any change under kategori fires this again, so each category is read once per pass.
        kategoriListener = firebaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Created fresh on each pass, so groups from an earlier pass are dropped; every
                // per-category callback below appends to this one list.
                final List<ParentList> Parent = new ArrayList<>();
                for (DataSnapshot categorySnapshot: dataSnapshot.getChildren()) {

                    final String ParentKey = categorySnapshot.getKey();
                    Log.d("daxx", ParentKey);

                    // This local shadows the field, so the field keeps pointing at live/kategori
                    // for onDestroyView.
                    DatabaseReference firebaseReference = FirebaseDatabase.getInstance()
                            .getReference("live")
                            .child("kategori")
                            .child(ParentKey);
                    // A one-shot read, so each category's sub categories are taken once per outer
                    // pass.
                    firebaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // imageList is reused across sub categories and cleared after each
                            // one, so the three-item cap applies per sub category, not per
                            // category.
                            List<ChildList> Child = new ArrayList<>();
                            List<String> imageList = new ArrayList<>();
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()
                                 ) {
                                // at most three thumbnails per sub category
                                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                                    if(imageList.size() < 3) {
                                        BookmarkModel post = postSnapshot.getValue(BookmarkModel.class);
                                        imageList.add(post.getThumbnail());
                                    }
                                }

                                // Thumbnails are passed in the list's toString form: two values a
                                // and b become "[a, b]", and a sub category with no posts gives
                                // "[]".
                                Child.add(new ChildList(snapshot.getKey(), imageList.toString()));
                                imageList.clear();
                            }
                            // Groups are appended in the order the reads complete, not in key
                            // order.
                            Parent.add(new ParentList(ParentKey, Child));
                            // Rebuilt over the whole list so far: with three categories, the third
                            // callback to finish builds an adapter holding all three groups.
                            adapter = new DocExpandableRecyclerAdapter(Parent);
                            // Every group is expanded before the adapter is attached, so child
                            // rows show without a tap.
                            for(int Position=adapter.getGroups().size()-1; Position>=0; Position--){
                                expandGroup(Position);
                            }
                            recycler_view.setAdapter(adapter);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // Failed to read value
                            System.out.println("Failed to read value."
                                    + error.toException());
                        }
                    });
                }
            }
            // A cancelled read is ignored, and the list keeps what it last showed.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further passes from reaching a fragment whose view is gone.
        firebaseReference.removeEventListener(kategoriListener);
    }

    /**
     * toggleGroup flips the state, so the check keeps this from collapsing a group that is already
     * open.
     */
    public void expandGroup(int gPos) {
        if(!adapter.isGroupExpanded(gPos)){
        adapter.toggleGroup(gPos);
        }
    }

    /**
     * Binds ParentList groups to item_parent rows and their ChildList items to item_child rows.
     */
    public class DocExpandableRecyclerAdapter extends ExpandableRecyclerViewAdapter<MyParentViewHolder, MyChildViewHolder> {

        /**
         * Holds the same list object that is handed to the superclass; the constructor does not
         * copy it.
         */
        List<ParentList> mGroups;

        public DocExpandableRecyclerAdapter(List<ParentList> groups) {
            super(groups);
            mGroups = groups;
        }

        @Override
        public MyParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent, parent, false);
            return new MyParentViewHolder(v);
        }

        @Override
        public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            return new MyChildViewHolder(v);
        }

        @Override
        public void onBindChildViewHolder(final MyChildViewHolder holder, final int flatPosition, final ExpandableGroup group, int childIndex) {

            // childIndex is the position inside this group, so the group's own item list is
            // indexed directly.
            final ChildList childItem = ((ParentList) group).getItems().get(childIndex);
            holder.onBind(
                    getContext(),
                    childItem.getTitle(),
                    childItem.getThumbnails()
            );
            // TitleChild holds the group's title and is sent below as the category extra, while
            // the child's own title becomes the sub_category extra.
            final String TitleChild = group.getTitle();
            holder.listChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getContext(), ListSubCategory.class);
                    intent.putExtra("category", TitleChild);
                    intent.putExtra("sub_category", childItem.getTitle());
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onBindGroupViewHolder(MyParentViewHolder holder, final int flatPosition, final ExpandableGroup group) {

            holder.setParentTitle(group);

            // The click toast is set only for a group whose item list is null; groups with items
            // get no click listener here.
            if (group.getItems() == null) {

                holder.listGroup.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Toast toast = Toast.makeText(getContext(), group.toString(), Toast.LENGTH_SHORT);
                        toast.show();

                    }
                });
            }
        }
    }
}
