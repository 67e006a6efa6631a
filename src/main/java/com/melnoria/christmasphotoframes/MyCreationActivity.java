/*
 * Lists every .png and .jpg file found by walking the external-storage folder named
 * Helper.Edit_Folder_name and its subfolders, and shows them in a vertical RecyclerView. onCreate
 * fills the static IMAGEALLARY list first and then passes that same list to MycreationAdapter. The
 * adapter calls back into OnGalleyImageItemClick and OnGalleyShareItemClick with positions that
 * index IMAGEALLARY. Opening an image hands its path to CreationZoom through Helper.uri, and
 * sharing sends it as a file URI. The toolbar menu covers up navigation, sharing the app and
 * opening store links, and both up and back lead to MainActivity.
 */
package com.melnoria.christmasphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements MycreationAdapter.OnrvgalleyItemClick {

    /**
     * Static, so it outlives any one instance of the activity. The adapter holds this same list
     * object, so its removals on delete show up here and positions stay aligned with the rows.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    RecyclerView recyclerView;
    MycreationAdapter adapter;
    ImageView imageView;

    /**
     * Adds .png/.jpg files of dir to IMAGEALLARY and calls itself for every subdirectory.
     */
    private void listAllImages(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles() returns null when dir is missing, not a directory or unreadable; nothing
        // is added then.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                // check its image or not
                if (listFile[i].isFile()) {
                    // endsWith is case-sensitive, so "photo.jpg" is added but "photo.JPG" or
                    // "photo.jpeg" is not.
                    if (listFile[i].getName().endsWith(".png")
                            || listFile[i].getName().endsWith(".jpg")) {
                        IMAGEALLARY.add(listFile[i].getAbsolutePath());
                    }
                } else if (listFile[i].isDirectory()) {
                    // Depth-first: a subfolder's images are appended at the point the subfolder
                    // appears in listFiles(), whose order File does not specify.
                    listAllImages(listFile[i]);
                }
            }
        }
    }


    @Override
    public void OnGalleyImageItemClick(int position) {
        try {

            // The path is read by index from the list the adapter shows and stored in the shared
            // Helper.uri before CreationZoom starts. An out-of-range position throws, and the
            // exception is only printed.
            Helper.uri = Uri.parse(IMAGEALLARY.get(position));
            Intent intent = new Intent(this, CreationZoom.class);
            // NEW_TASK with CLEAR_TASK clears the current task first, so this activity is finished
            // rather than left on the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnGalleyShareItemClick(int position) {
        try {

            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("image/*");

            // The caption is the folder name, then " Create By : ", then Helper.package_name.
            intentShareFile.putExtra(Intent.EXTRA_TEXT, Helper.Edit_Folder_name+" Create By : " + Helper.package_name);



            Uri uri = Uri.fromFile(new File(IMAGEALLARY.get(position)));
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(intentShareFile, "Share Image using"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Empties the list an earlier adapter may still hold, then gives listAllImages a new list.
        IMAGEALLARY.clear();
        IMAGEALLARY = new ArrayList<>();

        // The same folder the adapter builds for its labels: the external storage root, then "/",
        // then Helper.Edit_Folder_name.
        File imageFolder = new File(Environment.getExternalStorageDirectory().getPath()+"/"+Helper.Edit_Folder_name+"/");

        listAllImages(imageFolder);

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Passing IMAGEALLARY itself, not a copy, is what lets deletes in the adapter shrink this
        // list.
        adapter = new MycreationAdapter(this, this, IMAGEALLARY);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);
        // Creates the typeface from the asset path in Helper.FontStyle. If that asset is missing,
        // createFromAsset throws and onCreate fails.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),
                Helper.FontStyle);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(custom_font);
        setSupportActionBar(toolbar);
        // Clears the action-bar title after setSupportActionBar, so the app_name set on the
        // toolbar above does not stay as its title.
        getSupportActionBar().setTitle(null);
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25);
        }

        if (isOnline()) {
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports connected or connecting;
        // getActiveNetworkInfo is queried twice.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up arrow: restart MainActivity with CLEAR_TOP and finish this screen. Returning true
        // here skips the superclass call.
        if (item.getItemId() == android.R.id.home) {

            try {
                Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String shareText = Helper.share_string + Helper.package_name;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            try {
                // Opens Helper.account_string as a VIEW URI. If no app handles it, a toast is
                // shown instead of the exception propagating.
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(Helper.account_string)));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                // Same as moreapp, but parses Helper.package_name itself as the URI.
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(Helper.package_name)));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        }
        // Every branch except home falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        // super.onBackPressed is not called. Back always starts MainActivity in a cleared task,
        // which also removes this activity.
        Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
