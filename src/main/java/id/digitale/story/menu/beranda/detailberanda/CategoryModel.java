package id.digitale.story.menu.beranda.detailberanda;

// a post of a category, read from live/kategori/<category>/<sub category>/<key>
public class CategoryModel {
    public String judul;
    public String thumbnail;

    public String getJudul() {
        return judul;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
