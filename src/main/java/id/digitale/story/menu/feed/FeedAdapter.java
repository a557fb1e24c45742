/*
 * Renders the story feed as cards built from seven parallel lists from the owner: cover URL,
 * profile picture URL, title, author, and three counts. Binding fills each card by position and
 * attaches a click handler that opens a detail fragment for that story, passing the title and
 * cover through its fields. The title list sets the item count, so every other list must have at
 * least as many entries.
 */
package id.digitale.story.menu.feed;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import id.digitale.story.R;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {
    public Context context;

    private ArrayList<String> feedCover;
    private ArrayList<String> feedProfilePic;
    private ArrayList<String> feedStoryTitle;
    private ArrayList<String> feedAuthorName;
    private ArrayList<Integer> feedRating;
    private ArrayList<Integer> feedComment;
    private ArrayList<Integer> feedLength;


    public FeedAdapter(Context context, ArrayList<String> feedCover, ArrayList<String> feedProfilePic,
                       ArrayList<String> feedStoryTitle, ArrayList<String> feedAuthorName, ArrayList<Integer> feedRating, ArrayList<Integer> feedComment, ArrayList<Integer> feedLength) {
        this.context = context;
        this.feedCover = feedCover;
        this.feedProfilePic = feedProfilePic;
        this.feedStoryTitle = feedStoryTitle;
        this.feedAuthorName = feedAuthorName;
        this.feedRating = feedRating;
        this.feedComment = feedComment;
        this.feedLength = feedLength;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.feedStoryTitle.setText(feedStoryTitle.get(i));
        myViewHolder.feedAuthorName.setText(feedAuthorName.get(i));
        // For an Integer, String.valueOf(Object) is the overload chosen, so a count of 12 shows as
        // "12" and a null entry would show as "null".
        myViewHolder.feedRating.setText(String.valueOf(feedRating.get(i)));
        myViewHolder.feedComment.setText(String.valueOf(feedComment.get(i)));
        myViewHolder.feedLength.setText(String.valueOf(feedLength.get(i)));
        Picasso.with(context).load(feedCover.get(i)).into(myViewHolder.feedCover);
        Picasso.with(context).load(feedProfilePic.get(i)).into(myViewHolder.feedProfilePic);

        // This second request into the same ImageView is the one that ends up shown, since Picasso
        // replaces an earlier pending request for a target; the cover is scaled and cropped to
        // fill 960 by 540.
        Picasso.with(context).load(feedCover.get(i)).resize(960,540).centerCrop().into(myViewHolder.feedCover);
        // In the same way, the profile picture finally shows the bundled author drawable, not the
        // URL from the list.
        Picasso.with(context).load(R.drawable.author).into(myViewHolder.feedProfilePic);

    myViewHolder.lnFeedItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context must be an AppCompatActivity whose layout contains R.id.frame_layout,
            // because the click casts it and replaces that container; addToBackStack lets Back
            // return to the feed.
            FragmentFeedDetail fragment = new FragmentFeedDetail();
            // Title and cover are set before the transaction commits, so the fragment's
            // onCreateView can read them; i is this bind's position, captured as final.
            fragment.title = feedStoryTitle.get(i);
            fragment.cover = feedCover.get(i);
            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).addToBackStack(null).commit();
        }
    });


    }

    @Override
    public int getItemCount() {
        return feedStoryTitle.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView feedStoryTitle;
        public TextView feedAuthorName;
        public TextView feedRating;
        public TextView feedComment;
        ImageView feedCover;
        CircleImageView feedProfilePic;
        public TextView feedLength;
        LinearLayout lnFeedItem;

        public MyViewHolder(View view) {
            super(view);

            feedStoryTitle = (TextView)view.findViewById(R.id.feed_storyTitle);
            feedAuthorName = (TextView)view.findViewById(R.id.feed_authorName);
            feedRating = (TextView)view.findViewById(R.id.feed_rating);
            feedComment = (TextView)view.findViewById(R.id.feed_comment);
            feedLength = (TextView)view.findViewById(R.id.feed_length);
            feedCover = (ImageView)view.findViewById(R.id.feed_cover);
            feedProfilePic = (CircleImageView)view.findViewById(R.id.feed_profilePic);
            lnFeedItem = (LinearLayout)view.findViewById(R.id.ln_feed_item);
        }
    }
}
