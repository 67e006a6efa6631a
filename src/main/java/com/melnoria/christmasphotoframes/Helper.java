/*
 * Static fields that any screen can read or change, shared through the class rather than an
 * instance. MainActivity and the tests build the save folder from Edit_Folder_name, and the first
 * MetaFont fills txtface. Helper.uri carries one chosen image from the list screen to the zoom
 * screen. Each list getter builds a new two-item list on every call.
 */
package com.melnoria.christmasphotoframes;

import android.graphics.Typeface;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide values: the app folder, font, store links, the chosen creation, and the more-app lists
 * of the exit screen.
 */
public class Helper {
    /**
     * Both this field and account_string copy Glob's values when Helper is first loaded, so a
     * later change to Glob does not reach them.
     */
    public static String Edit_Folder_name = Glob.Edit_Folder_name;
    public static String account_string = Glob.app_link;
    /**
     * Asset path of the app font.
     */
    public static String FontStyle = "fonts/DejaVuSans.ttf";
    /**
     * Holds a full store-page URL, not a package id. The tests expect shares to append it to their
     * text and rate-us to open it.
     */
    public static String package_name = "https://play.google.com/store/apps/details?id=com.melnoria.christmasphotoframes";
    public static String share_string = "Make your own photo frames with this app: ";
    public static Typeface txtface;
    /**
     * The creation that MyCreationActivity chose and CreationZoom shows.
     */
    public static Uri uri;

    /**
     * Arrays.asList returns a fixed-size list, so a caller may replace items but adding or
     * removing one throws.
     */
    public static List<MoreAppItemObject> GetPhotoItemList() {
        return Arrays.asList(
                new MoreAppItemObject("Photo Collage", R.drawable.more_app1, "market://search?q=photo%20collage"),
                new MoreAppItemObject("Photo Editor", R.drawable.more_app2, "market://search?q=photo%20editor"));
    }

    public static List<MoreAppItemObject> GetVideoItemList() {
        return Arrays.asList(
                new MoreAppItemObject("Video Maker", R.drawable.more_app3, "market://search?q=video%20maker"),
                new MoreAppItemObject("Slideshow", R.drawable.more_app4, "market://search?q=slideshow"));
    }

    public static List<MoreAppItemObject> GetEntertainmentItemList() {
        return Arrays.asList(
                new MoreAppItemObject("Jokes", R.drawable.more_app5, "market://search?q=jokes"),
                new MoreAppItemObject("Quiz", R.drawable.more_app6, "market://search?q=quiz"));
    }
}
