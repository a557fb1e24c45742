/*
 * Reads the category level of live/kategori once when the view is created. It collects, without
 * repeats, the keys of categories that have children into childOnChild, then shows that key list
 * in rvCeritaRakyat through MyAdapter with a linear layout. During the same pass, each category
 * with children gets a FirebaseListAdapter of CategoryModel items read from one fixed child node
 * under it. Each new list adapter cleans up the one before, so only the last one stays in the
 * field. The prepare methods fill parallel card lists with fixed values.
 */
package id.digitale.story.menu.beranda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.digitale.story.R;
import id.digitale.story.menu.beranda.detailberanda.CategoryModel;

import java.util.ArrayList;

public class FragmentBerandaData extends Fragment {

    BerandaAdapter adapterDongengSebelumTidur, adapterCeritaRakyat;
    /**
     * Points at live; every path below is built from here.
     */
    DatabaseReference kategoriRef;
    private RecyclerView rvDongengSebelumTidur, rvCeritaRakyat;

    /**
     * Five parallel lists per group, with index i across them forming one card.
     */
    private ArrayList<String> topImageRakyat = new ArrayList<>();
    private ArrayList<String> midImageRakyat = new ArrayList<>();
    private ArrayList<String> botImageRakyat = new ArrayList<>();
    private ArrayList<String> titleRakyat = new ArrayList<>();
    private ArrayList<Integer> langgananRakyat = new ArrayList<>();
    private ArrayList<String> topImageDongeng = new ArrayList<>();
    private ArrayList<String> midImageDongeng = new ArrayList<>();
    private ArrayList<String> botImageDongeng = new ArrayList<>();
    private ArrayList<String> titleDongeng = new ArrayList<>();
    private ArrayList<Integer> langgananDongeng = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Category keys, one per category that has children; filled by the read callback and handed to
     * MyAdapter.
     */
    private ArrayList<String> childOnChild = new ArrayList<>();


    FirebaseDatabase database;
    /**
     * Holds only the most recent list adapter; getFirebaseAdapter cleans up the previous one
     * before replacing it.
     */
    private FirebaseListAdapter<CategoryModel> adapter;

    public static FragmentBerandaData newInstance() {
        FragmentBerandaData fragment = new FragmentBerandaData();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_beranda, container, false);
        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");
        mRecyclerView = v.findViewById(R.id.rvCeritaRakyat);

