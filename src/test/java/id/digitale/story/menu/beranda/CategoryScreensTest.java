/*
 * Checks the screens that list categories as rows, each holding a horizontal grid: KategoriUmum,
 * FragmentBerandaData and MyAdapter2. Each row must show its own category's sub-categories or
 * posts, never another row's. A tap on a sub-category opens ListSubCategory with category and
 * sub-category extras. A tap on a post picture in MyAdapter2 opens DetailPosting with the post
 * key. A shared check rebinds all rows and expects the listener count to stay the same.
 */
package id.digitale.story.menu.beranda;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.R;
import id.digitale.story.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest extends Screens {

    @Test
    public void kategoriUmumShowsEachCategoryWithItsOwnSubcategories() {
        KategoriUmum activity = open(KategoriUmum.class);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rvCeritaRakyat);

        assertEquals(Arrays.asList("2 - 5 Tahun (Usia Pra Sekolah)", "Cerita Rakyat"), grid(rows, 0));
        assertEquals(Arrays.asList("Jawa", "Sumatra"), grid(rows, 1));
        assertOpensSubcategory(rows, "Jawa", "Legenda Nusantara");
    }

    @Test
    public void berandaDataShowsEachCategoryWithItsOwnSubcategoriesAndThumbnails() {
        View view = show(FragmentBerandaData.newInstance());
        RecyclerView rows = (RecyclerView) view.findViewById(R.id.rvCeritaRakyat);

        assertEquals(Arrays.asList("Dongeng Pengantar Tidur", "Legenda Nusantara"), titles(rows));
        assertEquals(Arrays.asList("2 - 5 Tahun (Usia Pra Sekolah)", "Cerita Rakyat"), grid(rows, 0));
        assertEquals(Arrays.asList("Jawa", "Sumatra"), grid(rows, 1));
        // One thumbnail per sub-category row, in row order.
        assertEquals(Arrays.asList("https://media.example/semutiko.jpg", "https://media.example/malin.jpg",
                "https://media.example/keongmas.jpg", "https://media.example/toba.jpg"), loadedUris());
        assertOpensSubcategory(rows, "Cerita Rakyat", "Dongeng Pengantar Tidur");
    }

    @Test
    public void myAdapter2ShowsEachCategorysFirstSubcategoryAndOpensAPost() {
        RecyclerView rows = myAdapter2Rows();

        assertEquals(Arrays.asList("Dongeng Pengantar Tidur", "Legenda Nusantara"), titles(rows));
        // MyAdapter2 fills a row's grid with post titles rather than sub-category names; the
        // second category's grid holds a single post.
        assertEquals(Arrays.asList("Iko Semut dan Setetes Madu", "Kitchen Experience"), grid(rows, 0));
        assertEquals(Arrays.asList("Keong Mas"), grid(rows, 1));
        // Cell 1 is the second post of the first row; tapping its image must pass that post's key
        // as id.
        inner(rows, 0).getChildAt(1).findViewById(R.id.image).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailPosting.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void bindingARowAgainKeepsOneListenerForIt() throws Exception {
        // Each screen reads its own count before its rebind, so listeners still held by the
        // screens opened earlier do not upset the comparison.
        assertRebindKeepsTheListeners((RecyclerView) open(KategoriUmum.class).findViewById(R.id.rvCeritaRakyat));
        assertRebindKeepsTheListeners((RecyclerView) show(FragmentBerandaData.newInstance()).findViewById(R.id.rvCeritaRakyat));
        assertRebindKeepsTheListeners(myAdapter2Rows());
    }

    private static void assertRebindKeepsTheListeners(RecyclerView rows) throws Exception {
        int before = listening();
        // Rebinds every visible row. A bind that added a database listener without removing the
        // row's previous one would raise the count.
        rows.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(before, listening());
    }

    private static RecyclerView myAdapter2Rows() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(new MyAdapter2(new ArrayList<>(Arrays.asList("Dongeng Pengantar Tidur", "Legenda Nusantara")), host));
        host.setContentView(rows);
        idle();
        return rows;
    }

    private static RecyclerView inner(RecyclerView rows, int row) {
        // Each row holds its own inner list_story_by_categoty grid; getChildAt reaches only rows
        // that are laid out.
        return (RecyclerView) rows.getChildAt(row).findViewById(R.id.list_story_by_categoty);
    }

    private static List<String> grid(RecyclerView rows, int row) {
        return texts(inner(rows, row));
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < rows.getChildCount(); row++) {
            // A row's first text is its title; the grid's texts follow it.
            titles.add(texts(rows.getChildAt(row)).get(0));
        }
        return titles;
    }

    private static void assertOpensSubcategory(RecyclerView rows, String subcategory, String category) {
        ((View) find(rows, subcategory).getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals(ListSubCategory.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("category"));
        assertEquals(subcategory, intent.getStringExtra("sub_category"));
    }
}
