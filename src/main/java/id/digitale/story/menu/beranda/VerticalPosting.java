/*
 * Shows one story as a vertical list of text-and-image rows loaded from the Firebase node
 * live/cerita/<id>/files, with the toolbar title taken from the launching intent. A popup on the
 * setting icon writes an image quality name and a pixel width into the "settings" preferences,
 * then restarts the activity so every row is bound again. Each row's holder rereads those
 * preferences when it loads its picture with Picasso, so the stored width decides how images are
 * scaled. The options menu shares a Play Store link to this app.
 */
package id.digitale.story.menu.beranda;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.model.VerticalPostModel;

public class VerticalPosting extends AppCompatActivity {

    private RecyclerView recyclerView;
    private DatabaseReference myref;

    String restoredText;
    int restoredSize;

    SharedPreferences prefs;

    //SETTING PIXEL
    private ImageView setting;
    private TextView setting_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_posting);

        // Editor on the same "settings" file that prefs reads; it is declared final so the popup's
        // item listener can write through it.
        final SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();

        //INIT SHARED PREF
        prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        TextView judul = (TextView) findViewById(R.id.judul);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launching intent must carry a "judul" extra for the title; "id" is read further down
        // for the database path.
        judul.setText(getIntent().getStringExtra("judul"));

        //KOLOM PILIH PIXEL
        setting = (ImageView) findViewById(R.id.setting);
        setting_label = (TextView) findViewById(R.id.setting_label);

        //CEK SHARED PREFERENCE
        if (prefs != null) {
            // Before any choice is saved, quality reads as null and size as 0.
            restoredText = prefs.getString("quality", null);
            restoredSize = prefs.getInt("size", 0);

            setting_label.setText(restoredText);
        }

        setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(VerticalPosting.this, setting);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.pixel_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Cases match the item titles in pixel_menu, so renaming a title there
                        // means changing the string here; a title with no case saves nothing, but
                        // the activity still restarts below.
                        switch (menuItem.getTitle().toString()) {
                            case "High": {
                                editor.putString("quality", "High");
                                // 750 is the width in pixels that BlogViewHolder.setImage passes
                                // to Picasso; Medium gives 500 and Low gives 250.
                                editor.putInt("size", 750);
                                editor.apply();
                                setting_label.setText(restoredText);
                                break;
                            }
                            case "Medium": {
                                editor.putString("quality", "Medium");
                                editor.putInt("size", 500);
                                editor.apply();
                                setting_label.setText(restoredText);
                                break;
                            }
                            case "Low": {
                                editor.putString("quality", "Low");
                                editor.putInt("size", 250);
                                editor.apply();
                                setting_label.setText(restoredText);
                                break;
                            }
                            // Original writes no size, so the last stored width stays in place;
                            // setImage ignores it because it checks the quality name first.
                            case "Original": {
                                editor.putString("quality", "Original");
                                editor.apply();
                                setting_label.setText(restoredText);
                                break;
                            }
                        }
                        // restart the activity so the new quality is applied
                        finish();
                        // Relaunching with the same intent keeps the "judul" and "id" extras, and
                        // apply() updates the in-memory preferences at once, so the new instance
                        // and its rows read the new quality.
                        startActivity(getIntent());
                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.list_vertical_posting);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Requires the "id" extra; each child under files becomes one row.
        myref = FirebaseDatabase.getInstance().getReference().child("live").child("cerita").child(getIntent().getStringExtra("id")).child("files");

        // FirebaseUI listens on myref, converts every child into a VerticalPostModel and creates
        // BlogViewHolder by reflection through its View constructor, which is why that class is
        // public and static.
        FirebaseRecyclerAdapter<VerticalPostModel, BlogViewHolder> recyclerAdapter = new FirebaseRecyclerAdapter<VerticalPostModel, BlogViewHolder>(VerticalPostModel.class, R.layout.item_vertical_posting, BlogViewHolder.class, myref) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, VerticalPostModel model, int position) {
                viewHolder.setDescription(model.getTeks());
                // The holder needs a Context to open the "settings" preferences, the same file the
                // popup writes.
                viewHolder.setImage(model.getGambar(), getBaseContext());
            }
        };

        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                String mimeType = "text/plain";
                String title = "Bagikan Ke";
                // The shared text is the Play Store details address for this app's package name,
                // so it follows whatever package the app is built under.
                String textToShare = "http://play.google.com/store/apps/details?id=" + getPackageName();

                ShareCompat.IntentBuilder.from(this)
                        .setType(mimeType)
                        .setChooserTitle(title)
                        .setText(textToShare)
                        .startChooser();
                break;
        }
        // True is returned for every item, including ones the switch doesn't handle; back
        // navigation goes through the toolbar's own listener.
        return true;
    }

    /**
     * restoredText and restoredSize are reloaded from preferences on each setImage call and are
     * not shared with the activity's fields of the same name.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        String restoredText;
        int restoredSize;
        View mView;
        TextView textView_decription;
        ImageView imageView;

        public BlogViewHolder(View itemView) {
            super(itemView);

            mView = itemView;

            textView_decription = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        public void setDescription(String description) {
            textView_decription.setText(description);
        }

        public void setImage(String image, Context context) {
            // Reading preferences on every bind means a row always uses the most recently saved
            // quality.
            SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            if (prefs != null) {
                restoredText = prefs.getString("quality", null);
                restoredSize = prefs.getInt("size", 0);
            }

            // With no quality saved yet the pictures load at their original size too.
            if (restoredText == null || restoredText.equals("Original")) {
                Picasso.with(mView.getContext()).load(image).into(imageView);
            } else {
                // A height of 0 lets Picasso keep the aspect ratio, so with Low stored an image is
                // scaled to 250 pixels wide with a proportional height.
                Picasso.with(mView.getContext()).load(image).resize(restoredSize, 0).into(imageView);
            }
        }
    }
}
