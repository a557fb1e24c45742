/*
 * Builds an expandable, fully expanded list of categories from the Firebase node live/kategori. An
 * outer listener walks each category key and reads that category's node once; any change under
 * live/kategori fires the outer listener again, until the screen closes. Each inner callback
 * turns the category's entries into ChildList items, each holding the entry key and the text form
 * of up to three thumbnails. It then appends a ParentList to the shared
 * list, rebuilds the adapter, expands every group and sets the adapter on the RecyclerView. The
 * inner adapter inflates group and child rows and shows toasts on click.
 */
package id.digitale.story.menu.beranda;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class CategoryNew extends AppCompatActivity {
    /**
     * This field is read only in onCreate. The adapter field below is replaced on every inner
     * callback, and expandGroup reads it.
     */
    private RecyclerView recycler_view;
    GridLayoutManager gridLayoutManagerVertical;
    DocExpandableRecyclerAdapter adapter;
    DatabaseReference jdlRef;
    ValueEventListener kategoriListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_new);
        recycler_view = (RecyclerView)findViewById(R.id.recycler_Expand);
        // A grid with span 1 in vertical orientation lays the rows out as a single column, like a
        // plain list.
        gridLayoutManagerVertical =new GridLayoutManager(CategoryNew.this, 1, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(gridLayoutManagerVertical);

        jdlRef = FirebaseDatabase.getInstance().getReference("live").child("kategori");
        kategoriListener = jdlRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // One list per outer callback, shared by all the inner listeners started in this
                // pass. Each of them appends its category, so groups appear in the order the inner
                // callbacks arrive.
                final List<ParentList> Parent = new ArrayList<>();

                for(final DataSnapshot snapshot: dataSnapshot.getChildren()){
                    final String ParentKey=snapshot.getKey();
                    Log.d("daxx",ParentKey);

                    // This is a one-time read of the same category node the loop is visiting. Its
                    // callback fires asynchronously, after the outer loop has registered it.
                    DatabaseReference cRef = FirebaseDatabase.getInstance().getReference("live").child("kategori").child(ParentKey);
                    cRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            List<ChildList> Child = new ArrayList<>();

                            // up to three thumbnails per child entry
                            List<String> imageList = new ArrayList<>();
                            // Each child of the category is one entry. Its own children are items
                            // read as BookmarkModel, and only their thumbnails are kept.
                            for(DataSnapshot snapshot: dataSnapshot.getChildren()) {

                                for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                                    // The size check caps the list at three. For an entry with
                                    // five items, the first three thumbnails are kept and the
                                    // other two are never deserialized.
                                    if (imageList.size() < 3) {
                                        BookmarkModel post = postSnapshot.getValue(BookmarkModel.class);
                                        imageList.add(post.getThumbnail());
                                    }
                                }
                                Log.d("apa saja",imageList.size()+"");
                                // toString produces a new bracketed, comma-separated string, for
                                // example "[u1, u2, u3]", before the shared list is cleared.
                                // Clearing it lets the next entry start from zero.
                                Child.add(new ChildList(snapshot.getKey(),imageList.toString()));
                                imageList.clear();
                            }

                            // The category key becomes the group title.
                            Parent.add(new ParentList(ParentKey,Child));
                            // A new adapter is built over the whole accumulated list each time, so
                            // the view shows every category gathered so far.
                            adapter = new DocExpandableRecyclerAdapter(Parent);

                            // Every group is expanded before the adapter is attached. expandGroup
                            // works through the adapter field, so the field must be set first, as
                            // it is on the line above.
                            for (int i = adapter.getGroups().size() - 1; i >= 0; i--) {
                                expandGroup(i);
                            }
                            recycler_view.setAdapter(adapter);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            System.out.println("Failed to read value."+error.toException());
                        }
                    });
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jdlRef.removeEventListener(kategoriListener);
    }

    /**
     * The group is toggled only when it is collapsed, so calling this twice leaves it expanded. It
     * relies on the adapter field already being set.
     */
    public void expandGroup(int gPos) {
        if (!adapter.isGroupExpanded(gPos))
            adapter.toggleGroup(gPos);
    }


    /**
     * Binds the ParentList and ChildList groups to item_parent and item_child rows. The library
     * handles flattening and expanding the groups.
     */
    public class DocExpandableRecyclerAdapter extends ExpandableRecyclerViewAdapter<MyParentViewHolder, MyChildViewHolder> {

        /**
         * Holds the same list object passed to super.
         */
        List<ParentList> mGroups;
        public DocExpandableRecyclerAdapter(List<ParentList> groups) {
            super(groups);
            mGroups = groups;
        }

        @Override
        public MyParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_parent, parent, false);
            return new MyParentViewHolder(view);
        }

        @Override
        public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_child, parent, false);
            return new MyChildViewHolder(view);
        }

        @Override
        public void onBindChildViewHolder(MyChildViewHolder holder, final int flatPosition, final ExpandableGroup group, int childIndex) {
            // Each group is assumed to be a ParentList, and childIndex selects one of its
            // ChildList items.
            final ChildList childItem = ((ParentList) group).getItems().get(childIndex);

            // The holder receives the entry key and the thumbnail string built in onCreate.
            holder.onBind(getApplicationContext(),childItem.getTitle(), childItem.getThumbnails());

            // Tapping a child row shows its entry key as a short toast.
            holder.listChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast toast = Toast.makeText(getApplicationContext(),childItem.getTitle(),Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }

        @Override
        public void onBindGroupViewHolder(MyParentViewHolder holder, int flatPosition, final ExpandableGroup group) {
            holder.setParentTitle(group);

            // The click toast is attached only to groups whose item list is null. Groups with
            // items get no group click handler here.
            if(group.getItems()==null){

                holder.listGroup.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Toast toast = Toast.makeText(getApplicationContext(),group.toString(),Toast.LENGTH_SHORT);
                        toast.show();

                    }
                });
            }
        }



    }


}
