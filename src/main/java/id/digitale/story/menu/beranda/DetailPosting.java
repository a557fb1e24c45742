/*
 * Shows one story read from live/cerita/<id>, where the id comes from the starting intent, and
 * lets the reader step to the neighbouring numeric id, bookmark the story or open it in two
 * reading screens. The id_key text view holds the key of the story on screen and acts as shared
 * state: the prev/next, bookmark and reading-mode handlers all read it, and both loaders write it.
 * A listener on the user's bookmark node fills arrayList, and getPrevNextID uses it to choose the
 * bookmark icon. The screen listens only to the story it shows, and both listeners end when it
 * closes. The options menu shares a store listing link.
 */
package id.digitale.story.menu.beranda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.ReadingActivity;
import id.digitale.story.model.Bookmarks;

import java.util.ArrayList;

public class DetailPosting extends AppCompatActivity{
    /**
     * id_key and link_gambar are both displayed and used as storage: the current story key and
     * thumbnail URL are read back from them by the click handlers.
     */
    TextView judul, desc,cerita_oleh,ilustrasi_oleh,dilihat,id_key,link_gambar;
    ImageView gambar, add_bookmark;
    FirebaseDatabase database;
    DatabaseReference kategoriRef;
    /** The story the screen listens to now; prev/next moves the listener to the neighbour. */
    Query storyQuery;
    ValueEventListener storyListener, bookmarkListener;
    /**
     * This list holds the keys of stories found under the signed-in user's bookmark node and is
     * only checked with contains().
     */
    ArrayList arrayList;
    FirebaseAuth auth = FirebaseAuth.getInstance();
    FirebaseUser user;
    String userEmail;
    String userName;
    /**
     * This is a click counter whose parity picks the bookmark action. Each click first sets it from
     * whether the story shown is bookmarked, so a saved bookmark is removed and a missing one added.
     */
    int[] isMarked = {0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_posting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gambar = (ImageView) findViewById(R.id.gambar);

        ImageView prev_id = (ImageView) findViewById(R.id.prev_id);
        ImageView next_id = (ImageView) findViewById(R.id.next_id);
        add_bookmark = (ImageView) findViewById(R.id.add_bookmark);
        ImageView vertical_post = (ImageView) findViewById(R.id.vertical_posting);
        ImageView slide_post = (ImageView) findViewById(R.id.slide_posting);
        id_key = (TextView) findViewById(R.id.id_key);
        link_gambar = (TextView) findViewById(R.id.link_gambar);

        cerita_oleh = (TextView) findViewById(R.id.cerita_oleh);
        ilustrasi_oleh = (TextView) findViewById(R.id.ilustrasi_oleh);
        judul = (TextView) findViewById(R.id.judul);
        desc = (TextView) findViewById(R.id.deskripsi);

        dilihat = (TextView) findViewById(R.id.dilihat);

        // The id and title are read from the views at click time, so the vertical reader opens
        // whichever story is currently displayed, including one reached through prev/next.
        vertical_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),VerticalPosting.class);
                intent.putExtra("id",id_key.getText().toString());
                intent.putExtra("judul",judul.getText().toString());
                startActivity(intent);
            }
        });

        slide_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),ReadingActivity.class);
                intent.putExtra("id",id_key.getText().toString());
                startActivity(intent);
            }
        });

        database = FirebaseDatabase.getInstance();
        kategoriRef = database.getReference("live");

        // The email and display name are read once, from the user signed in when the screen opens.
        if(auth!= null) {
            user = auth.getCurrentUser();
            userEmail = user.getEmail();
            userName = user.getDisplayName();
        }

        prev_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current key is parsed as an integer, so a key that is not numeric makes
                // parseInt throw. From key "12", prev requests "11" and next requests "13".
                int prev_count = Integer.parseInt(id_key.getText().toString())-1;
                getPrevNextID(String.valueOf(prev_count));
            }
        });

        next_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int next_count = Integer.parseInt(id_key.getText().toString())+1;
                getPrevNextID(String.valueOf(next_count));
            }
        });

        arrayList = new ArrayList();
        // Each change under this user's bookmark node refills the list with the keys it holds now.
        bookmarkListener = kategoriRef.child("bookmark").child(auth.getCurrentUser().getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                arrayList.clear();
                for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                    arrayList.add(postSnapshot.getKey());
                    Log.v("Andika",""+postSnapshot.getKey());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // odd click count adds the bookmark, even click count removes it
        add_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A story that is not bookmarked makes the count 1, which is odd, so the bookmark
                // is written. A bookmarked one makes it 2, which is even, so it is removed.
                isMarked[0] = arrayList.contains(id_key.getText().toString()) ? 1 : 0;
                isMarked[0]++;
                if(isMarked[0]%2==0){
                    // The path is bookmark/<uid with '.' replaced by ','>/<current story key>.
                    kategoriRef.child("bookmark")
                            .child(""+EncodeString(auth.getCurrentUser().getUid()))
                            .child(id_key.getText().toString()).removeValue();
                    add_bookmark.setImageResource(R.drawable.bookmark);
                }
                else{
                    // The stored Bookmarks value takes the title and thumbnail URL from the views,
                    // so it describes the story currently on screen.
                    kategoriRef.child("bookmark")
                            .child(""+EncodeString(auth.getCurrentUser().getUid()))
                            .child(id_key.getText().toString()).setValue(new Bookmarks(judul.getText().toString(), "StoryApp", link_gambar.getText().toString()));
                    add_bookmark.setImageResource(R.drawable.bookmarked);
                }

            }
        });


        // The starting intent must carry an "id" extra naming a child of cerita. The listener
        // keeps firing on later changes to that story until prev/next or closing removes it.
        storyQuery = kategoriRef.child("cerita").child(getIntent().getStringExtra("id"));
        storyListener = storyQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String ilustrator = (String) snapshot.child("illustrator").getValue();
                String penulis = (String) snapshot.child("penulis").getValue();
                String deskripsi = (String) snapshot.child("deskripsi").getValue();
                String gambar_url = (String) snapshot.child("thumbnail").getValue();
                String judul_sub = (String) snapshot.child("judul").getValue();
                // Going through String.valueOf accepts either a number or a string in pembaca. For
                // example, 42L becomes "42" and then 42. A missing value becomes "null", and
                // Integer.valueOf throws on it.
                int penonton = Integer.valueOf(String.valueOf(snapshot.child("pembaca").getValue()));
                // The image is loaded only for a non-empty thumbnail URL. resize(500,0) scales it
                // to 500 px wide and keeps its aspect ratio.
                if (!gambar_url.equals("")) {
                    Picasso.with(getApplicationContext())
                            .load(gambar_url)
                            .resize(500,0)
                            .into(gambar);
                }
                judul.setText(judul_sub);
                link_gambar.setText(gambar_url);
                desc.setText(deskripsi);

                cerita_oleh.setText(penulis);
                ilustrasi_oleh.setText(ilustrator);
                dilihat.setText(penonton+" Views");
                // Storing the snapshot key here is what prev/next and the bookmark button use
                // afterwards.
                id_key.setText(snapshot.getKey());

                Log.e("getDesc ",deskripsi+" is this key? "+ snapshot.getKey());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    public void getPrevNextID(final String id1){

        // Negative ids are refused with a toast, so pressing prev on story 0 asks for -1 and only
        // shows the message.
        if(Integer.parseInt(id1)>=0) {
            // The stories are filtered on publish_status equal to YES and the neighbour is read
            // from them, so an unpublished or missing neighbour is not shown. The snapshot's
            // fields are read the same way as in onCreate. The story shown before stops being
            // followed, so only the newest request updates the screen.
            storyQuery.removeEventListener(storyListener);
            storyQuery = kategoriRef.child("cerita").orderByChild("publish_status").equalTo("YES");
            storyListener = storyQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot published) {
                    DataSnapshot snapshot = published.child(id1);
                    if (snapshot.getValue() == null) return;
                    String judul_sub = (String) snapshot.child("judul").getValue();
                    String deskripsi = (String) snapshot.child("deskripsi").getValue();
                    String gambar_url = (String) snapshot.child("thumbnail").getValue();
                    String ilustrator = (String) snapshot.child("illustrator").getValue();
                    String penulis = (String) snapshot.child("penulis").getValue();
                    int penonton = Integer.valueOf(String.valueOf(snapshot.child("pembaca").getValue()));
                    // Unlike the first load, this one does not resize the image.
                    if (!gambar_url.equals("")) {
                        Picasso.with(getApplicationContext())
                                .load(gambar_url)
                                .into(gambar);
                    }
                    judul.setText(judul_sub);
                    link_gambar.setText(gambar_url);
                    desc.setText(deskripsi);

                    cerita_oleh.setText(penulis);
                    ilustrasi_oleh.setText(ilustrator);
                    dilihat.setText(penonton + " Views");
                    id_key.setText(snapshot.getKey());


                    Log.e("getDesc ", deskripsi + "");

                    // The icon reflects whether the newly shown key is among the bookmark keys
                    // collected so far. This check happens only after prev/next navigation.
                    if(arrayList.contains(id_key.getText().toString())){
                        Picasso.with(getApplicationContext()).load(R.drawable.bookmarked).into(add_bookmark);
                        System.out.println("Account found "+id_key.getText().toString());
                    }
                    else{
                        Picasso.with(getApplicationContext()).load(R.drawable.bookmark).into(add_bookmark);
                        System.out.println("Account not found "+id_key.getText().toString());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }else{
            Toast.makeText(this, "No More...",Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        storyQuery.removeEventListener(storyListener);
        kategoriRef.child("bookmark").child(auth.getCurrentUser().getUid()).removeEventListener(bookmarkListener);
    }

    // Firebase keys cannot contain '.'
    public static String EncodeString(String string) {
        return string.replace(".", ",");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    // Defines callback for when a menu item is selected.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Opens a share chooser with plain text containing the app's store link, built from
            // the package name.
            case R.id.action_share:
                ShareCompat.IntentBuilder.from(this).setType("text/plain")
                        .setChooserTitle("Bagikan Ke")
                        .setText("http://play.google.com/store/apps/details?id="+getPackageName()).startChooser();
                break;
            default:

        }

        // True is returned for every item, including ones not handled by the switch.
        return true;
    }

}
