/*
 * Shows a vertical list of four sample stories. onCreateView creates the adapter over the
 * fragment's seven lists, attaches it, then fills the lists and calls notifyDataSetChanged so the
 * new entries are drawn. Each story adds one entry to every list in the same order, which keeps
 * index i aligned across all seven.
 */
package id.digitale.story.menu.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.ArrayList;

public class FragmentFeed extends Fragment {

    private ArrayList<String> feedCover = new ArrayList<>();
    private ArrayList<String> feedProfilePic = new ArrayList<>();
    private ArrayList<String> feedStoryTitle = new ArrayList<>();
    private ArrayList<String> feedAuthorName = new ArrayList<>();
    private ArrayList<Integer> feedRating = new ArrayList<>();
    private ArrayList<Integer> feedComment = new ArrayList<>();
    private ArrayList<Integer> feedLength = new ArrayList<>();

    RecyclerView rvFeed;

    public  static FragmentFeed newInstance(){
        FragmentFeed fragment = new FragmentFeed();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // The lists must be passed in the constructor's parameter order; several share a type, so
        // swapping two of them would still compile but show the wrong fields.
        FeedAdapter feedAdapter = new FeedAdapter(getContext(),feedCover,feedProfilePic,feedStoryTitle,feedAuthorName,feedRating,feedComment,feedLength);
        rvFeed = (RecyclerView) view.findViewById(R.id.rv_feed);
        rvFeed.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeed.setItemAnimator(new DefaultItemAnimator());
        rvFeed.setAdapter(feedAdapter);
        prepareFeedData();
        feedAdapter.notifyDataSetChanged();
        return view;
    }

    private void prepareFeedData() {

        // Clearing all seven together keeps their lengths equal. It also stops a second run of
        // onCreateView, such as a return from the back stack, from doubling the feed to eight
        // stories.
        feedCover.clear();
        feedProfilePic.clear();
        feedStoryTitle.clear();
        feedAuthorName.clear();
        feedRating.clear();
        feedComment.clear();
        feedLength.clear();

        String cover = "https://cdn.example/kitchen.jpg";
        // These hold the current story's URLs and are reassigned per story. pp is not reassigned
        // after the second story, so the third and fourth stories reuse that profile picture URL.
        String pp = "https://cdn.example/dummyprofile.png";

        feedCover.add(cover);
        feedProfilePic.add(pp);
        feedStoryTitle.add("Kitchen Experience");
        feedAuthorName.add("Sample Studio");
        feedRating.add(5);
        feedComment.add(3);
        feedLength.add(12);

        cover = "https://cdn.example/malin.jpg";
        pp = "https://cdn.example/dummyprofile2.png";

        feedCover.add(cover);
        feedProfilePic.add(pp);
        feedStoryTitle.add("Malin Kundang");
        feedAuthorName.add("Sample Studio");
        feedRating.add(3);
        feedComment.add(1);
        feedLength.add(10);

        cover ="https://cdn.example/semutiko.jpg";

        feedCover.add(cover);
        feedProfilePic.add(pp);
        feedStoryTitle.add("Iko Semut dan Setetes Madu");
        feedAuthorName.add("Sample Studio");
        feedRating.add(3);
        feedComment.add(1);
        feedLength.add(10);

        cover="https://cdn.example/timunmas.jpg";

        feedCover.add(cover);
        feedProfilePic.add(pp);
        feedStoryTitle.add("Timun Mas");
        feedAuthorName.add("Sample Studio");
        feedRating.add(3);
        feedComment.add(1);
        feedLength.add(10);
    }
}
