/*
 * Adapter used by KategoriUmum: one row per category, titled with its name and containing a
 * two-column grid of that category's subcategory keys. Binding a row moves its persistent listener
 * to live/kategori/<category>. Each update rebuilds the key list and installs a fresh SubOnAdapter
 * for the row. Taps on grid cells are handled by SubOnAdapter, which opens ListSubCategory.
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

import java.util.ArrayList;

public class MyAdapterReturn extends RecyclerView.Adapter<MyAdapterReturn.MyViewHolder>  {
    FirebaseDatabase database;
    DatabaseReference kategoriRef;
    private Context context;
    /**
     * Nothing in this class adds to this list, so SubOnAdapter receives it empty and loads no
     * thumbnails for these grids.
     */
    private ArrayList<String> imageOnChild = new ArrayList<>();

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

    public MyAdapterReturn(ArrayList<String> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context =context;
    }

    private ArrayList<String> categoryList;



    @Override
    public MyAdapterReturn.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final String kategori = categoryList.get(position);

        holder.title.setText(kategori);
        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");
        // Fires with the current data and again on each change under the category until it is
        // removed; binding the row again removes the listener of its earlier binding.
        if (holder.listener != null) holder.ref.removeEventListener(holder.listener);
        holder.ref = kategoriRef.child("kategori").child(kategori);
        holder.listener = holder.ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // a new list for each callback, so that each row's grid keeps its own subcategories
                ArrayList<String> subOnChild = new ArrayList<>();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    Log.e("Counting ", "" + postSnapshot.getKey());
                    // Each child key becomes one grid cell; for example, a category with three
                    // subcategory nodes gives three cells.
                    subOnChild.add("" + postSnapshot.getKey());
                }
                holder.recyclerView.setHasFixedSize(true);
                // A span count of 2 arranges cells in two columns, so three cells fill one full
                // row and half of a second.
                holder.mLayoutManager = new GridLayoutManager(context,2);
                holder.recyclerView.setLayoutManager(holder.mLayoutManager);
                holder.subOnAdapter = new SubOnAdapter(kategori,subOnChild,imageOnChild,context);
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
