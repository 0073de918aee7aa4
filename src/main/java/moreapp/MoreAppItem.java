package moreapp;

/** One app of the more-apps list: its icon, title, description and store page. */
public class MoreAppItem {
    public int icon;
    public String title;
    public String description;
    public String marketUrl;

    public MoreAppItem(int icon, String title, String description, String marketUrl) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.marketUrl = marketUrl;
    }
}
