/*
 * Binds three parallel string lists to numbered story rows. The cover URL at each index is loaded
 * into the image with Picasso, and the title and author at the same index fill the text views. The
 * lists are held by reference, so the owner can refill them and call notifyDataSetChanged to
 * redraw. The row count comes from the title list alone, so coverImage and author must hold at
 * least as many entries or binding throws IndexOutOfBoundsException.
 */
package id.digitale.story.menu.beranda.detailberanda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.digitale.story.R;

import java.util.ArrayList;

public class DetailBerandaAdapter extends RecyclerView.Adapter<DetailBerandaAdapter.MyViewHolder> {

    public Context context;
    private ArrayList<String> coverImage;
    private ArrayList<String> author;
    private ArrayList<String> title;

    // Provide a suitable constructor (depends on the kind of dataset)
    public DetailBerandaAdapter(Context context, ArrayList<String> coverImage, ArrayList<String> author, ArrayList<String> title) {
        this.context = context;
        this.coverImage = coverImage;
        this.author = author;
        this.title = title;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_beranda_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The cover is chosen only by position, so coverImage must be in the same order as title
        // and author.
        Picasso.with(context)
                .load(coverImage.get(position))
                .into(holder.berandaCover);

        // Positions start at 0, so the first row is shown as "1." and the fifth as "5.".
        int number = position + 1;
        holder.berandaNumber.setText(String.valueOf(number) + ".");
        holder.berandaTitle.setText(title.get(position));
        holder.berandaAuthor.setText(author.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty title list shows no rows, whatever the other lists hold.
        return title.size();
    }

    // Provide a reference to the type of views you're using
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView berandaCover;
        public TextView berandaNumber, berandaTitle, berandaAuthor;

        public MyViewHolder(View itemView) {
            super(itemView);

            berandaCover = itemView.findViewById(R.id.detail_beranda_cover);
            berandaNumber = itemView.findViewById(R.id.detail_beranda_number);
            berandaTitle = itemView.findViewById(R.id.detail_beranda_title);
            berandaAuthor = itemView.findViewById(R.id.detail_beranda_author);
        }
    }
}
