/*
 * Shows a list of cover pictures. Each position holds an image address, which Picasso loads into
 * the profile_cover view of an inflated profile_item row. The row count is the list's size. The
 * list is held by reference, so changes to it appear only after the adapter is notified.
 */
package id.digitale.story.menu.profil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import id.digitale.story.R;

import java.util.ArrayList;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.MyViewHolder> {

    public Context context;
    private ArrayList<String> cover;

    public ProfileAdapter(Context context, ArrayList<String> cover) {
        this.context = context;
        this.cover = cover;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Loading into a recycled row's ImageView replaces the request that view had before, so a
        // row never keeps an earlier cover.
        Picasso.with(context).load(cover.get(position)).into(holder.profileCover);
    }

    @Override
    public int getItemCount() {
        return cover.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileCover;

        public MyViewHolder(View itemView) {
            super(itemView);
            profileCover = (ImageView) itemView.findViewById(R.id.profile_cover);
        }
    }
}
