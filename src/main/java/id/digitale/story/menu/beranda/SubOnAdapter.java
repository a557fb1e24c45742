/*
 * Adapter for one category's grid of subcategories: each cell shows a subcategory name and an
 * optional thumbnail matched by index, and opens ListSubCategory when tapped. The parent category
 * name is fixed per adapter, and both lists are used exactly as the parent adapter passes them in.
 */
package id.digitale.story.menu.beranda;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.digitale.story.R;

import java.util.ArrayList;

public class SubOnAdapter extends RecyclerView.Adapter<SubOnAdapter.MyViewHolder>  {
    private ArrayList<String> categoryList;
    private ArrayList<String> imageList;
    private String kategori;


    private Context context;

    /**
     * categoryList holds the subcategory names and sets the item count; imageList is read by
     * position alongside it.
     */
    public SubOnAdapter(String kategori,ArrayList<String> categoryList,ArrayList<String> imageList,Context context) {
        this.kategori = kategori;
        this.categoryList = categoryList;
        this.imageList = imageList;
        this.context =context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView beranda_top_image;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.category_title);
            beranda_top_image = (ImageView) view.findViewById(R.id.beranda_top_image);

        }
    }


    @Override
    public SubOnAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_list_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final String main = categoryList.get(position);
        holder.title.setText(main);


        //gambar hanya dimuat bila ada thumbnail untuk posisi ini
        if (position < imageList.size()) {
            // Images are paired with names by index. For example, with 3 names and 2 image URLs,
            // cells 0 and 1 get images and cell 2 gets none. resize(300, 200) scales each image to
            // exactly that size.
            Picasso.with(context).load(imageList.get(position)).resize(300, 200).into(holder.beranda_top_image);
        } else {
            // a recycled cell drops the picture of the subcategory it showed before
            Picasso.with(context).cancelRequest(holder.beranda_top_image);
            holder.beranda_top_image.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ListSubCategory.class);
                // ListSubCategory uses these two extras to build its database path and its title.
                intent.putExtra("category",kategori);
                intent.putExtra("sub_category",main);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