        ValueEventListener kategoriListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Counts the categories that had children, which is also the index of the current
                // category's key in childOnChild.
                int i = 0;
                for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                    if (categorySnapshot != null) {
                        for (DataSnapshot subcategorySnapshot : categorySnapshot.getChildren()) {
                            // The key is added once per sub category, so a category with three
                            // children adds it three times; the pass below trims it back to one.
                            childOnChild.add(categorySnapshot.getKey());
                            // drop duplicate keys, keeping the first occurrence
                            Object[] st = childOnChild.toArray();
                            for (Object s : st) {
                                // Example: in [A, B, B], B has index 1 and last index 2, so the
                                // entry at 2 is removed and [A, B] remains.
                                if (childOnChild.indexOf(s) != childOnChild.lastIndexOf(s)) {
                                    childOnChild.remove(childOnChild.lastIndexOf(s));
                                }
                            }
                        }
                    }
                    // a category without children added no key, so it takes no index
                    if (categorySnapshot.getChildrenCount() > 0) getFirebaseAdapter(childOnChild.get(i++));
                }
                Log.d("isLoadered", childOnChild.toString());

                // Tells RecyclerView that adapter changes will not alter its own size, so it can
                // skip a layout pass.
                mRecyclerView.setHasFixedSize(true);

                mLayoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(mLayoutManager);

                // Built after the loop, so the adapter receives the finished, duplicate-free key
                // list.
                mAdapter = new MyAdapter(childOnChild, getContext());
                mRecyclerView.setAdapter(mAdapter);

            }

            // A failed read leaves the key list and the recycler as they were.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // A one-shot read, so later changes to the data are not shown until the view is created
        // again.
        kategoriRef.child("kategori").addListenerForSingleValueEvent(kategoriListener);
        // Runs right after the read is started and empties keys left from an earlier view; the
        // callback then adds this pass's keys.
        childOnChild.clear();



        return v;
    }

    /**
     * Builds a list adapter for the key passed in, reading the fixed child node "2 - 5 Tahun (Usia
     * Pra Sekolah)" under that key in live/kategori.
     */
    private void getFirebaseAdapter(final String subcategory) {
        // the adapter this one replaces stops listening
        if (adapter != null) adapter.cleanup();

        adapter = new FirebaseListAdapter<CategoryModel>(
                getActivity(),
                CategoryModel.class,
                R.layout.item_list_category, kategoriRef.child("kategori").child(subcategory).child("2 - 5 Tahun (Usia Pra Sekolah)")) {

            @Override
            protected void populateView(View v, CategoryModel model, int position) {
                TextView messageText = (TextView) v.findViewById(R.id.category_title);
                Log.d("datas :", position + " " + model.getJudul());
                messageText.setText(model.getJudul());
            }
        };
    }

    /**
     * Clears the Dongeng lists, then refills them in step with two cards: Dongeng 5 Menit with
     * 10000, and Dongeng 10 Menit with 15000.
     */
    private void prepareDongengSebelumTidur() {
        topImageDongeng.clear();
        midImageDongeng.clear();
        botImageDongeng.clear();
        titleDongeng.clear();
        langgananDongeng.clear();

        topImageDongeng.add("https://3.bp.blogspot.com/-TziCm_AK_g0/WWi-yZtjIiI/AAAAAAAAA_Q/_p7YqWobWHgS8ChTvs97qShcJWYX9eZDACLcBGAs/s400/semutiko.jpg");
        midImageDongeng.add("https://2.bp.blogspot.com/-vvm69BWK2UA/WWi-0D3AX9I/AAAAAAAAA_U/4tg-O0TdmGkVSF2VXTJFn36yG2aypXOUQCLcBGAs/s400/kitchen.jpg");
        botImageDongeng.add("https://2.bp.blogspot.com/-lVEZmDWJ28U/WWi-5OAJVoI/AAAAAAAAA_Y/Pwuj_zKZexIbNmndlKtZpsHScMENGmVCQCLcBGAs/s400/malin.jpg");
        titleDongeng.add("Dongeng 5 Menit");
        langgananDongeng.add(10000);

        topImageDongeng.add("https://2.bp.blogspot.com/-vvm69BWK2UA/WWi-0D3AX9I/AAAAAAAAA_U/4tg-O0TdmGkVSF2VXTJFn36yG2aypXOUQCLcBGAs/s400/kitchen.jpg");
        midImageDongeng.add("https://3.bp.blogspot.com/-TziCm_AK_g0/WWi-yZtjIiI/AAAAAAAAA_Q/_p7YqWobWHgS8ChTvs97qShcJWYX9eZDACLcBGAs/s400/semutiko.jpg");
        botImageDongeng.add("https://3.bp.blogspot.com/-UpStvbVYS_U/WWi-8luitBI/AAAAAAAAA_c/nQ81PuJjDuMJ6JAZcdIHtNFDrKxSPx5qgCLcBGAs/s400/timunmas.jpg");
        titleDongeng.add("Dongeng 10 Menit");
        langgananDongeng.add(15000);
    }

    /**
     * Does the same for the Rakyat lists: Cerita Dari Jawa with 10000, then Cerita Dari Sumatra
     * with 20000.
     */
    private void prepareCeritaRakyat() {
        topImageRakyat.clear();
        midImageRakyat.clear();
        botImageRakyat.clear();
        titleRakyat.clear();
        langgananRakyat.clear();

        topImageRakyat.add("https://3.bp.blogspot.com/-UpStvbVYS_U/WWi-8luitBI/AAAAAAAAA_c/nQ81PuJjDuMJ6JAZcdIHtNFDrKxSPx5qgCLcBGAs/s400/timunmas.jpg");
        midImageRakyat.add("https://2.bp.blogspot.com/-lVEZmDWJ28U/WWi-5OAJVoI/AAAAAAAAA_Y/Pwuj_zKZexIbNmndlKtZpsHScMENGmVCQCLcBGAs/s400/malin.jpg");
        botImageRakyat.add("https://2.bp.blogspot.com/-vvm69BWK2UA/WWi-0D3AX9I/AAAAAAAAA_U/4tg-O0TdmGkVSF2VXTJFn36yG2aypXOUQCLcBGAs/s400/kitchen.jpg");
        titleRakyat.add("Cerita Dari Jawa");
        langgananRakyat.add(10000);

        topImageRakyat.add("https://2.bp.blogspot.com/-lVEZmDWJ28U/WWi-5OAJVoI/AAAAAAAAA_Y/Pwuj_zKZexIbNmndlKtZpsHScMENGmVCQCLcBGAs/s400/malin.jpg");
        midImageRakyat.add("https://3.bp.blogspot.com/-UpStvbVYS_U/WWi-8luitBI/AAAAAAAAA_c/nQ81PuJjDuMJ6JAZcdIHtNFDrKxSPx5qgCLcBGAs/s400/timunmas.jpg");
        botImageRakyat.add("https://3.bp.blogspot.com/-TziCm_AK_g0/WWi-yZtjIiI/AAAAAAAAA_Q/_p7YqWobWHgS8ChTvs97qShcJWYX9eZDACLcBGAs/s400/semutiko.jpg");
        titleRakyat.add("Cerita Dari Sumatra");
        langgananRakyat.add(20000);
    }
}
