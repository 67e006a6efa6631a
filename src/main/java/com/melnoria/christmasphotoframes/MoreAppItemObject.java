/*
 * Immutable record read by MoreAppViewAdapter. The icon is a drawable resource id handed to
 * setImageResource, and the link is parsed into a VIEW intent's data when the item is tapped.
 */
package com.melnoria.christmasphotoframes;

/**
 * One more-app item: its name, its icon drawable and the link that a tap opens.
 */
public class MoreAppItemObject {
    private final String name;
    private final int icon;
    private final String link;

    public MoreAppItemObject(String name, int icon, String link) {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
