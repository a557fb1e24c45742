/*
 * Binds the notification lists it receives to rows of a RecyclerView. Each row's view holder looks
 * up its text and image views once. On bind, the name and description come straight from the lists
 * at the row's position, and the type string picks one of three icons.
 */
package id.digitale.story.menu.notifikasi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import id.digitale.story.R;

import java.util.ArrayList;

public class NotifikasiAdapter extends RecyclerView.Adapter<NotifikasiAdapter.MyViewHolder> {

    public Context context;

    /**
     * Parallel lists shared with the caller; the same index in each describes one row.
     */
    private ArrayList<String> notifType, name, desc;

    public NotifikasiAdapter(Context context, ArrayList<String> notifType, ArrayList<String> name, ArrayList<String> desc){
        this.context = context;
        this.notifType = notifType;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifikasi_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.notifName.setText(name.get(position));
        holder.notifDesc.setText(desc.get(position));

        // Matching ignores case, so a type stored as "Komentar" still gets the message icon; a
        // type matching none of the three sets no image here.
        if (notifType.get(position).equalsIgnoreCase("langganan")){
            holder.notifImage.setImageResource(R.drawable.ic_perm_identity_black_24dp);
        }

        else if (notifType.get(position).equalsIgnoreCase("penilaian")){
            holder.notifImage.setImageResource(R.drawable.ic_star_border_black_24dp);
        }

        else if (notifType.get(position).equalsIgnoreCase("komentar")){
            holder.notifImage.setImageResource(R.drawable.ic_message_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows notifType only, so name and desc need at least as many entries or get
        // fails during binding.
        return notifType.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView notifName, notifDesc;
        public ImageView notifImage;

        public MyViewHolder( View itemView) {
            super(itemView);

            notifImage = (ImageView) itemView.findViewById(R.id.notif_image);
            notifName = (TextView) itemView.findViewById(R.id.notif_name);
            notifDesc = (TextView) itemView.findViewById(R.id.notif_desc);
        }
    }
}
