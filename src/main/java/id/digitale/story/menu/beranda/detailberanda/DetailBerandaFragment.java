/*
 * Fills a list of stories for one category. The fragment owns three parallel lists and hands them
 * to DetailBerandaAdapter when its view is created. It then fills them with hard-coded data chosen
 * by the title field and asks the adapter to redraw. Because the adapter keeps the same list
 * objects, entries added after setAdapter still show up once notifyDataSetChanged runs.
 */
package id.digitale.story.menu.beranda.detailberanda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.ArrayList;

public class DetailBerandaFragment extends Fragment {

    RecyclerView rvDetailBeranda;
    DetailBerandaAdapter detailBerandaAdapter;
    public String title;

    ArrayList<String> coverImage = new ArrayList<>();
    ArrayList<String> author = new ArrayList<>();
    ArrayList<String> storyTitle = new ArrayList<>();

    /**
     * Returns a fragment with title unset; title has to be assigned before onCreateView, since the
     * category lookup calls a method on it. It is kept when the system recreates the fragment.
     */
    public static DetailBerandaFragment newInstance() {
        return new DetailBerandaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_beranda, container, false);
        if (savedInstanceState != null) title = savedInstanceState.getString("title");

        // setup all of the views
        rvDetailBeranda = view.findViewById(R.id.rvDetailBeranda);
        rvDetailBeranda.setLayoutManager(new LinearLayoutManager(getContext()));

        // create the adapter
        detailBerandaAdapter = new DetailBerandaAdapter(getContext(), coverImage, author, storyTitle);

        // set the adapter
        rvDetailBeranda.setAdapter(detailBerandaAdapter);

        //initiate detail beranda adapter function
        prepareDetailBerandaAdapter();
        detailBerandaAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    private void prepareDetailBerandaAdapter() {
        // clear
        coverImage.clear();
        author.clear();
        storyTitle.clear();

        // Matching ignores case, so "cerita dari sumatra" picks the Malin Kundang entry; each
        // category adds exactly one story, and an unknown title leaves all three lists empty so no
        // rows appear.
        if (title.equalsIgnoreCase("Cerita dari Jawa")){
            coverImage.add("https://media.example/s400/timunmas.jpg");
            author.add("Studio Pelangi");
            storyTitle.add("Timun Mas");
        } else if (title.equalsIgnoreCase("Cerita dari Sumatra")){
            coverImage.add("https://media.example/s400/malin.jpg");
            author.add("Studio Pelangi");
            storyTitle.add("Malin Kundang");
        } else if (title.equalsIgnoreCase("Dongeng 5 Menit")){
            coverImage.add("https://media.example/s400/semutiko.jpg");
            author.add("Studio Pelangi");
            storyTitle.add("Iko Semut dan Setetes Madu");
        } else if (title.equalsIgnoreCase("Dongeng 10 Menit")){
            coverImage.add("https://media.example/s400/kitchen.jpg");
            author.add("Studio Pelangi");
            storyTitle.add("Kitchen Experience");
        }
    }
}
