/*
 * Exit screen showing three horizontal lists of other apps, plus Yes and No controls. onCreate
 * stores a typeface in Helper.txtface, wires the buttons and three "more" labels, and fills each
 * RecyclerView from a Helper list through MoreAppViewAdapter. Confirming exit, through the Yes
 * button or the back-key dialog, broadcasts an "ACTION_CLOSE" intent and finishes. Declining
 * returns to MainActivity. All three "more" labels open the same Helper.account_string link.
 */
package com.melnoria.christmasphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

public class Exit_Activity extends Activity {
    LinearLayout Btn_No;
    LinearLayout Btn_Yes;
    MetaFont EditPhotoMore;
    MetaFont EnterainmentMore;
    MetaFont VideoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitactivity);
        // Overwrites the static Helper.txtface each time this screen is created, using the asset
        // path in Helper.FontStyle.
        Helper.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(), Helper.FontStyle);
        this.Btn_Yes = (LinearLayout) findViewById(R.id.btn_yes);
        this.Btn_Yes.setOnClickListener(new YesButtonListener());
        this.Btn_No = (LinearLayout) findViewById(R.id.btn_no);
        this.Btn_No.setOnClickListener(new NoButtonListener());
        // The casts require these layout ids to be MetaFont views; any other view type throws
        // ClassCastException.
        this.EditPhotoMore = (MetaFont) findViewById(R.id.EditPhotoMore);
        this.VideoMore = (MetaFont) findViewById(R.id.VideoMore);
        this.EnterainmentMore = (MetaFont) findViewById(R.id.EnterainmentMore);
        this.EditPhotoMore.setOnClickListener(new EditPhotoMoreListener());
        this.VideoMore.setOnClickListener(new VideoMoreListener());
        this.EnterainmentMore.setOnClickListener(new EntertainmentMoreListener());

        List<MoreAppItemObject> EditPhotoListItem = Helper.GetPhotoItemList();
        RecyclerView EditPhotoView = (RecyclerView) findViewById(R.id.EditPhotorecycler_view);
        // Tells the RecyclerView that changes to its items do not change its own size, which lets
        // it skip relayout of itself.
        EditPhotoView.setHasFixedSize(true);
        // Horizontal with reverseLayout true places item 0 at the end edge: with three items, a
        // left-to-right screen shows them as 2, 1, 0. The other two lists use the same setup.
        EditPhotoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        EditPhotoView.setAdapter(new MoreAppViewAdapter(this, EditPhotoListItem));

        List<MoreAppItemObject> VideoAppListItem = Helper.GetVideoItemList();
        RecyclerView VideoAppView = (RecyclerView) findViewById(R.id.Videorecycler_view);
        VideoAppView.setHasFixedSize(true);
        VideoAppView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        VideoAppView.setAdapter(new MoreAppViewAdapter(this, VideoAppListItem));

        List<MoreAppItemObject> EnterainmentAppListItem = Helper.GetEntertainmentItemList();
        RecyclerView EnterainmentAppView = (RecyclerView) findViewById(R.id.Enterainmentrecycler_view);
        EnterainmentAppView.setHasFixedSize(true);
        EnterainmentAppView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        EnterainmentAppView.setAdapter(new MoreAppViewAdapter(this, EnterainmentAppListItem));

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only shows this dialog, and
        // super.onBackPressed is not called.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Do You Want to Exit ?");

        alertDialog.setPositiveButton("YES", new ExitDialogYesListener());

        alertDialog.setNegativeButton("NO", new ExitDialogNoListener());
        alertDialog.show();
    }

    class ExitDialogYesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Order: broadcast first, then finish this activity, then dismiss the dialog.
            sendBroadcast(new Intent("ACTION_CLOSE"));
            finish();
            dialog.cancel();
        }
    }

    class ExitDialogNoListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
                // CLEAR_TOP reuses a MainActivity already in the stack and finishes the activities
                // above it; if none exists, a new one is started.
                Intent intent =new Intent(Exit_Activity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            dialog.cancel();
        }
    }

    class EditPhotoMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                // This link is the same one the video and entertainment listeners open; without a
                // handler for it, the caught ActivityNotFoundException becomes a toast.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Helper.account_string)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    class VideoMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Helper.account_string)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    class EntertainmentMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Helper.account_string)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same exit path as the dialog's YES, but there is no dialog to dismiss.
     */
    class YesButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            sendBroadcast(new Intent("ACTION_CLOSE"));
            finish();
        }
    }

    class NoButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent =new Intent(Exit_Activity.this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public void AdsCall() {
    }

    /**
     * Same check as in CreationZoom: returns true when the active network is connected or still
     * connecting.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
