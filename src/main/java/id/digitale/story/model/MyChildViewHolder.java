/*
 * Child row of an expandable list that shows a title and up to three pictures. onBind takes a
 * bracketed, comma-separated string of image URLs and loads the first three through Picasso, each
 * scaled to 300 pixels wide.
 */
package id.digitale.story.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import id.digitale.story.R;

public class MyChildViewHolder extends ChildViewHolder {
    public TextView  listChild;
    public ImageView beranda_mid_image;
    public ImageView beranda_bot_image;
    public ImageView listChild2;

    public MyChildViewHolder(View itemView) {
        super(itemView);
        listChild  = (TextView) itemView.findViewById(R.id.listChild);
        listChild2     = (ImageView) itemView.findViewById(R.id.listChild2);
        beranda_mid_image = (ImageView) itemView.findViewById(R.id.beranda_mid_image);
        beranda_bot_image = (ImageView) itemView.findViewById(R.id.beranda_bot_image);
    }
    public void onBind(Context context, String title, String thumbnails) {
        listChild.setText(title);
        // a recycled row first drops the pictures of the child it showed before
        for (ImageView image : new ImageView[]{listChild2, beranda_mid_image, beranda_bot_image}) {
            Picasso.with(context).cancelRequest(image);
            image.setImageDrawable(null);
        }
        // Image Picasso
        thumbnails = thumbnails.replace("[","").replace("]","");
        String[] thumbnailUrls = thumbnails.split(",");
        if (thumbnailUrls.length>0){
            if (!thumbnailUrls[0].isEmpty()){Picasso.with(context).load(thumbnailUrls[0]).resize(300, 0).into(listChild2);}
            // Later entries carry the space after each comma, so every space is removed before
            // loading them; a height of 0 keeps the aspect ratio.
            if (thumbnailUrls.length>1){if (!thumbnailUrls[1].equals(" ")){Picasso.with(context).load(thumbnailUrls[1].replace(" ","")).resize(300, 0).into(beranda_mid_image);}}
            if (thumbnailUrls.length>2){if (!thumbnailUrls[2].equals(" ")){Picasso.with(context).load(thumbnailUrls[2].replace(" ","")).resize(300, 0).into(beranda_bot_image);}}
        }
    }

}
