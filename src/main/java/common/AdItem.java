package common;

/** One ad of the ads wall: icon, title, description and the package its store page shows. */
public class AdItem {
    public int icon;
    public String title;
    public String description;
    public String packageName;

    public AdItem(int icon, String title, String description, String packageName) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.packageName = packageName;
    }
}
