/*
 * Shows one saved creation full-size and lets the user share it. onCreate inflates the layout,
 * registers this activity as the click listener for five share icons, and loads the preview from
 * the static Helper.uri, so that URI must be set before this screen starts. Every share icon
 * builds the same image send intent around Helper.uri and then either targets one app package or
 * opens a system chooser. The back key and the toolbar's up button both lead to
 * MyCreationActivity, and the overflow menu offers app sharing, more apps and rating.
 */
package com.melnoria.christmasphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CreationZoom extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivFacebook;
    private ImageView ivInsta;
    private ImageView ivMore;
    private ImageView ivTwitter;
    private ImageView ivWhatsapp;
    private ImageView shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creationzoom);
        bindView();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTypeface(Typeface.createFromAsset(getAssets(),Helper.FontStyle));
        setSupportActionBar(toolbar);
        // The title is cleared after the toolbar is attached, so only the custom toolbar_title
        // view can show a title.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        // Java assertions are off unless enabled, so a null action bar would still fail on the
        // next line rather than here.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }
        // Ad setup runs only when a network is reported; any exception it throws is printed and
        // the screen carries on.
        if (isOnline()) {
            try {
                setupBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupBannerAd() {
    }

    /**
     * Returns false when there is no active network; a network that is still connecting already
     * counts as online.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * No findViewById result is null-checked, so the creationzoom layout must hold all six ids or
     * this throws.
     */
    private void bindView() {
        this.shareImage = (ImageView) findViewById(R.id.iv_creationzoom);
        this.ivMore = (ImageView) findViewById(R.id.ivMore);
        this.ivMore.setOnClickListener(this);
        this.ivFacebook = (ImageView) findViewById(R.id.ivFacebook);
        this.ivFacebook.setOnClickListener(this);
        this.ivTwitter = (ImageView) findViewById(R.id.ivTwitter);
        this.ivTwitter.setOnClickListener(this);
        this.ivInsta = (ImageView) findViewById(R.id.ivInsta);
        this.ivInsta.setOnClickListener(this);
        this.ivWhatsapp = (ImageView) findViewById(R.id.ivWhatsapp);
        this.ivWhatsapp.setOnClickListener(this);
        // The preview reads the image through the static Helper.uri, the same URI the share
        // intents attach.
        this.shareImage.setImageURI(Helper.uri);
    }

    @Override
    public void onBackPressed() {
        // Starting MyCreationActivity with NEW_TASK plus CLEAR_TASK finishes every activity in the
        // task, this one included, so the superclass back handling is not called.
        Intent intent =new Intent(this,MyCreationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // One intent serves every button: the text extra is Helper.Edit_Folder_name followed by a
        // store link built from this app's package name, and the stream extra is Helper.uri.
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", Helper.Edit_Folder_name+" Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra("android.intent.extra.STREAM", Helper.uri);
        switch (v.getId()) {
            case R.id.ivFacebook:
                try {
                    // setPackage limits the send to that one app; if it is not installed,
                    // startActivity throws ActivityNotFoundException, which the generic catch
                    // turns into a toast. The other single-app branches work the same way.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ivInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ivMore:
                // The chooser lists every app that accepts an image send, so no package check is
                // needed here.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            case R.id.ivTwitter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ivWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Clicks from any other view do nothing.
            default:
                return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CLEAR_TOP brings an existing MyCreationActivity forward and finishes the activities
        // above it; finish() then closes this screen even when none is found below it. Returning
        // true consumes the up press.
        if (item.getItemId() == android.R.id.home){
            try {
                Intent intent =new Intent(this,MyCreationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return true;
        }
        else if (item.getItemId() == R.id.share_app) {
            // Shares plain text made by joining Helper.share_string and Helper.package_name, with
            // no chooser.
            String shareText = Helper.share_string + Helper.package_name;
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Helper.account_string)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // Helper.package_name is parsed as a URI and opened; if nothing handles it,
            // ActivityNotFoundException shows a toast instead.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Helper.package_name)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Every non-home item, whether handled above or not, still falls through to the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }
}
