/*
 * Binds each path in imagePaths to a row showing the image, a name label and a size in KB. Image
 * and share taps go to the OnrvgalleyItemClick listener by position. Delete is handled here: a
 * Yes/NO dialog asks MediaStore to delete the file's entry, drops the path and redraws every row.
 * imagePaths is the caller's list, not a copy, so those removals change the caller's list too.
 */
package com.melnoria.christmasphotoframes;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {

    public Context context;
    OnrvgalleyItemClick itemClickListener;
    ArrayList<String> imagePaths;
    SparseBooleanArray checkedStates;
    ArrayList<String> placeholderList = new ArrayList<String>();
    /**
     * Lets the listener classes declared inside onBindViewHolder call notifyDataSetChanged on this
     * adapter.
     */
    MycreationAdapter adapterRef = this;


    public MycreationAdapter(Context context, OnrvgalleyItemClick itemClickListener, ArrayList<String> image) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.imagePaths = image;
        checkedStates = new SparseBooleanArray(placeholderList.size());

    }


    @Override
    public int getItemCount() {

        // Tracks imagePaths directly, so a removal shrinks the count on the next layout pass.
        return imagePaths.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.iv.setImageURI(Uri.parse(imagePaths.get(position)));

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. After a delete, notifyDataSetChanged
                // rebinds all rows, so each listener gets its new index.
                itemClickListener.OnGalleyImageItemClick(position);

            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnGalleyShareItemClick(position);
            }
        });


        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Sure to Delete ?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DeleteConfirmListener());
                builder.setNegativeButton(
                        "NO",
                        new CancelListener());

                builder.create();
                builder.show();
            }
            class CancelListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }
            class DeleteConfirmListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        File imageFile = new File(imagePaths.get(position));
                        // Only an existing file is handled. If it is already gone, the list and
                        // rows are left unchanged and no toast appears.
                        if (imageFile.exists()) {

                            deleteFileFromMediaStore(context.getContentResolver(), new File(imagePaths.get(position)));

                            Toast.makeText(context, "Image deleted", Toast.LENGTH_SHORT).show();
                            // Removes by index, then redraws all rows. Deleting position 1 from
                            // [a, b, c] leaves [a, c], and c is rebound at position 1.
                            imagePaths.remove(position);
                            adapterRef.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether the delete succeeded, was skipped or threw.
                    dialog.dismiss();
                }
            }
        });


        File mediaStorageDir = new File((Environment.getExternalStorageDirectory().getAbsolutePath()) + "/" +Helper.Edit_Folder_name);
        // The label uses the time of binding, formatted yyyyMMdd_HHmmss plus ".png", not the name
        // held in imagePaths. It therefore changes whenever a row is rebound later.
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File fromFile = new File(mediaStorageDir, filename);
        File toFile = new File(mediaStorageDir, filename);
        fromFile.renameTo(toFile);

        // name keeps the label text on the holder as well as in name_text.
        holder.name = (Helper.Edit_Folder_name)+ " " + filename;
        holder.name_text.setText(holder.name);

        long fileSizeInBytes = new File(imagePaths.get(position)).length();

        // Integer division rounds down: 1500 bytes shows as 1 KB. Anything under 1024 bytes shows
        // as 0 KB, including a missing file, whose length() is 0.
        long fileSizeInKB = fileSizeInBytes / 1024;
        String img_size_String = String.valueOf(Integer.parseInt(String.valueOf(fileSizeInKB)));

        holder.size_text.setText(img_size_String + " " + "KB");

    }


    /**
     * Deletes MediaStore rows whose DATA column equals the file's canonical path, falling back to
     * the absolute path if canonicalization fails. It retries only when nothing was deleted and
     * the two paths differ, as with a symlink in the path. The retry uses the absolute path and
     * also sends a scan broadcast for the Files content URI.
     */
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Images.Media.DATA + "=?", new String[]{absolutePath});
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));


    }

    /**
     * Caches the row's views once, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final MycreationAdapter Owner;
        ImageView iv;
        ImageView imgShare;
        ImageView imgDelete;
        TextView size_text;
        TextView name_text;
        String name;


        public ViewHolder(MycreationAdapter adapter, View itemView) {
            super(itemView);
            Owner = adapter;
            iv = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            size_text = (TextView) itemView.findViewById(R.id.img_size);
            name_text = (TextView) itemView.findViewById(R.id.img_name);

        }


    }

    /**
     * Positions are indexes into the adapter's imagePaths at the time of binding.
     */
    public interface OnrvgalleyItemClick {
        public void OnGalleyImageItemClick(int position);

        public void OnGalleyShareItemClick(int position);
    }

}
