package id.digitale.story.model;

// one sub category row: its name and the text form of its thumbnail list
public class ChildList {
    private String title;
    private String title2;

    public ChildList(String title, String title2) {
        this.title = title;
        this.title2 = title2;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }
}
