/*
 * Exercises the saved-creations screens with Robolectric. Setup writes two images and a text file
 * into the app folder and registers MediaStoreRows for the media-store authority, holding the
 * images' canonical paths. Each test drives MyCreationActivity, FullScreenViewActivity or
 * CreationZoom with real clicks, then reads started intents, dialogs and toasts from the shadows.
 * myCreations reaches the list through the home button, and row finds a list row from the path's
 * index in the static IMAGEALLARY. tapDialog presses a dialog button and drains the main looper so
 * its handler runs.
 */
package com.melnoria.christmasphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of saved creations, on files written into the app folder: two images and a file
 * that is neither .png nor .jpg.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsJobsTest {
    /**
     * The application's shadow records activities started from every screen; nextStarted and sent
     * take them off in start order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File png;
    private File jpg;
    /**
     * JUnit makes a new test instance per test, so each test gets empty rows, which writeCreations
     * then fills and registers.
     */
    private final MediaStoreRows mediaStore = new MediaStoreRows();

    @Before
    public void writeCreations() throws Exception {
        // The same folder MainActivity saves into, so the listing screen finds these files.
        File folder = new File(Environment.getExternalStorageDirectory(), Helper.Edit_Folder_name);
        folder.mkdirs();
        // The names follow the time-stamped form the app's save uses. The .jpg file shows that the
        // listing accepts both image extensions.
        png = new File(folder, "20261201_100000.png");
        jpg = new File(folder, "20261201_110000.jpg");
        // Copies real drawable PNGs so the views get decodable, non-null images; the .jpg holds
        // PNG bytes, which decoding accepts because it reads content, not the name. The relative
        // paths need the tests to run from the module directory.
        Files.copy(new File("src/main/res/drawable/s1.png").toPath(), png.toPath());
        Files.copy(new File("src/main/res/drawable/ic_facebook.png").toPath(), jpg.toPath());
        // A non-image file that the listing must skip: the listing test expects exactly the two
        // images.
        Files.write(new File(folder, "notes.txt").toPath(), "not an image".getBytes());
        // Rows are keyed by canonical path, so a delete removes a row only when the screen passes
        // the path in that same form.
        mediaStore.rows.add(png.getCanonicalPath());
        mediaStore.rows.add(jpg.getCanonicalPath());
        // Content-resolver calls for the media-store authority now reach this provider, so deletes
        // made by the screens change rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    /**
     * The device's media store, as far as these jobs reach it: the rows that its scanner indexed,
     * by path, and their deletion by "_data=?".
     */
    static class MediaStoreRows extends ContentProvider {
        final Set<String> rows = new HashSet<>();

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Returns 1 and removes the row only when the clause matches and args[0] is present;
            // otherwise it returns 0 and rows stay unchanged. Because && short-circuits, args is
            // read only when the clause matches, and deleting the same path twice returns 0 the
            // second time.
            return MediaStore.MediaColumns.DATA.concat("=?").equals(where) && rows.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining overrides do nothing, because these tests only delete.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /**
     * Takes the oldest recorded start and asserts its target class. If nothing was started, the
     * intent is null and the check fails with a NullPointerException.
     */
    private Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the viewer the way MainActivity does after a save: a one-path array pointing at the
     * png, with position 0.
     */
    private FullScreenViewActivity fullScreen() {
        Intent intent = new Intent(app, FullScreenViewActivity.class)
                .putExtra("filepath", new String[]{png.getAbsolutePath()}).putExtra("position", 0);
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    /**
     * Share actions wrap their send intent in a chooser; this checks the wrapper and returns the
     * inner intent from EXTRA_INTENT.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Reaches the list the way a user does, through the home button, and builds it from the intent
     * actually started, so any extras home adds are kept.
     */
    private MyCreationActivity myCreations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_mycreation).performClick();
        return Robolectric.buildActivity(MyCreationActivity.class, nextStarted(MyCreationActivity.class)).setup().get();
    }

    /**
     * A row's adapter position equals its path's index in the static IMAGEALLARY that the screen
     * filled.
     */
    private static RecyclerView.ViewHolder row(MyCreationActivity list, String path) {
        int position = MyCreationActivity.IMAGEALLARY.indexOf(path);
        return ((RecyclerView) list.findViewById(R.id.rv_mycreation)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Idling the main looper runs whatever the button click posted, such as the dialog's listener
     * and its dismissal, before the caller checks the effects.
     */
    private static void tapDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fullScreenShowsSharesGoesHomeAndBack() {
        FullScreenViewActivity view = fullScreen();
        assertNotNull(((ImageView) view.findViewById(R.id.iv_image)).getDrawable());

        view.findViewById(R.id.share).performClick();
        Intent send = sent(shadowOf(app).getNextStartedActivity());
        // Uri.fromFile gives a file: URI, unlike the plain-path Uri that the zoom screen receives
        // through Helper.uri.
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));

        view.findViewById(R.id.home).performClick();
        // NEW_TASK together with CLEAR_TASK removes every screen beneath, so back from the new
        // home leaves nothing of the old stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                nextStarted(MainActivity.class).getFlags());
        assertTrue(view.isFinishing());

        FullScreenViewActivity other = fullScreen();
        other.findViewById(R.id.ivBack).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void fullScreenDeleteAsksOnFirstTap() {
        FullScreenViewActivity view = fullScreen();
        view.findViewById(R.id.btnDelete).performClick();
        assertEquals("Delete this Photo?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(png.exists());
        assertFalse(view.isFinishing());

        view.findViewById(R.id.btnDelete).performClick();
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(png.exists());
        assertTrue(view.isFinishing());
    }

    @Test
    public void myCreationsListsImagesWithNameAndSize() throws Exception {
        MyCreationActivity list = myCreations();
        // Compared as sets, so listing order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(png.getAbsolutePath(), jpg.getAbsolutePath())),
                new HashSet<>(MyCreationActivity.IMAGEALLARY));
        // getChildCount counts attached row views, which equals the item count here only because
        // both rows fit on screen.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_mycreation)).getChildCount());
        for (File file : new File[]{png, jpg}) {
            RecyclerView.ViewHolder row = row(list, file.getAbsolutePath());
            String name = ((TextView) row.itemView.findViewById(R.id.img_name)).getText().toString();
            // The expected label ends in .png even for the jpg file.
            assertTrue(name.matches(Helper.Edit_Folder_name + " \\d{8}_\\d{6}\\.png"));
            // Sizes are whole kilobytes, rounded down: a 1,500-byte file shows "1 KB", and
            // anything under 1,024 bytes shows "0 KB".
            assertEquals(file.length() / 1024 + " KB",
                    ((TextView) row.itemView.findViewById(R.id.img_size)).getText().toString());
        }

        Set<String> all = new HashSet<>(MyCreationActivity.IMAGEALLARY);
        for (String sub : new String[]{"a", "b"}) {
            // Each subfolder gets a copy of the png; mkdir is enough because setup already created
            // the app folder.
            File image = new File(png.getParentFile(), sub + "/" + sub + ".png");
            image.getParentFile().mkdir();
            Files.copy(png.toPath(), image.toPath());
            all.add(image.getAbsolutePath());
        }
        // Reopening the list rescans the folders. Its return value is ignored, because only the
        // static IMAGEALLARY is checked.
        myCreations();
        assertEquals(all, new HashSet<>(MyCreationActivity.IMAGEALLARY));
    }

    @Test
    public void rowImageOpensZoomAndBackReturnsToList() {
        MyCreationActivity list = myCreations();
        row(list, jpg.getAbsolutePath()).itemView.findViewById(R.id.iv_creationimage).performClick();
        Intent zoomIntent = nextStarted(CreationZoom.class);
        assertEquals(Uri.parse(jpg.getAbsolutePath()), Helper.uri);

        CreationZoom zoom = Robolectric.buildActivity(CreationZoom.class, zoomIntent).setup().get();
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());
        zoom.onBackPressed();
        nextStarted(MyCreationActivity.class);
    }

    @Test
    public void rowShareSendsImageThroughChooser() {
        // The row's share button must send the file URI built from that row's path through a
        // chooser, with text made from the folder name and the store URL.
        MyCreationActivity list = myCreations();
        row(list, png.getAbsolutePath()).itemView.findViewById(R.id.imgShare).performClick();
        Intent send = sent(shadowOf(app).getNextStartedActivity());
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Helper.Edit_Folder_name + " Create By : " + Helper.package_name,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void zoomSharesToEachAppOrToastsWhenMissing() {
        Helper.uri = Uri.parse(png.getAbsolutePath());
        CreationZoom zoom = Robolectric.buildActivity(CreationZoom.class).setup().get();
        shadowOf(app).checkActivities(true);
        int[] ids = {R.id.ivFacebook, R.id.ivInsta, R.id.ivTwitter, R.id.ivWhatsapp};
        String[] apps = {"Facebook", "Instagram", "Twitter", "WhatsApp"};
        for (int i = 0; i < ids.length; i++) {
            zoom.findViewById(ids[i]).performClick();
            assertEquals(apps[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent toWhatsapp = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp");
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(toWhatsapp, whatsapp);
        zoom.findViewById(R.id.ivWhatsapp).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Helper.uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Turning the check off lets the chooser start without any registered resolver.
        shadowOf(app).checkActivities(false);
        zoom.findViewById(R.id.ivMore).performClick();
        assertEquals(Helper.uri, sent(shadowOf(app).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rowDeleteAsksThenDeletesFromMediaStore() throws Exception {
        MyCreationActivity list = myCreations();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_mycreation);

        row(list, png.getAbsolutePath()).itemView.findViewById(R.id.imgDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure to Delete ?", shadowOf(dialog).getTitle().toString());
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        // Both rows remain, so the cancelled dialog reached no delete.
        assertEquals(2, mediaStore.rows.size());
        assertEquals(2, rv.getChildCount());

        row(list, png.getAbsolutePath()).itemView.findViewById(R.id.imgDelete).performClick();
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Only the jpg's row remains, which shows the screen passed the png's canonical path under
        // the matching clause.
        assertEquals(new HashSet<>(Arrays.asList(jpg.getCanonicalPath())), mediaStore.rows);
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(jpg.getAbsolutePath()), MyCreationActivity.IMAGEALLARY);
        assertEquals(1, rv.getChildCount());
    }

    @Test
    public void toolbarMenusShareRateMoreAndUp() {
        Helper.uri = Uri.parse(png.getAbsolutePath());
        Activity[] screens = {myCreations(), Robolectric.buildActivity(CreationZoom.class).setup().get()};
        Class<?>[] upTargets = {MainActivity.class, MyCreationActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            shadowOf(screen).clickMenuItem(R.id.share_app);
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(Helper.share_string + Helper.package_name, share.getStringExtra(Intent.EXTRA_TEXT));

            shadowOf(screen).clickMenuItem(R.id.moreapp);
            // More-apps must open the account link and rate-us the store URL, each as a VIEW
            // intent's data.
            assertEquals(Uri.parse(Helper.account_string), shadowOf(app).getNextStartedActivity().getData());
            shadowOf(screen).clickMenuItem(R.id.rate_us);
            assertEquals(Uri.parse(Helper.package_name), shadowOf(app).getNextStartedActivity().getData());

            // With resolution checked, rate-us finds no handler and shows the same toast that the
            // more-app rows use.
            shadowOf(app).checkActivities(true);
            shadowOf(screen).clickMenuItem(R.id.rate_us);
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
            shadowOf(app).checkActivities(false);

            shadowOf(screen).clickMenuItem(android.R.id.home);
            Intent up = shadowOf(app).getNextStartedActivity();
            assertEquals(upTargets[i].getName(), up.getComponent().getClassName());
            // Comparing the whole flags value means CLEAR_TOP must be the only flag set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
            assertTrue(screen.isFinishing());
        }
    }
}
