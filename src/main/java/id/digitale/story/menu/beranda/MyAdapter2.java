/*
 * Adapter for a vertical list of category rows, each titled with its category name and holding a
 * nested two-column grid. Binding a row moves its persistent listener to
 * live/kategori/<category>. Each update records the subcategory keys, then replaces the row's grid
 * adapter with a FirebaseRecyclerAdapter over the category's first subcategory that shows each
 * post's title and thumbnail through MyAdapter2.BlogViewHolder. Tapping a thumbnail opens
 * DetailPosting with the post's key and title.
 */
package id.digitale.story.menu.beranda;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.model.BookmarkModel;

import java.util.ArrayList;

public class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.MyViewHolder>  {
    FirebaseDatabase database;
    DatabaseReference kategoriRef;
    private DatabaseReference myref;

    private Context context;
    private ArrayList<String> childOnChild = new ArrayList<>();
    private ArrayList<String> imageOnChild = new ArrayList<>();
    FirebaseAuth auth = FirebaseAuth.getInstance();
    FirebaseUser user;
    /**
     * Assigned in each row's callback; a tapped cell reads its post key from its own row's grid
     * adapter, not through this field.
     */
    FirebaseRecyclerAdapter<BookmarkModel, BlogViewHolder> recyclerAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public SubOnAdapter subOnAdapter;
        public RecyclerView recyclerView;
        private RecyclerView.Adapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        /** The category this row listens to, and its listener, replaced when the row is bound again. */
        DatabaseReference ref;
        ValueEventListener listener;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.category_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.list_story_by_categoty);
        }
    }

    public MyAdapter2(ArrayList<String> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context =context;
    }

    private ArrayList<String> categoryList;

    String userName;
    String userEmail;

    @Override
    public MyAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(categoryList.get(position));
        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");
        // Fires with the current data and on every later change under this category; binding the
        // row again removes the listener of its earlier binding.
        if (holder.listener != null) holder.ref.removeEventListener(holder.listener);
        holder.ref = kategoriRef.child("kategori").child(categoryList.get(position));
        holder.listener = holder.ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Log.e("Counting ", "" + snapshot.getChildrenCount());
                childOnChild.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // Always true: the list is cleared first, so with n children its size before
                    // each add is 0 to n−1. For example, with n = 3 the checks are 0, 1 and 2.
                    if(childOnChild.size() <= snapshot.getChildrenCount()){
                        childOnChild.add(postSnapshot.getKey());
                    }
                    Log.v("Fahmi", "" + postSnapshot.getKey());
                }
                holder.recyclerView.setHasFixedSize(true);
                GridLayoutManager mLayoutManager = new GridLayoutManager(context,2);
                holder.recyclerView.setLayoutManager(mLayoutManager);

                // The posts shown are those of the first subcategory of the row's category.
                if (childOnChild.isEmpty()) return;
                myref = FirebaseDatabase.getInstance().getReference().child("live").child("kategori").child(categoryList.get(position)).child(childOnChild.get(0));

                // The grid adapter of the row's earlier update stops listening before it is
                // replaced.
                if (holder.recyclerView.getAdapter() != null) ((FirebaseRecyclerAdapter) holder.recyclerView.getAdapter()).cleanup();
                // FirebaseUI inflates item_bookmark_posting and creates MyAdapter2.BlogViewHolder
                // for each child of myref, mapping the child to BookmarkModel. No publish_status
                // filter is applied here, unlike ListSubCategory.
                recyclerAdapter = new FirebaseRecyclerAdapter<BookmarkModel, BlogViewHolder>(BookmarkModel.class,
                        R.layout.item_bookmark_posting, BlogViewHolder.class,myref) {
                    @Override
                    protected void populateViewHolder(final BlogViewHolder viewHolder, final BookmarkModel model, final int position) {
                        //tampilkan judul dan thumbnail
                        viewHolder.setDescription(model.getJudul());
                        viewHolder.setImage(model.getThumbnail());

                        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //set intent ke detail posting untuk menampilkan detail posting
                                Intent intent = new Intent(context,DetailPosting.class);
                                // The cell's position when tapped, in this row's own grid
                                // adapter; getRef turns it into that child's DatabaseReference,
                                // whose key identifies the post for DetailPosting.
                                intent.putExtra("id",getRef(viewHolder.getAdapterPosition()).getKey());
                                intent.putExtra("judul",model.getJudul());
                                context.startActivity(intent);
                            }
                        });

                    }
                };
                // Replaces any grid adapter the row had from an earlier update or binding.
                holder.recyclerView.setAdapter(recyclerAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Uses the same layout ids as ListSubCategory.BlogViewHolder, but setImage passes every value
     * straight to Picasso and loads it without resizing.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{

        TextView textView_decription;
        View mView;
        ImageView imageView;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            //ambil id textview dan imageview pada layout
            textView_decription = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        //update data pada textview dan imageview
        public void setDescription(String description){
            textView_decription.setText(description);
        }

        public void setImage(String image){
            Picasso.with(mView.getContext()).load(image).into(imageView);
        }
    }

}
