/*
 * Shows a RecyclerView list where each row has three images and a title, taken from lists that run
 * in parallel by position. The constructor receives the lists. onCreateViewHolder inflates one row
 * layout per holder, and onBindViewHolder fills it by position, loading the images with Picasso.
 * The row count comes from the title list only, so the image lists must be at least as long.
 */
package id.digitale.story.menu.beranda;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.digitale.story.R;
import id.digitale.story.menu.beranda.detailberanda.DetailBerandaFragment;

import java.util.ArrayList;

public class BerandaAdapter extends RecyclerView.Adapter<BerandaAdapter.MyViewHolder>{
    /**
     * These empty defaults are replaced in the constructor by the caller's lists, which are kept
     * by reference. Later changes to those lists show up at the next bind.
     */
    private ArrayList<String> topImage = new ArrayList<>();
    private ArrayList<String> midImage = new ArrayList<>();
    private ArrayList<String> botImage = new ArrayList<>();
    private ArrayList<String> title = new ArrayList<>();
    private ArrayList<Integer> langganan = new ArrayList<>();

    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView berandaTopImage, berandaMidImage,  berandaBotImage;
        public TextView berandaTitle, berandaLangganan;
        public MyViewHolder(View itemView) {
            super(itemView);
            berandaTopImage = (ImageView) itemView.findViewById(R.id.beranda_top_image);
            berandaMidImage = (ImageView) itemView.findViewById(R.id.beranda_mid_image);
            berandaBotImage = (ImageView) itemView.findViewById(R.id.beranda_bot_image);
            berandaTitle = (TextView) itemView.findViewById(R.id.tv_beranda_judul);
        }
    }

    /**
     * Index i of top, mid, bot and title together describe row i.
     */
    public BerandaAdapter(Context c, ArrayList<String> top, ArrayList<String> mid ,ArrayList<String> bot, ArrayList<String> title, ArrayList<Integer> val) {
        context = c;
        topImage = top;
        midImage = mid;
        botImage = bot;
        this.title = title;
        langganan = val;
    }

    @Override
    public BerandaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beranda_item, parent, false);

        return new BerandaAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BerandaAdapter.MyViewHolder holder, final int position) {
        // The same position indexes every list. A shorter image list makes the get calls below
        // throw IndexOutOfBoundsException for the rows past its end.
        holder.berandaTitle.setText(title.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailBerandaFragment fragment = DetailBerandaFragment.newInstance();
                fragment.title = title.get(position);
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).addToBackStack(null).commit();
            }
        });

        // Each Picasso call loads its URL asynchronously into its own view, so the three loads do
        // not depend on one another and their order does not matter.
        Picasso.with(context)
                .load(topImage.get(position))
                .into(holder.berandaTopImage);

        Picasso.with(context)
                .load(botImage.get(position))
                .into(holder.berandaBotImage);

        Picasso.with(context)
                .load(midImage.get(position))
                .into(holder.berandaMidImage);
    }

    @Override
    public int getItemCount() {
        // Only the title list sets the count. With three titles and three URLs in each image list,
        // three rows are bound.
        return title.size();
    }



}
