/*
 * Checks the tab host under Robolectric. The activity must open on the home fragment, with a home
 * category title on screen. Each bottom-bar item is then selected in turn, and the frame must hold
 * that tab's fragment class with its view shown. The home item comes last, so the switch's default
 * branch is reached from another tab.
 */
package id.digitale.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.menu.beranda.FragmentBeranda;
import id.digitale.story.menu.browsing.FragmentBrowsing;
import id.digitale.story.menu.feed.FragmentFeed;
import id.digitale.story.menu.notifikasi.FragmentNotifikasi;
import id.digitale.story.menu.profil.FragmentProfil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        MainActivity activity = open(MainActivity.class);
        assertTrue(shown(activity) instanceof FragmentBeranda);
        assertTrue(texts(activity.findViewById(R.id.frame_layout)).contains("Dongeng Pengantar Tidur"));

        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        // tabs and fragments are parallel arrays: entry i of one pairs with entry i of the other.
        int[] tabs = {R.id.navigation_browsing, R.id.navigation_feed, R.id.navigation_notifikasi, R.id.navigation_profil, R.id.navigation_beranda};
        Class[] fragments = {FragmentBrowsing.class, FragmentFeed.class, FragmentNotifikasi.class, FragmentProfil.class, FragmentBeranda.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Needed because the fragment swap is committed asynchronously; without it the frame
            // would still hold the previous tab's fragment.
            idle();
            assertEquals(fragments[i], shown(activity).getClass());
            assertTrue(shown(activity).getView().isShown());
        }
    }

    private static Fragment shown(MainActivity activity) {
        // Returns the fragment currently placed in the frame_layout container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
