/*
 * Full-screen viewer for one saved image, chosen from a list of file paths. The starting intent
 * must carry a "filepath" string array and a "position" int; onCreate decodes that file into the
 * static bmp and shows it. The share and home icons go through this activity's onClick, while back
 * and delete have their own listeners. Delete asks for confirmation, removes the file and closes
 * the screen. Sharing sends a file URI built from the same path.
 */
package com.melnoria.christmasphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class FullScreenViewActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it holds the bitmap of the most recently opened image for as long as the class is
     * loaded.
     */
    public static Bitmap bmp;
    ImageView btnShare;
    private ImageView btnDelete;
    private ImageView btnSetWallpaper;
    private String[] filepath;
    private ImageView home;
    private ImageView img;
    private Context mContext;
    private int position;
    private ImageView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the status bar is hidden from the
        // first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_view);
        backButton();
        this.img = (ImageView) findViewById(R.id.iv_image);
        this.home = (ImageView) findViewById(R.id.home);
        this.home.setOnClickListener(this);
        this.btnDelete = (ImageView) findViewById(R.id.btnDelete);
        this.btnDelete.setOnClickListener(new DeleteButtonListener());
        this.share = (ImageView) findViewById(R.id.share);
        this.share.setOnClickListener(this);
        Intent i = getIntent();
        // getExtras() must not be null; a missing "position" reads as 0, and the value must be a
        // valid index into filepath.
        this.position = i.getExtras().getInt("position");
        // getStringArrayExtra returns null when "filepath" is absent, and the next line would then
        // throw.
        this.filepath = i.getStringArrayExtra("filepath");
        // decodeFile returns null for a file it cannot decode, which leaves the ImageView empty.
        bmp = BitmapFactory.decodeFile(this.filepath[this.position]);
        this.img.setImageBitmap(bmp);
        // btnSetWallpaper is never bound to a view
        if (this.btnSetWallpaper != null) {
            this.btnSetWallpaper.setOnClickListener(this);
        }
    }

    public void backButton() {
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new BackButtonListener());
    }
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FullScreenViewActivity.this.finish();
        }
    }

    class DeleteButtonListener implements View.OnClickListener {

        /**
         * The delete button delegates to this class, which shows the dialog; one DialogInterface
         * listener serves both buttons and tells them apart by the which argument.
         */
        class ConfirmDeleteListener implements View.OnClickListener {
            DialogInterface.OnClickListener dialogClickListener = new DeleteConfirmClickListener();

            class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only "Yes" deletes; "No" only dismisses the dialog.
                        case DialogInterface.BUTTON_POSITIVE:
                            // The result of delete() is not checked; the screen closes whether or
                            // not the file was removed.
                            File fdelete = new File(FullScreenViewActivity.this.filepath[FullScreenViewActivity.this.position]);
                            if (fdelete.exists()) {
                                fdelete.delete();
                            }
                            FullScreenViewActivity.this.finish();
                            return;
                        default:
                            return;
                    }
                }
            }

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(FullScreenViewActivity.this).setMessage("Delete this Photo?").setPositiveButton("Yes", this.dialogClickListener).setNegativeButton("No", this.dialogClickListener).show();
            }
        }

        @Override
        public void onClick(View v) {
            new ConfirmDeleteListener().onClick(v);
        }


        public void deleteTmpFile(int pos) {
            File fdelete = new File(FullScreenViewActivity.this.filepath[FullScreenViewActivity.this.position]);
            if (fdelete.exists()) {
                fdelete.delete();
                deleteFileFromMediaStore(FullScreenViewActivity.this.mContext.getContentResolver(), fdelete);
                notifyAll();
            }
            Toast.makeText(FullScreenViewActivity.this.mContext, "Delete Successfully..", Toast.LENGTH_SHORT).show();
        }


        /**
         * Removes the media-store row whose _data column matches the file. It tries the canonical
         * path first and falls back to the absolute path if resolving it throws. When no row
         * matched and the two paths differ, for example because the path passes through a symbolic
         * link, it retries with the absolute path.
         */
        public void deleteFileFromMediaStore(ContentResolver contentResolver, File fdelete) {
            String canonicalPath;
            try {
                canonicalPath = fdelete.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = fdelete.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            if (contentResolver.delete(uri, "_data=?", new String[]{canonicalPath}) == 0 && !fdelete.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{fdelete.getAbsolutePath()});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back just closes the viewer, the same as the on-screen back icon.
        finish();
    }

    @Override
    public void onClick(View v) {

        // The share intent is built before the switch, so it is created on a home click too; its
        // stream is a file URI for the current path.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.filepath[this.position])));
        switch (v.getId()) {
            case R.id.home:
                Intent intent =new Intent(this,MainActivity.class);
                // NEW_TASK plus CLEAR_TASK finishes every activity in the task and starts
                // MainActivity fresh, passing ToHome as true.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome",true);
                startActivity(intent);
                finish();
                return;
            case R.id.share:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            default:
                return;
        }
    }
}
