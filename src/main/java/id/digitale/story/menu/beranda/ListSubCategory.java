/*
 * Shows the posts of one subcategory, read from live/kategori/<category>/<sub_category> using the
 * two intent extras and filtered to children whose publish_status equals YES. A
 * FirebaseRecyclerAdapter maps each matching child to BookmarkModel and fills a BlogViewHolder
 * with its title and thumbnail. Tapping a thumbnail opens DetailPosting with the child's database
 * key and its title. The toolbar's back arrow finishes the activity, and closing the screen stops
 * the adapter's listening.
 */
package id.digitale.story.menu.beranda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.model.BookmarkModel;

//Activity untuk menampilkan postingan pada kategori masing-masing
public class ListSubCategory extends AppCompatActivity{


    /**
     * Kept as a field so the click handler inside populateViewHolder can look up the database key
     * for a position through getRef.
     */
    FirebaseRecyclerAdapter<BookmarkModel,BlogViewHolder> recyclerAdapter;
    private RecyclerView recyclerView;
    private DatabaseReference myref;
    private TextView title_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sub_category);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the default up icon; navigation taps call finish(), which returns to whichever
        // screen started this one.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //ambil recyclerview dari layout dan textview dari layout
        recyclerView = (RecyclerView) findViewById(R.id.list_sub_posting);
        title_sub = (TextView) findViewById(R.id.title_sub);


        //merubah nilai textview dengan yang didapatkan dari activity sebelumnya
        title_sub.setText(getIntent().getStringExtra("sub_category"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Both extras must be present, as SubOnAdapter sets them, because together they form the
        // database path; sub_category is also shown as the title.
        myref = FirebaseDatabase.getInstance().getReference().child("live").child("kategori").child(getIntent().getStringExtra("category")).child(getIntent().getStringExtra("sub_category"));

        //menentukan data dari database firebase yang akan ditampilkan berdasarkan publish_status yang berisi 'YES' dan akan ditampilkan pada view item_sub_posting dengan class ListSubCategory.BlogViewHolder
        recyclerAdapter = new FirebaseRecyclerAdapter<BookmarkModel, BlogViewHolder>(BookmarkModel.class,R.layout.item_sub_posting,ListSubCategory.BlogViewHolder.class,myref.orderByChild("publish_status").equalTo("YES")) {
            @Override
            protected void populateViewHolder(final ListSubCategory.BlogViewHolder viewHolder, final BookmarkModel model, final int position) {
                Log.d("pamd", recyclerAdapter.getRef(position).getKey());
                //mengisi data pada RecyclerView dengan variable judul dan thumbnail dari database firebase
                viewHolder.setDescription(model.getJudul());
                viewHolder.setImage(model.getThumbnail());
                //jika salah satu list pada RecyclerView di klik maka akan membuka activity detail posting dan mengisi variable id dengan value key dari database firebase dan variable judul dengan value judul dari database firebase
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(),DetailPosting.class);
                        // The key is read at click time, for the row's position then, so posts
                        // added or removed above it since it was populated don't shift it.
                        intent.putExtra("id",recyclerAdapter.getRef(viewHolder.getAdapterPosition()).getKey());
                        intent.putExtra("judul",model.getJudul());
                        startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerAdapter.cleanup();
    }

    /**
     * Public and static with a View constructor, so FirebaseRecyclerAdapter can create it from the
     * class passed above.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{

        TextView textView_decription;
        View mView;
        ImageView imageView;

        public BlogViewHolder(View itemView) {
            super(itemView);


            mView = itemView;
            //isi id dari textview dan imageview pada RecyclerView
            textView_decription = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        public void setDescription(String description){
            textView_decription.setText(description);
        }

        public void setImage(String image){
            //jika image tidak sama dengan kosong maka library picasso akan menampilkan image dari database ke dalam imageview
            if(image != null && !image.equals("")) {
                // Width 200 with height 0 keeps the image's aspect ratio; an empty or missing
                // thumbnail shows no picture, not the one a recycled row had.
                Picasso.with(mView.getContext()).load(image).resize(200, 0).into(imageView);
            } else {
                Picasso.with(mView.getContext()).cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }
    }

}
