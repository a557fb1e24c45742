/*
 * Fills two two-column grids, rvDongengSebelumTidur and rvCeritaRakyat, with fixed in-code data
 * and no database access. For each grid, a prepare method loads five parallel lists: a top, middle
 * and bottom image, a title and a langganan number. A BerandaAdapter is then built over each set
 * of lists. The prepare methods run before the adapters are constructed, so the lists already hold
 * their entries when the adapters are made.
 */
package id.digitale.story.menu.beranda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.ArrayList;

public class FragmentBerandaBackup extends Fragment {

    private RecyclerView rvDongengSebelumTidur, rvCeritaRakyat;
    BerandaAdapter adapterDongengSebelumTidur, adapterCeritaRakyat;

    /**
     * The five Rakyat lists are parallel: index i across them describes one card, so they must
     * grow in step.
     */
    private ArrayList<String> topImageRakyat = new ArrayList<>();
    private ArrayList<String> midImageRakyat = new ArrayList<>();
    private ArrayList<String> botImageRakyat = new ArrayList<>();
    private ArrayList<String> titleRakyat = new ArrayList<>();
    private ArrayList<Integer> langgananRakyat = new ArrayList<>();
    /**
     * The five Dongeng lists follow the same rule: the same index across all five forms one card.
     */
    private ArrayList<String> topImageDongeng = new ArrayList<>();
    private ArrayList<String> midImageDongeng = new ArrayList<>();
    private ArrayList<String> botImageDongeng = new ArrayList<>();
    private ArrayList<String> titleDongeng = new ArrayList<>();
    private ArrayList<Integer> langgananDongeng = new ArrayList<>();

    public static FragmentBerandaBackup newInstance() {
        FragmentBerandaBackup fragment = new FragmentBerandaBackup();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_beranda, container, false);
        rvCeritaRakyat = v.findViewById(R.id.rvCeritaRakyat);
        rvDongengSebelumTidur = v.findViewById(R.id.rvDongengSebelumTidur);
        // Called on every view creation; each prepare method clears first, so a recreated view
        // gets two entries per list rather than four.
        prepareDongengSebelumTidur();
        prepareCeritaRakyat();
        adapterDongengSebelumTidur = new BerandaAdapter(getContext(), topImageDongeng, midImageDongeng, botImageDongeng, titleDongeng, langgananDongeng);
        adapterCeritaRakyat = new BerandaAdapter(getContext(), topImageRakyat, midImageRakyat, botImageRakyat, titleRakyat, langgananRakyat);

        // Each grid gets its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        GridLayoutManager gridLayoutManagerVertical2 = new GridLayoutManager(getContext(), 2);
        rvCeritaRakyat.setLayoutManager(gridLayoutManagerVertical2);
        rvCeritaRakyat.setAdapter(adapterCeritaRakyat);

        GridLayoutManager gridLayoutManagerVertical = new GridLayoutManager(getContext(), 2);
        rvDongengSebelumTidur.setLayoutManager(gridLayoutManagerVertical);
        rvDongengSebelumTidur.setAdapter(adapterDongengSebelumTidur);

        return v;
    }

    /**
     * Resets and refills the Dongeng lists with two cards: Dongeng 5 Menit with langganan 10000,
     * then Dongeng 10 Menit with 15000.
     */
    private void prepareDongengSebelumTidur() {
        topImageDongeng.clear();
        midImageDongeng.clear();
        botImageDongeng.clear();
        titleDongeng.clear();
        langgananDongeng.clear();

        // Each block of five adds below writes the same index in every list, so the fifth add
        // completes that card.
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
     * Same shape for the Rakyat lists: Cerita Dari Jawa with 10000, then Cerita Dari Sumatra with
     * 20000.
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
