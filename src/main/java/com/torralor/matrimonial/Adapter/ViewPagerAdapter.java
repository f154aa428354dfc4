/*
 * Shows a list of image URLs as pages, inflating one page per position and loading its image with
 * Picasso while a progress dialog is shown. Picasso's callback dismisses the dialog whether the
 * load succeeds or fails. deleteImage posts the stored user ID, an image identifier and the tag
 * "gallery" to Apis.IMAGE_DELETE. When the reply status is "1", it opens GalleryActivity for that
 * user. Pages are matched and removed by casting the page object to LinearLayout, so the page
 * layout's root must be a LinearLayout.
 */
package com.torralor.matrimonial.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.GalleryActivity;
import com.torralor.matrimonial.network.Apis;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<String> arrayList;
    RequestQueue requestQueue;

    public ViewPagerAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayList = arrayList;
    }

    /**
     * A null list counts as empty, so the pager shows no pages.
     */
    @Override
    public int getCount() {
        if (arrayList != null)
            return arrayList.size();
        else return 0;
    }

    /**
     * instantiateItem returns the inflated view itself as the page key, so comparing identity is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.image_viewpager_layout, container, false);

        final ImageView imageView = view.findViewById(R.id.viewPagerItem_image1);
        // Each page that is built gets its own dialog, so nearby pages that ViewPager builds ahead
        // of time can each show one.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("loading");
        dialog.show();

        Picasso.with(context).load(arrayList.get(position)).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
            }

            @Override
            public void onError() {
                dialog.dismiss();
            }
        });

        // The view must be added to the container before it is returned as the page key.
        container.addView(view);
        return view;
    }

    /**
     * Does not depend on any page. pic identifies the image to remove, and user_id falls back to
     * "No name defined" when none is stored.
     */
    public void deleteImage(String pic) {

        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String userId = settings.getString("user_id", "No name defined");

        final Map<String, String> params = new HashMap<>();
        params.put("tm_id", userId);
        params.put("pic", pic);
        params.put("tags", "gallery");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.IMAGE_DELETE, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // On status "1", a new GalleryActivity is started with the same user ID passed
                    // as profileId.
                    if (status.equals("1")) {
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putExtra("profileId", userId);
                        context.startActivity(intent);
                        Toast.makeText(context, "Successfully deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
        // The queue is created on the first delete and reused for later ones.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Removes the view that instantiateItem added, using the same LinearLayout cast.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
