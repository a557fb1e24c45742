/*
 * Hosts the app's five tabs. A bottom navigation bar swaps one fragment at a time into
 * frame_layout, and the home fragment is placed there on a fresh start. Each tab selection builds
 * a new fragment through that tab's newInstance factory and replaces whatever the frame held.
 * Every switch therefore starts the tab from a new instance.
 */
package id.digitale.story;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import id.digitale.story.menu.beranda.FragmentBeranda;
import id.digitale.story.menu.browsing.FragmentBrowsing;
import id.digitale.story.menu.feed.FragmentFeed;
import id.digitale.story.menu.notifikasi.FragmentNotifikasi;
import id.digitale.story.menu.profil.FragmentProfil;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookup below, or findViewById returns null and setting
        // the listener throws.
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Any id not matched here, including the home item, falls to default and shows
                // FragmentBeranda.
                switch (item.getItemId()) {
                    case R.id.navigation_browsing:
                        showFragment(FragmentBrowsing.newInstance());
                        break;
                    case R.id.navigation_feed:
                        showFragment(FragmentFeed.newInstance());
                        break;
                    case R.id.navigation_notifikasi:
                        showFragment(FragmentNotifikasi.newInstance());
                        break;
                    case R.id.navigation_profil:
                        showFragment(FragmentProfil.newInstance());
                        break;
                    default:
                        showFragment(FragmentBeranda.newInstance());
                }
                // Returning true lets the bar mark the tapped item as selected; false would leave
                // the previous tab highlighted.
                return true;
            }
        });

        // On recreation the fragment manager restores the fragment that was shown, so home is
        // added only on a first start and does not replace the restored tab.
        if (savedInstanceState == null) {
            showFragment(FragmentBeranda.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        // commit() is carried out on a later main-thread pass, not at once, which is why the tests
        // idle the looper before reading the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }
}
