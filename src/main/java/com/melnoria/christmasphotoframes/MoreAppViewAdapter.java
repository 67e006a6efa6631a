/*
 * Binds a list of more-app items to recycled rows. Each bind fills the icon and name for that
 * position and attaches a listener that starts a VIEW intent on the item's link. When no app can
 * handle the link, the user gets a toast instead of a crash.
 */
package com.melnoria.christmasphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Row of more-app items, each its icon and name; a tap opens the item's link.
 */
public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewAdapter.ViewHolder> {
    private Context context;
    private List<MoreAppItemObject> items;

    public MoreAppViewAdapter(Context context, List<MoreAppItemObject> items) {
        this.context = context;
        // The list is stored as given, so later changes to it appear only after the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the listener can capture it. Each bind replaces the listener, so a
        // reused row always opens its current item.
        final MoreAppItemObject item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Started from the adapter's context. ActivityNotFoundException is thrown, and
                    // caught below, when nothing resolves the link.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.getLink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.more_icon);
            name = (TextView) itemView.findViewById(R.id.more_name);
        }
    }
}
