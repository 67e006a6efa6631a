/*
 * Runs the home screen. The sticker button starts the picker for a result, and the returned
 * drawable id is shown in the sticker view. Save renders the picture area to a time-stamped PNG in
 * external storage, asks the media scanner to index it and hands its path to the full-screen
 * viewer. Back leaves this activity alive beneath the exit screen. The receiver lives from
 * onCreate to onDestroy, so a later "ACTION_CLOSE" broadcast can still finish this screen.
 */
package com.melnoria.christmasphotoframes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Home: shows the chosen sticker on the picture area, saves it as a PNG creation, opens My
 * Creations, and opens the exit screen on back. Finishes on the "ACTION_CLOSE" broadcast.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onActivityResult matches this request code, so only the picker's answer changes the sticker.
     */
    static final int STICKER_REQUEST = 1;
    View pictureArea;
    ImageView stickerView;
    BroadcastReceiver closeReceiver = new CloseReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.pictureArea = findViewById(R.id.picture_area);
        this.stickerView = (ImageView) findViewById(R.id.iv_sticker_main);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_mycreation).setOnClickListener(this);
        // Registered for the whole activity life rather than only while visible, so the broadcast
        // still finishes home while another screen covers it.
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sticker:
                startActivityForResult(new Intent(this, StickerSelectorListActivity.class), STICKER_REQUEST);
                return;
            case R.id.btn_save:
                saveCreation();
                return;
            case R.id.btn_mycreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with a code other than RESULT_OK and must leave the current
        // sticker unchanged.
        if (requestCode == STICKER_REQUEST && resultCode == RESULT_OK) {
            this.stickerView.setImageResource(data.getIntExtra("res", 0));
        }
    }

    /**
     * Writes the picture area as yyyyMMdd_HHmmss.png into the app folder, has the media scanner
     * add it, and opens it full screen.
     */
    private void saveCreation() {
        // The picture area must already be laid out, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pictureArea.getWidth(), pictureArea.getHeight(), Bitmap.Config.ARGB_8888);
        // Captures the view and its children exactly as they are drawn now.
        pictureArea.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Helper.Edit_Folder_name);
        folder.mkdirs();
        // The pattern gives eight digits, an underscore and six digits, for example a save at
        // 10:00:00 ends in "_100000.png"; HomeJobsTest checks this shape.
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        // try-with-resources closes the stream even if compress fails. PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed write, nothing is scanned and the viewer is not opened.
            return;
        }
        // Indexing the new file puts it in the device's media store, which is where the creation
        // screens later delete it by path.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Intent intent = new Intent(this, FullScreenViewActivity.class);
        // The viewer takes an array of paths plus a start index; a one-element array with position
        // 0 opens just this file.
        intent.putExtra("filepath", new String[]{file.getAbsolutePath()});
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Opens the exit screen; this activity stays below it.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes home directly.
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    protected void onDestroy() {
        // Must mirror the registration in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * This is an inner class, so finish() acts on the enclosing MainActivity.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
