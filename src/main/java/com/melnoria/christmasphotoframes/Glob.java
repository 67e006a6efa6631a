/*
 * Static fields holding app-wide mutable values: a device id string, a folder name, an integer
 * counter, a store link and an app name.
 */
package com.melnoria.christmasphotoframes;

public class Glob {
    public static String DEVICE_ID= "";
    public static String Edit_Folder_name = "Valentine Dual Photo Frame";
    public static int intCount = 0;
    public static String app_link = "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en";
    public static String app_name = "ValentinesPhotoFrame";
}
