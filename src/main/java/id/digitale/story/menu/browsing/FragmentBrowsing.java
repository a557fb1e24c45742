/*
 * Builds the browsing screen, a two-column grid of ten genre tiles that all use the same
 * placeholder cover. onCreateView connects the adapter to this fragment's own label and image
 * lists, then fills those lists. Because the adapter reads the lists directly, filling them after
 * setAdapter works only because notifyDataSetChanged is called afterwards.
 */
package id.digitale.story.menu.browsing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;
import id.digitale.story.menu.beranda.BerandaAdapter;

import java.util.ArrayList;

public class FragmentBrowsing extends Fragment{

    RecyclerView rvBrowsing;
    BerandaAdapter adapterCeritaRakyat;
    BrowsingAdapter browsingAdapter;

    private ArrayList<String> browsingImage = new ArrayList<>();
    private ArrayList<String> browsingText = new ArrayList<>();
    private ArrayList<String> topImageRakyat = new ArrayList<>();
    private ArrayList<String> midImageRakyat = new ArrayList<>();
    private ArrayList<String> botImageRakyat = new ArrayList<>();
    private ArrayList<String> titleRakyat = new ArrayList<>();
    private ArrayList<Integer> langgananRakyat = new ArrayList<>();


    /**
     * Takes no arguments and sets none, so it is the same as calling the constructor.
     */
    public static FragmentBrowsing newInstance() {
        FragmentBrowsing fragment = new FragmentBrowsing();
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_browsing,container,false);
        rvBrowsing = (RecyclerView) view.findViewById(R.id.rv_browsing);

        browsingAdapter = new BrowsingAdapter(getContext(),browsingImage,browsingText);
        // Two spans per row, so the ten tiles form five rows.
        rvBrowsing.setLayoutManager(new GridLayoutManager(getContext(),2));
        rvBrowsing.setAdapter(browsingAdapter);
        prepareBrowsingData();
        browsingAdapter.notifyDataSetChanged();
        return view;
    }

    private void prepareBrowsingData()  {
        // The lists are fields that outlive the view, and onCreateView can run again when the
        // fragment returns from the back stack. Clearing first stops that from appending a second
        // set, which would give twenty tiles instead of ten.
        browsingImage.clear();
        browsingText.clear();
        String cover = "https://cdn.example/browsingdummy.jpeg";

        browsingImage.add(cover);
        browsingText.add("Jenaka");

        browsingImage.add(cover);
        browsingText.add("Romantika");

        browsingImage.add(cover);
        browsingText.add("Petualangan");

        browsingImage.add(cover);
        browsingText.add("Agama");

        browsingImage.add(cover);
        browsingText.add("Aksi");

        browsingImage.add(cover);
        browsingText.add("Misteri");

        browsingImage.add(cover);
        browsingText.add("Fiksi Ilmiah");

        browsingImage.add(cover);
        browsingText.add("Fantasi");

        browsingImage.add(cover);
        browsingText.add("Legenda");

        browsingImage.add(cover);
        browsingText.add("Sejarah");

    }


}
