/*
 * Drives the start, home and exit screens as a user would and checks the intents, results, files
 * and broadcasts they produce. nextStarted takes the application's recorded starts in order.
 * openExit presses back on home and builds the exit screen from the intent that back started. The
 * exit tests check that leaving through yes also finishes the home beneath; MainActivity finishes
 * only in its close receiver.
 */
package com.melnoria.christmasphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen, the home and the exit screen, driven through the real activities.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest recorded start and asserts its target class, so starts must be consumed in
     * the order they happened.
     */
    private Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startButtonOpensHome() {
        StratActivity start = Robolectric.buildActivity(StratActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        nextStarted(MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void pickedStickerShowsOnHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_sticker).performClick();
        // Pairs the start intent with its request code; receiveResult uses that pair to route the
        // answer to onActivityResult with the same code.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        StickerSelectorListActivity picker =
                Robolectric.buildActivity(StickerSelectorListActivity.class, request.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv);
        assertEquals(89, grid.getAdapter().getCount());

        grid.performItemClick(null, 29, 29);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(R.drawable.s31, result.getIntExtra("res", 0));
        assertTrue(picker.isFinishing());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        ImageView shown = (ImageView) main.findViewById(R.id.iv_sticker_main);
        // The shadow drawable remembers which resource id it was created from, which is how the
        // test identifies the sticker that is shown.
        assertEquals(R.drawable.s31, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesPngIntoAppFolderAndOpensIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_save).performClick();

        Intent view = nextStarted(FullScreenViewActivity.class);
        String[] paths = view.getStringArrayExtra("filepath");
        assertEquals(1, paths.length);
        assertEquals(0, view.getIntExtra("position", -1));
        File saved = new File(paths[0]);
        // The parent must be exactly external storage plus the app folder name, the way
        // MainActivity builds it.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Helper.Edit_Folder_name), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        assertTrue(saved.length() > 0);
        // get(0) requires the scan to be the first broadcast the app sent in this test.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    /**
     * Back must not finish home, which stays beneath the exit screen; the later close checks
     * depend on this.
     */
    private Exit_Activity openExit(MainActivity main) {
        main.onBackPressed();
        assertFalse(main.isFinishing());
        return Robolectric.buildActivity(Exit_Activity.class, nextStarted(Exit_Activity.class)).setup().get();
    }

    @Test
    public void exitShowsRowsAndYesClosesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Exit_Activity exit = openExit(main);
        for (int id : new int[]{R.id.EditPhotorecycler_view, R.id.Videorecycler_view, R.id.Enterainmentrecycler_view}) {
            assertEquals(2, ((RecyclerView) exit.findViewById(id)).getChildCount());
        }
        exit.findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());

        // A new home is needed because the first one has finished.
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        Exit_Activity exit2 = openExit(main2);
        exit2.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exit2.isFinishing());
        assertTrue(main2.isFinishing());
    }

    @Test
    public void exitNoReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Exit_Activity exit = openExit(main);
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, nextStarted(MainActivity.class).getFlags());
        assertTrue(exit.isFinishing());

        // The same home is reused, which works only because the first round left it unfinished.
        Exit_Activity exit2 = openExit(main);
        exit2.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, nextStarted(MainActivity.class).getFlags());
        assertTrue(exit2.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void moreLinksOpenAccountPage() {
        // Built without home, because the more-links need nothing from it.
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        for (int id : new int[]{R.id.EditPhotoMore, R.id.VideoMore, R.id.EnterainmentMore}) {
            exit.findViewById(id).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(Helper.account_string), intent.getData());
        }
        // An unresolved start now fails, which drives the toast path.
        shadowOf(app).checkActivities(true);
        exit.findViewById(R.id.VideoMore).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppItemOpensItsLinkOrToastsWithoutApp() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        RecyclerView row = (RecyclerView) exit.findViewById(R.id.Videorecycler_view);
        MoreAppItemObject item = Helper.GetVideoItemList().get(1);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
        shadowOf(app).checkActivities(true);

        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Main";
        // The entry must match the row's intent on both action and data, or resolution still
        // fails.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, store);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(item.getLink()), opened.getData());
    }
}
