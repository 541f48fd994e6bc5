/*
 * Binds a list of FeedItem rows to a RecyclerView. Each row shows a thumbnail, an action icon and
 * up to three HTML-formatted text columns. The constructor reads the screen metrics once. Each new
 * CustomViewHolder uses them to set the centre column to 41.5% of the screen. During bind, setNo
 * can narrow that column and setCenterOnly can stretch it to the full screen width. The thumbnail
 * comes either from a fixed set of keywords mapped to bundled drawables or from a JPEG on external
 * storage, in a folder named by GetNewJoobo.mostRecentDate. getItemViewType returns the position,
 * so each position has its own view type.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter5_New extends RecyclerView.Adapter<MyRecyclerViewAdapter5_New.CustomViewHolder> {
    /**
     * Stored by reference. Changes the caller makes to this list appear after the adapter is
     * notified, and a null list gives a count of 0.
     */
    private List<FeedItem> feedItemList;
    private Context mContext;
    /**
     * Package-private so the inner holder can read it. This field and dpWidth are set only in the
     * constructor, so they keep the metrics from when the adapter was built.
     */
    int width;
    float dpWidth;



    public MyRecyclerViewAdapter5_New(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        final Resources res = context.getResources();
        // The screen width in pixels, for example 1080 px; setCenterOnly gives it to the centre text.
        width = res.getDisplayMetrics().widthPixels;
        final DisplayMetrics dm = res.getDisplayMetrics();
        // Screen width in dp, for example 1080 px / 3.0 = 360 dp. The holders scale this back up
        // by the same density.
        dpWidth = dm.widthPixels / dm.density;

    }



    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the row's XML root are not applied, and
        // the RecyclerView gives the row default layout params when it adds it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row5_new, null);


        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        // The position indexes feedItemList directly, so the list must still hold at least
        // position + 1 items when the bind runs.
        FeedItem feedItem = feedItemList.get(position);

        //Render image using Picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Thumbnail and action-icon handling runs only for a non-empty thumbnail. For a null
            // or empty thumbnail, the holder keeps whatever image, icon, visibility and background
            // it already had.
            String absolutePath;

            // Keywords are matched exactly and case-sensitively. Eight of them (sermon, quiz,
            // video, map, time, prayer, word, jesus) use the book drawable, staff and worship each
            // have their own drawable, and "no" hides the image.
            if(feedItem.getThumbnail().equals("sermon")) {
                // Each branch that shows an image sets VISIBLE again, which undoes a GONE left on
                // this holder by an earlier bind with "no". Using the same drawable for load,
                // error and placeholder shows it at once whatever happens.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("quiz")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("video")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("map")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("time")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("staff")) {
                // Same pattern as the book cases, but with the staff drawable.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder)
                        .placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("prayer")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("word")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("jesus")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("worship")) {
                // Same pattern, but with the worship drawable.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder)
                        .placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            }else if(feedItem.getThumbnail().equals("no")) {
                // GONE, rather than INVISIBLE, also removes the image's space from the row layout.
                customViewHolder.imageView.setVisibility(View.GONE);
            }else {


                // Any other value is treated as a file name without its extension. For example,
                // "abc" becomes <external
                // storage>/Android/data/com.jalsarix.asklmid/<mostRecentDate>/worship/abc.jpg. The
                // date is read from GetNewJoobo at each bind, so the path follows its current
                // value.
                absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                        + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + feedItem.getThumbnail() + ".jpg";

                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File imageFile = new File(absolutePath);
                // If the file is missing or cannot be decoded, the default placeholder stays,
                // because error() and placeholder() name the same drawable.
                Picasso.with(mContext).load(imageFile)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // "0" shows the blank drawable, "color" tints the row and hides the icon, and any
            // other value shows the ra1 drawable. Only the "color" branch changes the background
            // or the visibility; the other two set just the bitmap, decoded synchronously on every
            // bind.
            if (feedItem.getAction().equals("0")){
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blank));
            }else if (feedItem.getAction().equals("color")){
                // parseColor takes the #RRGGBB form here, giving an opaque colour. INVISIBLE on
                // the next line keeps the icon's space in the row.
                customViewHolder.relative1.setBackgroundColor(Color.parseColor("#ede4d3"));
                customViewHolder.actionImage.setVisibility(View.INVISIBLE);
            }else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ra1));
            }



        }


        //Setting text view title
        customViewHolder.centerText.setText(Html.fromHtml(feedItem.getCenterTitle()));

        // An empty centre title shrinks the column to (int)(dpWidth*10/100) times the density, for
        // example 36*3 = 108 px at 360 dp and density 3.
        if (feedItem.getCenterTitle().equals("")){
            customViewHolder.setNo();
        }

        // Both side titles empty hides the side columns and sets the centre column to the screen
        // width in pixels. If the centre title was also empty, setNo ran first and this call
        // overrides it: for example, 108 px and then 1080 px.
        if(feedItem.getLeftTitle().equals("")&&feedItem.getRightTitle().equals("")){
            customViewHolder.setCenterOnly();
        }

        // The side texts are set even when setCenterOnly has hidden their views.
        customViewHolder.leftText.setText(Html.fromHtml(feedItem.getLeftTitle()));
        customViewHolder.rightText.setText(Html.fromHtml(feedItem.getRightTitle()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Caches the row's child views and owns the centre column's width, which is set on creation
     * and changed by setNo and setCenterOnly.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView centerText;
        protected TextView leftText;
        protected TextView rightText;
        protected RelativeLayout relative1;
        protected ImageView actionImage;

        public CustomViewHolder(View view) {
            super(view);

            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.leftText = (TextView) view.findViewById(R.id.leftText);
            this.rightText = (TextView) view.findViewById(R.id.rightText);
            this.relative1 = (RelativeLayout) view.findViewById(R.id.relative1);
            // The same params object is changed in place and then assigned back. setLayoutParams
            // makes the view lay itself out again with the new width.
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            // The width is 41.5% of the dp width, truncated, then times the density: 360 dp gives
            // (int)149.4 = 149, times 3 = 447 px at density 3.
            params.width=(int)((int)(dpWidth*41.5/100)*mContext.getResources().getDisplayMetrics().density);

            centerText.setLayoutParams(params);

            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
        /**
         * Called from bind when the centre title is empty. It only narrows the width; it does not
         * touch the side columns.
         */
        public void setNo(){
            ViewGroup.LayoutParams centerParams = centerText.getLayoutParams();
            // The width is 10% of the dp width, times the density. This only shrinks the view, and
            // bind never restores 41.5%.
            centerParams.width=(int)((int)(dpWidth*10/100)*mContext.getResources().getDisplayMetrics().density);

            centerText.setLayoutParams(centerParams);

        }


        /**
         * Hides both side columns with GONE so they take no space. Nothing in bind makes them
         * visible again on this holder.
         */
        public void setCenterOnly(){
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            ViewGroup.LayoutParams centerParams = centerText.getLayoutParams();
            // This uses the screen width field.
            centerParams.width=width;

            // The width is set in pixels (for example 1080), unlike the two formulas above, which
            // convert dp back to pixels.
            centerText.setLayoutParams(centerParams);

        }

    }

    /**
     * Item 5 gets type 5, and onCreateViewHolder receives that value as i. A holder is only reused
     * for the same view type, which here means the same position number.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
