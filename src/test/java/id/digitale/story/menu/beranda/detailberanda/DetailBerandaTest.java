package id.digitale.story.menu.beranda.detailberanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.Screens;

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
        idle();

        assertEquals(Arrays.asList("Dongeng", "Legenda"), texts(rows));
    }

    @Test
    public void aKnownTitleIgnoringCaseShowsItsNumberedStory() {
        DetailBerandaFragment fragment = DetailBerandaFragment.newInstance();
        fragment.title = "cerita DARI jawa";

        assertEquals(Arrays.asList("1.", "Timun Mas", "Studio Pelangi"), texts(show(fragment)));
        assertEquals(Arrays.asList("https://media.example/s400/timunmas.jpg"), loadedUris());
    }

    @Test
    public void anUnknownTitleShowsNoStory() {
        DetailBerandaFragment fragment = DetailBerandaFragment.newInstance();
        fragment.title = "Cerita dari Bali";

        assertTrue(texts(show(fragment)).isEmpty());
    }
}
