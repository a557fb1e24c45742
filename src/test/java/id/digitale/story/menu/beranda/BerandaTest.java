/*
 * Tests the home tab's expandable category list and the screens that share its data, against the
 * sample database. The tests check the group and row texts and the thumbnails requested. A tap on
 * a sub-category must open ListSubCategory with the category and sub-category as extras. A
 * database change must rebuild the groups with no title repeated, even between single main-thread
 * tasks. Exactly one listener must exist while the list is shown and none after the tab is left or
 * CategoryNew is destroyed. Child rows must bind only their own pictures.
 */
package id.digitale.story.menu.beranda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import id.digitale.story.MainActivity;
import id.digitale.story.R;
import id.digitale.story.Screens;
import id.digitale.story.model.MyChildViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BerandaTest extends Screens {
    /**
     * Groups are shown expanded, so the text walk reads each group title followed by its two
     * sub-category rows.
     */
    private static final List<String> GROUPS_AND_ROWS = Arrays.asList("Dongeng Pengantar Tidur",
            "2 - 5 Tahun (Usia Pra Sekolah)", "Cerita Rakyat", "Legenda Nusantara", "Jawa", "Sumatra");

    @Test
    public void homeTabShowsExpandedCategoriesAndOpensASubcategory() {
        View view = show(FragmentBeranda.newInstance());

        assertEquals(GROUPS_AND_ROWS, texts(view));
        // Requests arrive in row order, so this list fixes both which thumbnails each row asks for
        // and their sequence.
        assertEquals(Arrays.asList("https://media.example/semutiko.jpg", "https://media.example/kitchen.jpg",
                "https://media.example/malin.jpg", "https://media.example/timunmas.jpg",
                "https://media.example/keongmas.jpg", "https://media.example/toba.jpg"), loadedUris());

        find(view, "Cerita Rakyat").performClick();
        // nextStarted takes the next intent the application was asked to start, or null if none
        // was started, which the CategoryNew test relies on.
        Intent intent = nextStarted();
        assertEquals(ListSubCategory.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dongeng Pengantar Tidur", intent.getStringExtra("category"));
        assertEquals("Cerita Rakyat", intent.getStringExtra("sub_category"));
    }

    @Test
    public void aChangeShowsEachCategoryOnceAndLeavingTheHomeTabStopsListening() throws Exception {
        MainActivity activity = open(MainActivity.class);
        assertEachCategoryOnceThroughAChange((RecyclerView) activity.findViewById(R.id.recycler_Expand));

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_browsing);
        idle();
        // Switching to another tab replaces the home fragment, and its database listener must be
        // removed with it.
        assertEquals(0, listening());
    }

    @Test
    public void categoryNewShowsEachCategoryOnceThroughAChangeAndStopsWhenClosed() throws Exception {
        CategoryNew activity = open(CategoryNew.class);
        assertEachCategoryOnceThroughAChange((RecyclerView) activity.findViewById(R.id.recycler_Expand));

        // Drives the activity through pause, stop and destroy, after which no listener may remain.
        controller(activity).pause().stop().destroy();
        assertEquals(0, listening());
    }

    private static void assertEachCategoryOnceThroughAChange(final RecyclerView list) throws Exception {
        assertEquals(1, listening());
        // Changing one post's title fires the category list's value listener and so triggers a
        // rebuild.
        live().child("kategori").child("Legenda Nusantara").child("Jawa").child("4").child("judul").setValue("Keong Emas");
        // Runs one main-thread task at a time and rechecks after each. A rebuild that appended new
        // groups before clearing the old ones would fail here even if the final list were right.
        stepThrough(new Runnable() {
            @Override
            public void run() {
                List<String> titles = new ArrayList<>();
                for (ExpandableGroup group : ((ExpandableRecyclerViewAdapter<?, ?>) list.getAdapter()).getGroups()) {
                    titles.add(group.getTitle());
                }
                // The set is as large as the list only when no group title repeats.
                assertEquals(new HashSet<>(titles).size(), titles.size());
            }
        });
        assertEquals(GROUPS_AND_ROWS, texts(list));
        assertEquals(1, listening());
    }

    @Test
    public void aReboundChildRowShowsOnlyItsOwnPictures() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MyChildViewHolder holder = new MyChildViewHolder(LayoutInflater.from(host).inflate(R.layout.item_child, null));
        // Filling both images first mimics a recycled holder that still shows another row's
        // pictures.
        holder.beranda_mid_image.setImageDrawable(new ColorDrawable());
        holder.beranda_bot_image.setImageDrawable(new ColorDrawable());

        // The thumbnails arrive in their text form with a single address, and the leftover middle
        // and bottom images must be cleared.
        holder.onBind(host, "Sumatra", "[https://media.example/toba.jpg]");
        assertNull(holder.beranda_mid_image.getDrawable());
        assertNull(holder.beranda_bot_image.getDrawable());
    }

    @Test
    public void aSubcategoryRowShowsAtMostThreeThumbnails() {
        // Keys 10 to 13 add four posts to a new Bali sub-category under the second group.
        for (int key = 10; key < 14; key++) {
            Map<String, Object> post = new HashMap<>();
            post.put("judul", "Cerita " + key);
            post.put("thumbnail", "https://media.example/" + key + ".jpg");
            live().child("kategori").child("Legenda Nusantara").child("Bali").child("" + key).setValue(post);
        }
        show(FragmentBeranda.newInstance());

        // subList(4, 8) skips the requests of earlier rows. Bali asks for only three of its four
        // posts, and the fourth request already belongs to the following row.
        assertEquals(Arrays.asList("https://media.example/10.jpg", "https://media.example/11.jpg",
                "https://media.example/12.jpg", "https://media.example/keongmas.jpg"), loadedUris().subList(4, 8));
    }

    @Test
    public void categoryNewShowsTheSameListAndToastsTheTappedSubcategory() {
        CategoryNew activity = open(CategoryNew.class);
        View list = activity.findViewById(id.digitale.story.R.id.recycler_Expand);

        assertEquals(GROUPS_AND_ROWS, texts(list));
        // In CategoryNew a row tap only toasts the sub-category name and starts no screen, unlike
        // the home tab.
        find(list, "Jawa").performClick();
        assertEquals("Jawa", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void oldHomeShowsTwoGridsOfTitlesWithThreePictures() {
        View view = show(FragmentBerandaBackup.newInstance());

        assertEquals(Arrays.asList("Dongeng 5 Menit", "Dongeng 10 Menit", "Cerita Dari Jawa", "Cerita Dari Sumatra"), texts(view));
        // Four titles with twelve pictures: three pictures for each title.
        assertEquals(12, loadedUris().size());
    }
}
