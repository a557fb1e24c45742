/*
 * Shows a grid of category tiles, each pairing a text label with an image that Picasso loads from
 * a URL. The adapter keeps the caller's two lists by reference and reads them by position, so
 * entry i of the image list belongs with entry i of the text list, and changes the owner makes
 * appear after a notify call.
 */
package id.digitale.story.menu.browsing;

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

public class BrowsingAdapter extends RecyclerView.Adapter<BrowsingAdapter.MyViewHolder>{
    private ArrayList<String> browsingImage;
    private ArrayList<String> browsingText;
    public Context context;

    /**
     * Stores the lists as given, not copies; the image list must be at least as long as the text
     * list, or binding the last items throws.
     */
    public BrowsingAdapter(Context context, ArrayList<String> browsingImage, ArrayList<String> browsingText) {
        this.context = context;
        this.browsingImage = browsingImage;
        this.browsingText = browsingText;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browsing_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.teks.setText(browsingText.get(i));
        // Picasso loads asynchronously and fills the view once the image arrives, so binding
        // returns before the picture is shown.
        Picasso.with(context).load(browsingImage.get(i)).into(myViewHolder.image);
    }

    @Override
    public int getItemCount() {
        return browsingText.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView teks;


        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.browsing_image);
            teks = (TextView)itemView.findViewById(R.id.browsing_text);

        }
    }
}
