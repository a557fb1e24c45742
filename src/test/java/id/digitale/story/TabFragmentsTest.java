/*
 * Renders three tab fragments on their own in a bare host activity and checks what their lists
 * show. The browsing grid must show its ten genre labels in two columns. The notification rows
 * must carry the icon expected for each row. The profile must request its four covers from Picasso
 * in list order.
 */
package id.digitale.story;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.digitale.story.menu.browsing.FragmentBrowsing;
import id.digitale.story.menu.notifikasi.FragmentNotifikasi;
import id.digitale.story.menu.profil.FragmentProfil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentsTest extends Screens {

    @Test
    public void browsingShowsTheTenGenresInTwoColumns() {
        View view = show(FragmentBrowsing.newInstance());
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.rv_browsing);

        assertEquals(Arrays.asList("Jenaka", "Romantika", "Petualangan", "Agama", "Aksi", "Misteri",
                "Fiksi Ilmiah", "Fantasi", "Legenda", "Sejarah"), texts(view));
        // Two columns: items 0 and 1 share a top edge, so they sit on one row, and item 2 shares
        // item 0's left edge, so it wraps beneath it.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(2).getLeft());
    }

    @Test
    public void notificationsShowTenRowsWithTheIconOfEachType() {
        View view = show(FragmentNotifikasi.newInstance());
        RecyclerView rows = (RecyclerView) view.findViewById(R.id.rvNotif);

        // getChildCount counts the rows laid out, so ten means every row fits on screen at once.
        assertEquals(10, rows.getChildCount());
        assertEquals(Arrays.asList("Arif Santosa", "Mulai Berlangganan Dengan Anda."), texts(rows.getChildAt(0)));
        List<Integer> icons = new ArrayList<>();
        for (int row = 0; row < 4; row++) {
            ImageView icon = (ImageView) rows.getChildAt(row).findViewById(R.id.notif_image);
            // getCreatedFromResId gives the drawable resource the icon was built from, so the
            // check compares resource ids rather than pixels.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.ic_perm_identity_black_24dp, R.drawable.ic_star_border_black_24dp,
                R.drawable.ic_perm_identity_black_24dp, R.drawable.ic_message_black_24dp), icons);
    }

    @Test
    public void profileShowsTheFourCovers() {
        View view = show(FragmentProfil.newInstance());

        assertEquals(4, ((RecyclerView) view.findViewById(R.id.rvProfile)).getChildCount());
        // loadedUris keeps request order, so the covers must be asked for in the order of the
        // adapter's list.
        assertEquals(Arrays.asList("https://cdn.example/covers/kitchen.jpg", "https://cdn.example/covers/malin.jpg",
                "https://cdn.example/covers/semutiko.jpg", "https://cdn.example/covers/timunmas.jpg"), loadedUris());
    }
}
