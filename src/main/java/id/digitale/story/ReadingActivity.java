/*
 * The slide reader: the pages of live/cerita/<id>/files one a screen, swiped sideways. Opened with
 * no id it shows no pages.
 */
package id.digitale.story;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import id.digitale.story.menu.beranda.VerticalPosting;
import id.digitale.story.model.VerticalPostModel;

public class ReadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow comes from the action bar, but the click listener below closes this screen
        // instead of navigating to a parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Set after the action bar display options, so this custom arrow is the icon the toolbar
        // keeps.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_reading);
        // Horizontal and not reversed: page 0 sits at the left and the next page comes in from the
        // right.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // one page a swipe
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        String id = getIntent().getStringExtra("id");
        // Returning here leaves the list with no adapter and registers no database listener; the
        // slide test checks that getAdapter() is null.
        if (id == null) {
            return;
        }
        // Each child of files becomes one page, in the order the adapter reads the children under
        // this reference.
        DatabaseReference myref = FirebaseDatabase.getInstance().getReference().child("live").child("cerita").child(id).child("files");
        // The row layout and holder of VerticalPosting are reused, so a page here binds the same
        // text and picture views as a row of the vertical reader.
        recyclerView.setAdapter(new FirebaseRecyclerAdapter<VerticalPostModel, VerticalPosting.BlogViewHolder>(VerticalPostModel.class, R.layout.item_vertical_posting, VerticalPosting.BlogViewHolder.class, myref) {
            @Override
            protected void populateViewHolder(VerticalPosting.BlogViewHolder viewHolder, VerticalPostModel model, int position) {
                viewHolder.setDescription(model.getTeks());
                // Images are loaded with the base context rather than the activity.
                viewHolder.setImage(model.getGambar(), getBaseContext());
            }
        });
    }
}
