/*
 * Loads the category names stored as keys under live/kategori in one read, drops repeated names,
 * and hands the list to MyAdapterReturn to show as a vertical RecyclerView. Each row of that
 * adapter then loads its own subcategories, so this activity only supplies the top level.
 */
package id.digitale.story.menu.beranda;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.digitale.story.R;

import java.util.ArrayList;

public class KategoriUmum extends AppCompatActivity {
    FirebaseDatabase database;
    DatabaseReference kategoriRef;
    /**
     * Category keys in read order, filled by the listener and passed by reference to
     * MyAdapterReturn.
     */
    private ArrayList<String> childOnChild = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori_umum);
        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");
        mRecyclerView = (RecyclerView) findViewById(R.id.rvCeritaRakyat);
        // The RecyclerView is set up inside the callback because the category list is only known
        // once data arrives.
        ValueEventListener kategoriListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //array untuk kategori
                for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                    if (categorySnapshot != null) {
                        //ambil nama kategori
                        childOnChild.add(categorySnapshot.getKey());
                        //merubah ArrayList(childOnChild) menjadi array(st)
                        Object st[] = childOnChild.toArray();
                        //menghapus nilai kategori yang memiliki nilai yang sama
                        for(Object s:st) {
                            // After each add, a name found twice loses its last copy. For example,
                            // [A, B, A] becomes [A, B]: for A, indexOf is 0 and lastIndexOf is 2,
                            // so index 2 is removed, and the later check on A then sees 0 equal to
                            // 0.
                            if(childOnChild.indexOf(s) != childOnChild.lastIndexOf(s))
                            {
                                childOnChild.remove(childOnChild.lastIndexOf(s));
                            }
                        }
                    }
                }
                Log.d("isLoadered", childOnChild.toString());


                mRecyclerView.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mRecyclerView.setLayoutManager(mLayoutManager);
                //memanggil class adapter agar bisa menampilkan subkategori selanjutnya
                mAdapter = new MyAdapterReturn(childOnChild, KategoriUmum.this);
                mRecyclerView.setAdapter(mAdapter);
            }

            // A failed or denied read does nothing, so the screen is left without an adapter.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // A single-value listener fires once with the current data and is not called again on
        // later changes.
        kategoriRef.child("kategori").addListenerForSingleValueEvent(kategoriListener);



    }
}
