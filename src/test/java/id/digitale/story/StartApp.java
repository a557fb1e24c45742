package id.digitale.story;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Opens MainActivity under Robolectric on the sample data
 * of stubs/ and prints the texts and the number of pictures that each tab of the bottom bar puts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Screens {

    @Test
    public void start() {
        MainActivity activity = open(MainActivity.class);
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem tab = navigation.getMenu().getItem(i);
            loaded.clear();
            navigation.setSelectedItemId(tab.getItemId());
            idle();
            System.out.println("== " + tab.getTitle() + " (" + loaded.size() + " pictures) ==");
            for (String text : texts(activity.findViewById(R.id.frame_layout))) {
                System.out.println("  " + text);
            }
        }
    }
}
