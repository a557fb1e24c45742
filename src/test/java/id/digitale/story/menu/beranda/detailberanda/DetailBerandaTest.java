/*
 * Checks under Robolectric the home screen's story lists and the detail they open.
 * RVCategoryAdapter must show the judul of each CategoryModel in order. Rows of two lists in
 * FragmentBerandaBackup must open a DetailBerandaFragment with the story's texts, Back must
 * restore the lists, and the texts must survive recreation. A title matching no story must show
 * nothing.
 */
package id.digitale.story.menu.beranda.detailberanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.MainActivity;
import id.digitale.story.R;
import id.digitale.story.Screens;
import id.digitale.story.menu.beranda.FragmentBerandaBackup;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailBerandaTest extends Screens {

    @Test
    public void categoryTitlesShowEachJudul() {
        CategoryModel dongeng = new CategoryModel();
        dongeng.judul = "Dongeng";
        CategoryModel legenda = new CategoryModel();
        legenda.judul = "Legenda";
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(new RVCategoryAdapter(host, Arrays.asList(dongeng, legenda)));
        host.setContentView(rows);
        // A RecyclerView binds rows only in a layout pass, so the test idles before reading texts.
        idle();

        assertEquals(Arrays.asList("Dongeng", "Legenda"), texts(rows));
    }

    @Test
    public void aHomeRowOpensItsStoryAndBackReturnsToTheRows() {
        MainActivity activity = open(MainActivity.class);
        // commitNow installs the home fragment at once, so its lists exist before the first
        // tapRow.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, FragmentBerandaBackup.newInstance()).commitNow();
        idle();
        View frame = activity.findViewById(R.id.frame_layout);

        tapRow(activity, R.id.rvCeritaRakyat, 1);
        assertEquals(Arrays.asList("1.", "Malin Kundang", "Studio Pelangi"), texts(frame));
        assertEquals(Arrays.asList("https://media.example/s400/malin.jpg"), loadedUris());

        // If Back did not bring the home fragment back, tapRow would find no rvDongengSebelumTidur
        // and fail.
        activity.onBackPressed();
        idle();
        tapRow(activity, R.id.rvDongengSebelumTidur, 0);
        assertEquals(Arrays.asList("1.", "Iko Semut dan Setetes Madu", "Studio Pelangi"), texts(frame));

        // turning the device recreates the fragment, which keeps its title
        Activity recreated = controller(activity).recreate().get();
        idle();
        // The recreated activity has a new view tree, so the container is looked up again instead
        // of reusing frame.
        assertEquals(Arrays.asList("1.", "Iko Semut dan Setetes Madu", "Studio Pelangi"), texts(recreated.findViewById(R.id.frame_layout)));
    }

    /**
     * Only rows already laid out have a view holder; a position that is not laid out gives null
     * and a NullPointerException below.
     */
    private void tapRow(MainActivity activity, int list, int position) {
        loaded.clear();
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DetailBerandaFragment);
    }

    @Test
    public void anUnknownTitleShowsNoStory() {
        DetailBerandaFragment fragment = DetailBerandaFragment.newInstance();
        fragment.title = "Cerita dari Bali";

        assertTrue(texts(show(fragment)).isEmpty());
    }
}
