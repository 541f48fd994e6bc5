/*
 * Binds a list of FeedItem to rows of the recyclerview_row5 layout. onBindViewHolder reads the
 * item at the bound position. A non-empty thumbnail key either names a bundled drawable or, for
 * any other key except "no", a downloaded jpg loaded with Picasso. The action then picks the arrow
 * image, and the title is always rendered as HTML. CustomViewHolder looks up its three views once
 * per holder, and getItemViewType gives each position its own view type, so holders are not shared
 * across rows.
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

public class MyRecyclerViewAdapter5 extends RecyclerView.Adapter<MyRecyclerViewAdapter5.CustomViewHolder> {
    /**
     * Kept as passed; List_2_2 hands over its own feedsList, and this adapter only reads it.
     */
    private List<FeedItem> feedItemList;

    private Context mContext;

    public MyRecyclerViewAdapter5(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_row5, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        FeedItem feedItem = feedItemList.get(i);

        //Load image using picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Fixed keys map to bundled drawables: "sermon", "quiz", "video", "sermonapp", "map",
            // "time", "prayer", "word" and "jesus" all use book_placeholder. Each branch passes
            // the same drawable as image, placeholder and error image, so the row shows it
            // whatever the load does.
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
                // Only "church" uses the church drawable.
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
                // "staff" and "worship" are the other two keys with drawables of their own.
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
                // If the file is missing or cannot be decoded, Picasso shows default_placeholder
                // in its place.
                Picasso.with(mContext).load(myimage).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(customViewHolder.imageView);

            }






            // Action "0" clears the arrow with the blank drawable; every other action shows ra1.
            // The bitmap is decoded again from resources on each bind.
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
        // A null list counts as zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Holds the thumbnail, title and arrow views of one row, found once when the holder is
     * created.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected ImageView actionImage;
        /**
         * The ids thumbnail, title and image must exist in recyclerview_row5, or the fields stay
         * null and the first bind that uses them fails.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
    }

    /**
     * The view type equals the position; onCreateViewHolder receives it but inflates the same
     * layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, as in MyRecyclerViewAdapter5_New, so a holder
        // is only reused for the same position: bind leaves the image for "no" and both images for
        // an empty thumbnail as they are, and they would keep another row's picture or arrow.
        return position;
    }
}
