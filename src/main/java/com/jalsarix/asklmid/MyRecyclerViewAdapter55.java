/*
 * Binds a list of FeedItem to rows of the recyclerview_row55 layout, with the same rules as
 * MyRecyclerViewAdapter5. Each bind looks at the item's thumbnail key, which selects a bundled
 * drawable, a downloaded jpg or, for "no", no image change. The action then sets the arrow, and
 * the HTML title is set last. Holders cache their three views, and getItemViewType makes every
 * position a separate view type, so a holder only ever shows one row.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter55 extends RecyclerView.Adapter<MyRecyclerViewAdapter55.CustomViewHolder> {
    /**
     * Stored by reference as the caller passes it; binding reads items but never changes the list.
     */
    private List<FeedItem> feedItemList;

    private Context mContext;

    public MyRecyclerViewAdapter55(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_row55, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        FeedItem feedItem = feedItemList.get(i);

        //Load image using picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // The nine keys "sermon", "quiz", "video", "sermonapp", "map", "time", "prayer",
            // "word" and "jesus" share book_placeholder. Passing the same resource as load,
            // placeholder and error means the row shows that image in every case.
            if (feedItem.getThumbnail().equals("sermon")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);

            }

            else if (feedItem.getThumbnail().equals("quiz")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }

            else if(feedItem.getThumbnail().equals("church")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                // "church" is the only key that maps to the church drawable.
                Picasso.with(mContext).load(R.drawable.church)
                        .error(R.drawable.church)
                        .placeholder(R.drawable.church)
                        .into(customViewHolder.imageView);
            }


            else if (feedItem.getThumbnail().equals("video")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }
            else if (feedItem.getThumbnail().equals("sermonapp")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }

            else if (feedItem.getThumbnail().equals("map")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }
            else if (feedItem.getThumbnail().equals("time")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }
            else if (feedItem.getThumbnail().equals("staff")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                // Besides "church", only "staff" here and "worship" below get a drawable of their
                // own.
                Picasso.with(mContext).load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder)
                        .placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            }



            else if (feedItem.getThumbnail().equals("prayer")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }

            else if (feedItem.getThumbnail().equals("word")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }
            else if (feedItem.getThumbnail().equals("jesus")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }

            else if (feedItem.getThumbnail().equals("worship")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder)
                        .placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            }


            else if (!feedItem.getThumbnail().equals("no")) {
                String fileName = feedItem.getThumbnail() + ".jpg";
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileName;
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File myimage = new File(path);
                // A missing or undecodable file leaves default_placeholder in the view.
                Picasso.with(mContext).load(myimage).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(customViewHolder.imageView);

            }






            // "0" means no arrow (the blank drawable); any other action value shows ra1. The
            // bitmap is decoded from resources anew on every bind.
            if (feedItem.getAction().equals("0")){

                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blank));

            }
            else {

                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ra1));
            }
        }

        //Setting text view title
        customViewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Caches the row's thumbnail, title and arrow views so each bind avoids fresh lookups.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected ImageView actionImage;
        /**
         * The views are found by the ids thumbnail, title and image in recyclerview_row55; a
         * missing id leaves its field null and binding then fails.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
    }

    /**
     * Returning the position as the type means onCreateViewHolder is called once per position; it
     * ignores the value and builds the same row layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, as in MyRecyclerViewAdapter5_New, so a holder
        // is only reused for the same position: bind leaves the image for "no" and both images for
        // an empty thumbnail as they are, and they would keep another row's picture or arrow.
        return position;
    }
}
