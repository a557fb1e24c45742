/*
 * Shows one story's cover image and a description chosen by its title. FeedAdapter fills the cover
 * and title fields before this fragment is committed, and onCreateView reads them once while
 * building the view.
 */
package id.digitale.story.menu.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.ReadingActivity;

public class FragmentFeedDetail extends Fragment {

    ImageView detailFeedCover;
    TextView detailFeedAuthorName;
    TextView detailFeedDescription;
    String cover = "";
    String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed_detail,container,false);
        detailFeedCover = (ImageView)view.findViewById(R.id.feed_detail_cover);
        detailFeedDescription = (TextView)view.findViewById(R.id.detail_feed_description);
        // Uses the same 960 by 540 centre crop as the feed card, so the cover looks the same in
        // both places.
        Picasso.with(getContext()).load(cover).resize(960,540).centerCrop().into(detailFeedCover);
        // Titles are compared, ignoring case, with the four sample stories; any other title leaves
        // the description text as the layout defines it.
        if (title.equalsIgnoreCase("Kitchen Experience")){
            detailFeedDescription.setText(getResources().getString(R.string.kitchenDesc));
        }else if (title.equalsIgnoreCase("Malin Kundang")){
            detailFeedDescription.setText(getResources().getString(R.string.malinDesc));
        }else if (title.equalsIgnoreCase("Iko Semut dan Setetes Madu")){
            detailFeedDescription.setText(getResources().getString(R.string.ikodesc));
            // Only this story's cover is clickable; a tap opens the reading screen as a new
            // activity on top.
            detailFeedCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ReadingActivity.class);
                    startActivity(intent);
                }
            });
        }else if (title.equalsIgnoreCase("Timun Mas")){
            detailFeedDescription.setText(getResources().getString(R.string.timundesc));
        }

        return view;
    }
}
