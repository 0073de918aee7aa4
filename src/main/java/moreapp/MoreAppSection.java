package moreapp;

import java.util.ArrayList;

/** A titled group of apps in the more-apps list. */
public class MoreAppSection {
    public String title;
    public ArrayList<MoreAppItem> apps = new ArrayList<MoreAppItem>();

    public MoreAppSection(String title) {
        this.title = title;
    }
}
