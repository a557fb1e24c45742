/*
 * Shows the profile's story covers in a two-column grid, filling a list of cover image URLs that
 * was passed to ProfileAdapter when the adapter was attached.
 */
package id.digitale.story.menu.profil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.ArrayList;

public class FragmentProfil extends Fragment {
    RecyclerView rvProfil;
    ArrayList<String> coverProfile = new ArrayList<>();
    ProfileAdapter profileAdapter;

    public static FragmentProfil newInstance() {
        return new FragmentProfil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profil, container, false);
        rvProfil = (RecyclerView) view.findViewById(R.id.rvProfile);
        // Two columns, so the four covers below lay out as two rows of two.
        rvProfil.setLayoutManager(new GridLayoutManager(getContext(), 2));
        profileAdapter = new ProfileAdapter(getContext(),coverProfile);
        rvProfil.setAdapter(profileAdapter);
        prepareCoverData();
        // The list is filled after it was passed to the adapter, so the adapter is told its data
        // changed.
        profileAdapter.notifyDataSetChanged();

        return view;
    }

    private void prepareCoverData(){
        // Cleared first so a recreated view of the same fragment does not append the four entries
        // again.
        coverProfile.clear();
        coverProfile.add("https://cdn.example/covers/kitchen.jpg");
        coverProfile.add("https://cdn.example/covers/malin.jpg");
        coverProfile.add("https://cdn.example/covers/semutiko.jpg");
        coverProfile.add("https://cdn.example/covers/timunmas.jpg");
    }

}
