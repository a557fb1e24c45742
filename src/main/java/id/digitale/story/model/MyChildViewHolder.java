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
    public void onBind(Context context, String Sousdoc, String Sousdoc2) {
        listChild.setText(Sousdoc);
        // a recycled row first drops the pictures of the child it showed before
        for (ImageView image : new ImageView[]{listChild2, beranda_mid_image, beranda_bot_image}) {
            Picasso.with(context).cancelRequest(image);
            image.setImageDrawable(null);
        }
        // Image Picasso
        Sousdoc2 = Sousdoc2.replace("[","").replace("]","");
        String[] SousdocImage = Sousdoc2.split(",");
        if (SousdocImage.length>0){
            if (!SousdocImage[0].isEmpty()){Picasso.with(context).load(SousdocImage[0]).resize(300, 0).into(listChild2);}
            if (SousdocImage.length>1){if (!SousdocImage[1].equals(" ")){Picasso.with(context).load(SousdocImage[1].replace(" ","")).resize(300, 0).into(beranda_mid_image);}}
            if (SousdocImage.length>2){if (!SousdocImage[2].equals(" ")){Picasso.with(context).load(SousdocImage[2].replace(" ","")).resize(300, 0).into(beranda_bot_image);}}
        }
    }

}
