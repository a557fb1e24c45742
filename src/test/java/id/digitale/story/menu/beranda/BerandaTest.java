package id.digitale.story.menu.beranda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import id.digitale.story.Screens;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BerandaTest extends Screens {
    private static final List<String> GROUPS_AND_ROWS = Arrays.asList("Dongeng Pengantar Tidur",
            "2 - 5 Tahun (Usia Pra Sekolah)", "Cerita Rakyat", "Legenda Nusantara", "Jawa", "Sumatra");

    @Test
    public void homeTabShowsExpandedCategoriesAndOpensASubcategory() {
        View view = show(FragmentBeranda.newInstance());

        assertEquals(GROUPS_AND_ROWS, texts(view));
        assertEquals(Arrays.asList("https://media.example/semutiko.jpg", "https://media.example/kitchen.jpg",
                "https://media.example/malin.jpg", "https://media.example/timunmas.jpg",
                "https://media.example/keongmas.jpg", "https://media.example/toba.jpg"), loadedUris());

        find(view, "Cerita Rakyat").performClick();
        Intent intent = nextStarted();
        assertEquals(ListSubCategory.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dongeng Pengantar Tidur", intent.getStringExtra("category"));
        assertEquals("Cerita Rakyat", intent.getStringExtra("sub_category"));
    }

    @Test
    public void aSubcategoryRowShowsAtMostThreeThumbnails() {
        for (int key = 10; key < 14; key++) {
            Map<String, Object> post = new HashMap<>();
            post.put("judul", "Cerita " + key);
            post.put("thumbnail", "https://media.example/" + key + ".jpg");
            live().child("kategori").child("Legenda Nusantara").child("Bali").child("" + key).setValue(post);
        }
        show(FragmentBeranda.newInstance());

        assertEquals(Arrays.asList("https://media.example/10.jpg", "https://media.example/11.jpg",
                "https://media.example/12.jpg", "https://media.example/keongmas.jpg"), loadedUris().subList(4, 8));
    }

    @Test
    public void categoryNewShowsTheSameListAndToastsTheTappedSubcategory() {
        CategoryNew activity = open(CategoryNew.class);
        View list = activity.findViewById(id.digitale.story.R.id.recycler_Expand);

        assertEquals(GROUPS_AND_ROWS, texts(list));
        find(list, "Jawa").performClick();
        assertEquals("Jawa", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void oldHomeShowsTwoGridsOfTitlesWithThreePictures() {
        View view = show(FragmentBerandaBackup.newInstance());

        assertEquals(Arrays.asList("Dongeng 5 Menit", "Dongeng 10 Menit", "Cerita Dari Jawa", "Cerita Dari Sumatra"), texts(view));
        assertEquals(12, loadedUris().size());
    }
}
