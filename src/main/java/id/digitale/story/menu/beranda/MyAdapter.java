/*
 * Adapter for a vertical list of categories, where each row shows the category name and a nested
 * two-column grid of its subcategories. Binding a row moves its persistent listener to
 * live/kategori/<category>. On each update the listener collects the subcategory keys and the
 * first post thumbnail beneath each, then installs a new SubOnAdapter in that row's inner
 * RecyclerView. Each callback builds its own key and thumbnail lists.
 */
package id.digitale.story.menu.beranda;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.digitale.story.R;
import id.digitale.story.menu.beranda.detailberanda.CategoryModel;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>  {
    FirebaseDatabase database;
    DatabaseReference kategoriRef;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public SubOnAdapter subOnAdapter;
        public RecyclerView recyclerView;
        private RecyclerView.Adapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        /** The category this row listens to, and its listener, replaced when the row is bound again. */
        DatabaseReference ref;
        ValueEventListener listener;


        //ambil id textview judul dan recyclerview
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.category_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.list_story_by_categoty);
        }
    }

    public MyAdapter(ArrayList<String> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context =context;
    }

    private ArrayList<String> categoryList;



    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final so that the asynchronous callback and SubOnAdapter get the category of this
        // binding.
        final String kategori = categoryList.get(position);

        //menampilkan data pada textview judul pada kategori yang telah ditentukan untuk dilihat subkategorinya
        holder.title.setText(kategori);
        //masuk dan ambil value firebase
        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");
        // Fires with the current data and again on every change under the category until it is
        // removed; binding the row again removes the listener of its earlier binding.
        if (holder.listener != null) holder.ref.removeEventListener(holder.listener);
        holder.ref = kategoriRef.child("kategori").child(categoryList.get(position));
        holder.listener = holder.ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                //tampung nilai childOnChild
                Log.e("Counting ", "" + snapshot.getChildrenCount());
                ArrayList<String> childOnChild = new ArrayList<>();
                ArrayList<String> imageOnChild = new ArrayList<>();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    //cek jumlah child di childOnChild, hanya ditambah selama tidak lebih besar dari jumlah child snapshot
                    if(childOnChild.size() <= snapshot.getChildrenCount()){
                        childOnChild.add(postSnapshot.getKey());
                        //ambil value thumbnail dari lapisan selanjutnya kategori->kategori berjalan->thumbnail
                        for (DataSnapshot post : postSnapshot.getChildren()) {
                            // The first post's thumbnail stands for the subcategory, so the
                            // thumbnails pair with the keys by index as SubOnAdapter reads them.
                            CategoryModel firstPost = post.getValue(CategoryModel.class);

                            imageOnChild.add(firstPost.getThumbnail());
                            Log.v("YOYOX", firstPost.getThumbnail() + " " + postSnapshot.getKey());
                            break;

                        }
                    }
                }
                holder.recyclerView.setHasFixedSize(true);
                // A span count of 2 lays the subcategories out as a two-column grid.
                holder.mLayoutManager = new GridLayoutManager(context,2);
                holder.recyclerView.setLayoutManager(holder.mLayoutManager);
                //inisialisasi class adapter yang mengurusi item recyclerview setiap item recyclerview memiliki recyclerview sendiri
                holder.subOnAdapter = new SubOnAdapter(kategori,childOnChild,imageOnChild,context);
                holder.recyclerView.setAdapter(holder.subOnAdapter);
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
}
