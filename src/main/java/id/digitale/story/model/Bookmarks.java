package id.digitale.story.model;

// what DetailPosting writes to live/bookmark/<uid>/<id>; BookmarkModel reads judul and thumbnail back
public class Bookmarks {
    public String judul;
    public String sumber;
    public String thumbnail;

    public Bookmarks(String judul, String sumber, String thumbnail) {
        this.judul = judul;
        this.sumber = sumber;
        this.thumbnail = thumbnail;
    }
}
