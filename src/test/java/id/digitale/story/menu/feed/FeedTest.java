package id.digitale.story.menu.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.digitale.story.R;
import id.digitale.story.ReadingActivity;
import id.digitale.story.Screens;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends Screens {

    @Test
    public void feedShowsFourCards() {
        View view = show(FragmentFeed.newInstance());

        assertEquals(Arrays.asList("Kitchen Experience", "Sample Studio", "5", "3", "12",
                "Malin Kundang", "Sample Studio", "3", "1", "10",
                "Iko Semut dan Setetes Madu", "Sample Studio", "3", "1", "10",
                "Timun Mas", "Sample Studio", "3", "1", "10"), texts(view));
        assertEquals(R.drawable.author, loaded.get(3).resourceId);
    }

    @Test
    public void feedDetailDescribesEachKnownTitle() {
        String[] titles = {"Kitchen Experience", "malin kundang", "Timun Mas"};
        int[] descriptions = {R.string.kitchenDesc, R.string.malinDesc, R.string.timundesc};
        for (int i = 0; i < titles.length; i++) {
            FragmentFeedDetail fragment = new FragmentFeedDetail();
            fragment.title = titles[i];
            fragment.cover = "https://cdn.example/cover.jpg";
            View view = show(fragment);
            assertEquals(RuntimeEnvironment.getApplication().getString(descriptions[i]),
                    ((TextView) view.findViewById(R.id.detail_feed_description)).getText().toString());
            view.findViewById(R.id.feed_detail_cover).performClick();
            assertNull(nextStarted());
        }
    }

    @Test
    public void ikoSemutsCoverOpensTheSlideReader() {
        FragmentFeedDetail fragment = new FragmentFeedDetail();
        fragment.title = "Iko Semut dan Setetes Madu";
        fragment.cover = "https://cdn.example/semutiko.jpg";
        View view = show(fragment);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ikodesc),
                ((TextView) view.findViewById(R.id.detail_feed_description)).getText().toString());
        assertEquals(Arrays.asList("https://cdn.example/semutiko.jpg"), loadedUris());
        view.findViewById(R.id.feed_detail_cover).performClick();
        Intent intent = nextStarted();
        assertEquals(ReadingActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("id"));
    }
}
