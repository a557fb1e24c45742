package id.digitale.story.model;

// a post as stored under live/kategori/<category>/<sub category>/<key>, and a bookmark read back
public class BookmarkModel {
    public String judul;
    public String thumbnail;

    public String getJudul() {
        return judul;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
