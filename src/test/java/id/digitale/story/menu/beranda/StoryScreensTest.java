/*
 * Tests the story screens reached from a category: ListSubCategory, DetailPosting, VerticalPosting
 * and ReadingActivity, each opened with intent extras over the sample database. The tests check
 * which posts and texts are shown and the extras passed to the next screen. Prev and next must
 * move only to published neighbours. Bookmarks must toggle under live/bookmark. The chosen picture
 * quality is kept in the settings preferences and used as Picasso's target width. Every database
 * listener must be gone once a screen is destroyed.
 */
package id.digitale.story.menu.beranda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import id.digitale.story.R;
import id.digitale.story.ReadingActivity;
import id.digitale.story.Screens;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoryScreensTest extends Screens {

    @Test
    public void subcategoryListsOnlyPublishedPostsAndOpensOne() throws Exception {
        // Extras are given as name and value pairs.
        ListSubCategory activity = open(ListSubCategory.class, "category", "Dongeng Pengantar Tidur", "sub_category", "Cerita Rakyat");

        assertEquals("Cerita Rakyat", text(activity, R.id.title_sub));
        // Only published posts are listed, so this sub-category shows a single title.
        assertEquals(Arrays.asList("Malin Kundang"), texts(activity.findViewById(R.id.list_sub_posting)));
        ((RecyclerView) activity.findViewById(R.id.list_sub_posting)).getChildAt(0).findViewById(R.id.image).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailPosting.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Malin Kundang", intent.getStringExtra("judul"));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child with no id of its own, so every
        // ImageButton in it is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        // finish() only marks the activity as finishing; the controller must still destroy it
        // before the listener count can drop to 0.
        controller(activity).pause().stop().destroy();
        assertEquals(0, listening());
    }

    @Test
    public void detailShowsTheStoryAndSharesTheStoreLink() {
        DetailPosting activity = open(DetailPosting.class, "id", "0");

        assertEquals("Iko Semut dan Setetes Madu", text(activity, R.id.judul));
        assertEquals("Iko si semut kecil menemukan setetes madu.", text(activity, R.id.deskripsi));
        assertEquals("Studio Pelangi", text(activity, R.id.cerita_oleh));
        assertEquals("Rina", text(activity, R.id.ilustrasi_oleh));
        assertEquals("120 Views", text(activity, R.id.dilihat));

        // Selecting the share item must start a chooser that wraps the share intent under
        // EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=id.digitale.story", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void prevAndNextShowOnlyPublishedNeighbours() {
        DetailPosting activity = open(DetailPosting.class, "id", "0");

        activity.findViewById(R.id.prev_id).performClick();
        // Story 0 has no earlier published neighbour, so the screen toasts and stays where it is.
        assertEquals("No More...", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.next_id).performClick();
        // The next story is read from the database, so the main thread must run before its texts
        // appear.
        idle();
        assertEquals("Kitchen Experience", text(activity, R.id.judul));
        assertEquals("75 Views", text(activity, R.id.dilihat));

        // After stepping, both reader buttons must pass the story now shown, id 1, not the one the
        // screen was opened with.
        activity.findViewById(R.id.vertical_posting).performClick();
        Intent vertical = nextStarted();
        assertEquals(VerticalPosting.class.getName(), vertical.getComponent().getClassName());
        assertEquals("1", vertical.getStringExtra("id"));
        assertEquals("Kitchen Experience", vertical.getStringExtra("judul"));
        activity.findViewById(R.id.slide_posting).performClick();
        Intent slide = nextStarted();
        assertEquals(ReadingActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("1", slide.getStringExtra("id"));

        // story 3 is not published: the screen stays on the story it shows
        DetailPosting onTwo = open(DetailPosting.class, "id", "2");
        onTwo.findViewById(R.id.next_id).performClick();
        idle();
        assertEquals("Malin Kundang", text(onTwo, R.id.judul));
    }

    @Test
    public void bookmarkTogglesAndTheIconFollowsTheStoryShown() {
        DetailPosting activity = open(DetailPosting.class, "id", "0");
        ImageView bookmark = (ImageView) activity.findViewById(R.id.add_bookmark);

        bookmark.performClick();
        idle();
        // The path is the user, then the story id; the node holds the shown story's title, source
        // and thumbnail.
        Map<String, Object> saved = (Map<String, Object>) read(live().child("bookmark").child("local-user").child("0"));
        assertEquals("Iko Semut dan Setetes Madu", saved.get("judul"));
        assertEquals("StoryApp", saved.get("sumber"));
        assertEquals("https://media.example/semutiko.jpg", saved.get("thumbnail"));
        assertEquals(R.drawable.bookmarked, shadowOf(bookmark.getDrawable()).getCreatedFromResId());

        bookmark.performClick();
        idle();
        // A second tap deletes the node, and read returns null for a path with no value.
        assertNull(read(live().child("bookmark").child("local-user").child("0")));
        assertEquals(R.drawable.bookmark, shadowOf(bookmark.getDrawable()).getCreatedFromResId());

        // Writes a bookmark for story 1 straight to the database, without touching the screen.
        live().child("bookmark").child("local-user").child("1").setValue("saved");
        idle();
        activity.findViewById(R.id.next_id).performClick();
        idle();
        // story 1 is bookmarked, so a tap removes it whatever the taps before
        bookmark.performClick();
        idle();
        assertNull(read(live().child("bookmark").child("local-user").child("1")));
        activity.findViewById(R.id.prev_id).performClick();
        idle();
        // Only resource loads have no address. Two are expected: the filled icon on arriving at
        // story 1, then the plain icon on returning to story 0.
        assertEquals(Arrays.asList(R.drawable.bookmarked, R.drawable.bookmark), loadedIcons());
    }

    @Test
    public void theStoryScreenFollowsOnlyTheStoryShownAndStopsWhenClosed() throws Exception {
        final DetailPosting activity = open(DetailPosting.class, "id", "0");
        int opened = listening();
        activity.findViewById(R.id.next_id).performClick();
        idle();
        activity.findViewById(R.id.next_id).performClick();
        idle();
        // Two steps must leave the count unchanged, so each step swaps the story listener rather
        // than adding one.
        assertEquals(opened, listening());

        // a change to the story opened first leaves story 2 on screen throughout
        live().child("cerita").child("0").child("judul").setValue("Iko Pulang");
        // Checks the shown id after every single main-thread task, so a listener still attached to
        // story 0 that rewrote the screen even briefly would fail.
        stepThrough(new Runnable() {
            @Override
            public void run() {
                assertEquals("2", text(activity, R.id.id_key));
            }
        });
        assertEquals("Malin Kundang", text(activity, R.id.judul));

        controller(activity).pause().stop().destroy();
        assertEquals(0, listening());
    }

    @Test
    public void verticalListsThePagesAndSavesTheChosenQuality() {
        VerticalPosting activity = open(VerticalPosting.class, "id", "0", "judul", "Iko Semut dan Setetes Madu");

        assertEquals("Iko Semut dan Setetes Madu", text(activity, R.id.judul));
        assertEquals(Arrays.asList("Iko berjalan di taman.", "Iko menemukan madu."), texts(activity.findViewById(R.id.list_vertical_posting)));
        // Before any quality is chosen, the pages are requested with no target width, which reads
        // as 0.
        assertEquals(Arrays.asList(0, 0), widths());

        activity.findViewById(R.id.setting).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem high = popup.getMenu().getItem(0);
        assertEquals("High", high.getTitle());
        // The menu listener is called directly, so no popup needs to be on screen.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(high);

        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertEquals("High", settings.getString("quality", null));
        // High is stored together with its size of 750.
        assertEquals(750, settings.getInt("size", 0));
        // Choosing a quality finishes the screen and starts it again with the same id, so the
        // pages reload at the new size.
        assertTrue(activity.isFinishing());
        Intent reopen = nextStarted();
        assertEquals("0", reopen.getStringExtra("id"));
        // Cleared so that widths() sees only the reopened screen's requests.
        loaded.clear();
        VerticalPosting reopened = open(VerticalPosting.class, "id", "0", "judul", "Iko Semut dan Setetes Madu");
        assertEquals("High", text(reopened, R.id.setting_label));
        assertEquals(Arrays.asList(750, 750), widths());
    }

    @Test
    public void originalQualityKeepsThePictureSize() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("quality", "Original").putInt("size", 250).apply();
        open(VerticalPosting.class, "id", "0", "judul", "Iko");
        // A stored Original quality still yields no target width, even with a size of 250 saved
        // beside it.
        assertEquals(Arrays.asList(0, 0), widths());
    }

    @Test
    public void slideReaderShowsOnePageAScreen() {
        ReadingActivity activity = open(ReadingActivity.class, "id", "0");
        RecyclerView pages = (RecyclerView) activity.findViewById(R.id.list_reading);

        assertEquals(2, pages.getAdapter().getItemCount());
        // The adapter holds both pages, but with horizontal snapping only the first is on screen.
        assertTrue(texts(pages).contains("Iko berjalan di taman."));
        assertFalse(texts(pages).contains("Iko menemukan madu."));

        ReadingActivity empty = open(ReadingActivity.class);
        assertNull(((RecyclerView) empty.findViewById(R.id.list_reading)).getAdapter());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private java.util.List<Integer> widths() {
        java.util.List<Integer> widths = new java.util.ArrayList<>();
        for (Request request : loaded) {
            // targetWidth stays 0 for a request with no resize.
            widths.add(request.targetWidth);
        }
        return widths;
    }

    private java.util.List<Integer> loadedIcons() {
        java.util.List<Integer> icons = new java.util.ArrayList<>();
        for (Request request : loaded) {
            // Requests without an address are the ones built from a drawable resource id.
            if (request.uri == null) icons.add(request.resourceId);
        }
        return icons;
    }
}
