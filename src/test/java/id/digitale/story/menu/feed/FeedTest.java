/*
 * Checks under Robolectric the feed tab. FragmentFeed must show four cards of five texts each.
 * Tapping a card in MainActivity must swap in a FragmentFeedDetail with that card's description
 * and cover. Covers of three cards start nothing, while the Iko Semut card's cover starts
 * ReadingActivity with no id extra. Back must bring all cards back each time.
 */
package id.digitale.story.menu.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.MainActivity;
import id.digitale.story.R;
import id.digitale.story.ReadingActivity;
import id.digitale.story.Screens;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends Screens {

    @Test
    public void feedShowsFourCards() {
        View view = show(FragmentFeed.newInstance());

        // Five texts per card over four cards make 20, the count the next test expects after each
        // Back.
        assertEquals(Arrays.asList("Kitchen Experience", "Sample Studio", "5", "3", "12",
                "Malin Kundang", "Sample Studio", "3", "1", "10",
                "Iko Semut dan Setetes Madu", "Sample Studio", "3", "1", "10",
                "Timun Mas", "Sample Studio", "3", "1", "10"), texts(view));
        assertEquals(R.drawable.author, loaded.get(3).resourceId);
    }

    @Test
    public void aCardOpensItsDetailAndBackReturnsToTheCards() {
        MainActivity activity = open(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_feed);
        idle();
        // The three arrays run in parallel by index; card 2 is left out because its cover opens
        // the reader, which the next test covers.
        int[] cards = {0, 1, 3};
        String[] covers = {"https://cdn.example/kitchen.jpg", "https://cdn.example/malin.jpg", "https://cdn.example/timunmas.jpg"};
        int[] descriptions = {R.string.kitchenDesc, R.string.malinDesc, R.string.timundesc};
        for (int i = 0; i < cards.length; i++) {
            View detail = tapCard(activity, cards[i]);
            assertEquals(activity.getString(descriptions[i]),
                    ((TextView) detail.findViewById(R.id.detail_feed_description)).getText().toString());
            assertEquals(Arrays.asList(covers[i]), loadedUris());
            detail.findViewById(R.id.feed_detail_cover).performClick();
            // For these cards a cover tap must start no activity.
            assertNull(nextStarted());

            activity.onBackPressed();
            idle();
            assertEquals(20, texts(activity.findViewById(R.id.rv_feed)).size());
        }
    }

    @Test
    public void ikoSemutsCoverOpensTheSlideReader() {
        MainActivity activity = open(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_feed);
        idle();
        View detail = tapCard(activity, 2);

        assertEquals(activity.getString(R.string.ikodesc),
                ((TextView) detail.findViewById(R.id.detail_feed_description)).getText().toString());
        assertEquals(Arrays.asList("https://cdn.example/semutiko.jpg"), loadedUris());
        detail.findViewById(R.id.feed_detail_cover).performClick();
        Intent intent = nextStarted();
        assertEquals(ReadingActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("id"));
    }

    /** Taps a feed card and returns the detail view that takes the feed's place. */
    private View tapCard(MainActivity activity, int position) {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.rv_feed);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the card is
        // scrolled into view and laid out first.
        cards.scrollToPosition(position);
        idle();
        // Cleared after the scroll's layout pass, so anything recorded while cards came into view
        // is not counted in the caller's cover check.
        loaded.clear();
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(shown instanceof FragmentFeedDetail);
        // Returning the fragment's own view keeps the caller's lookups of detail ids within the
        // detail.
        return shown.getView();
    }
}
