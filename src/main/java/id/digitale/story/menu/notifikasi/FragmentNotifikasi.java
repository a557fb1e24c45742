/*
 * Shows a fixed list of notifications in a vertical list. The fragment owns three parallel lists
 * of type, name and description and hands those same list objects to NotifikasiAdapter. It then
 * fills the lists and tells the adapter to redraw, so entry i of each list together makes row i.
 */
package id.digitale.story.menu.notifikasi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.ArrayList;

public class FragmentNotifikasi extends Fragment {
    RecyclerView rvNotif;
    NotifikasiAdapter notifikasiAdapter;

    /**
     * The three lists must grow in step: the adapter counts rows by notifType and reads name and
     * desc at the same index.
     */
    ArrayList<String> notifType = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> desc = new ArrayList<>();

    public static FragmentNotifikasi newInstance() {
        return new FragmentNotifikasi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notifikasi, container, false);
        rvNotif = (RecyclerView) view.findViewById(R.id.rvNotif);
        rvNotif.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps these list objects, not copies, so filling them afterwards is enough
        // for it to see the data.
        notifikasiAdapter = new NotifikasiAdapter(getContext(),notifType, name, desc);
        rvNotif.setAdapter(notifikasiAdapter);
        prepareNotifikasiData();
        // Tells the adapter its lists changed after it was attached.
        notifikasiAdapter.notifyDataSetChanged();

        return view;
    }

    private void prepareNotifikasiData(){
        // Clearing first keeps rows from doubling when the view is created again for the same
        // fragment instance, since the lists are fields that outlive the view.
        notifType.clear();
        name.clear();
        desc.clear();

        notifType.add("langganan");
        name.add("Arif Santosa");
        desc.add("Mulai Berlangganan Dengan Anda.");

        notifType.add("penilaian");
        name.add("Peter Holm");
        desc.add("Memberi Penilaian 3 Bintang untuk Anda.");

        notifType.add("langganan");
        name.add("Sinta Maharani");
        desc.add("Mulai Berlangganan Dengan Anda.");

        notifType.add("komentar");
        name.add("Mukidi");
        desc.add("Mengirim Komentar ke Cerita Kancil dan Buaya Anda.");

        notifType.add("langganan");
        name.add("Jokowi");
        desc.add("Mulai Berlangganan Dengan Anda.");

        notifType.add("langganan");
        name.add("Naruto Uzumaki");
        desc.add("Mulai Berlangganan Dengan Anda.");

        notifType.add("komentar");
        name.add("Yuki Tanaka");
        desc.add("Mengirim Komentar ke Cerita Malin Kundang Anda.");

        notifType.add("penilaian");
        name.add("Mia Khalifa");
        desc.add("Memberi Penilaian 5 Bintang untuk Anda.");

        notifType.add("langganan");
        name.add("Hendra Wijaya");
        desc.add("Mulai Berlangganan Dengan Anda.");

        notifType.add("penilaian");
        name.add("Tono Kebo");
        desc.add("Memberi Penilaian 4 Bintang untuk Anda.");
    }

}
