package id.digitale.story.model;

// one page of a story, read from live/cerita/<id>/files/<page>
public class VerticalPostModel {
    public String teks;
    public String gambar;

    public String getTeks() {
        return teks;
    }

    public String getGambar() {
        return gambar;
    }
}
