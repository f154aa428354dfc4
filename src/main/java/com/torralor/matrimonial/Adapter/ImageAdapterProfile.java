/*
 * Pages through a member's gallery photos, one zoomable PhotoView per page, each loaded with
 * Picasso from its entry's trimmed URL. instantiateItem builds a page and destroyItem removes it,
 * with the view itself used as the page key.
 */
package com.torralor.matrimonial.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.torralor.matrimonial.Modal.GalleryImagesList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapterProfile extends PagerAdapter {
   Context activity;
   List<GalleryImagesList> imageProfiles ;

   public ImageAdapterProfile(Context activity, List<GalleryImagesList> imageProfiles) {
       this.activity = activity;
       this.imageProfiles = imageProfiles;
       notifyDataSetChanged();
   }

   @NonNull
   @Override
   public Object instantiateItem(@NonNull ViewGroup container, int position) {
       // A new view for each page, added to the container before it is returned; isViewFromObject
       // relies on this same object being the key.
       PhotoView photoView = new PhotoView(activity);
       Picasso.with(activity).load(imageProfiles.get(position).getTrimmedUrl()).into(photoView);
       container.addView(photoView);
       return photoView;
   }

   @Override
   public int getCount() {
       return imageProfiles.size();
   }

   @Override
   public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
       // Removes the view that instantiateItem returned for this position.
       container.removeView((View) object);
   }

   @Override
   public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
       return view == object;
   }


}
