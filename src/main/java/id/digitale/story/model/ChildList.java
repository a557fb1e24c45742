package id.digitale.story.model;

// one sub category row: its name and the text form of its thumbnail list
public class ChildList {
    private String title;
    private String thumbnails;

    public ChildList(String title, String thumbnails) {
        this.title = title;
        this.thumbnails = thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnails() {
        return thumbnails;
    }
}
