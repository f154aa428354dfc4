/*
 * RecyclerView adapter for interested matches: each row shows a photo chosen by the profile's
 * visibility value, the "NV"-prefixed id, the name, a comma-joined summary, a premium badge and an
 * interest-status tag. The shortlist icon toggles between posting shortlisted and not_shortlisted.
 * Which one it sends is decided on each tap by whether the raw id is in shortlistedList, a list
 * shared by all rows and changed before each request is sent. The call icon posts a single
 * contacted record, and tapping the row opens ProfileActivity. Member activity requests share one
 * Volley queue that the adapter creates on the first tap.
 */
package com.torralor.matrimonial.Adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Modal.IntrestedMatches;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.activities.ProfileActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONObject;

public class IntrestedAdapter extends RecyclerView.Adapter<IntrestedAdapter.ViewHolderIntrested> {
    List<IntrestedMatches> matchesList;
    Context ctx;
    /**
     * Replaced on every bind; click handlers read the user id through whatever session the field
     * holds at tap time.
     */
    UserSessionManager session;
    /** One queue for every request this adapter sends, made on the first one. */
    RequestQueue requestQueue;
    /**
     * Raw profile ids shortlisted through this adapter, shared by all rows. It starts empty, so
     * the first tap on a row always posts shortlisted.
     */
    List<String> shortlistedList = new ArrayList<>();

    /**
     * Looks up each row view once when the holder is made, so binding only sets values.
     */
    public static class ViewHolderIntrested extends RecyclerView.ViewHolder{
        LinearLayout linearBackground;
        ImageView profileImageInterested;
        ImageView premiumImage;
        TextView profileId;
        TextView profileNameMyMatches;
        TextView proctedTv;
        TextView tv_profile_description_MYMatches;
        ImageView iv_shortlist_my_matches;
        ImageView iv_call_my_matches;
        ImageView intrestedStatus;

        public ViewHolderIntrested(@NonNull View itemView) {
            super(itemView);
            linearBackground = itemView.findViewById(R.id.linear_background_intrested);
            profileImageInterested = itemView.findViewById(R.id.iv_profile_intrested);
            premiumImage = itemView.findViewById(R.id.premium_or_free_intresteed);
            profileId = itemView.findViewById(R.id.id_profile_intrested);
            profileNameMyMatches = itemView.findViewById(R.id.name_intrested);
            proctedTv = itemView.findViewById(R.id.proctedTv);
            tv_profile_description_MYMatches = itemView.findViewById(R.id.tv_details_intrested);
            iv_shortlist_my_matches = itemView.findViewById(R.id.shortlist_intrested);
            iv_call_my_matches = itemView.findViewById(R.id.call_intrested);
            intrestedStatus = itemView.findViewById(R.id.status_intrested);
        }
    }

    public IntrestedAdapter(List<IntrestedMatches> matchesList, Context ctx) {
        this.matchesList = matchesList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolderIntrested onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_intrested,parent,false);
        return new ViewHolderIntrested(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderIntrested holder,final int position) {
        // A new session is made on every bind; the listeners below read the user id from it later.
        session = new UserSessionManager(ctx);
        HashMap<String, String> user1 = session.getUserDetails();
        String membership_type = user1.get("membership_type");

        final IntrestedMatches matches = matchesList.get(position);
        // The visibility value is compared as a string and must not be null, since a switch on a
        // null String throws NullPointerException.
        switch (matchesList.get(position).getProfile_visible())
        {
            // "0" shows the photo blurred with the "Photo\nHided" label; break is inside both try
            // and catch, so control never falls into case "1".
            case "0":
                try {
                    Picasso.with(ctx).load(matchesList.get(position).getProfileImage())
                            .transform(new BlurTransformation(ctx,50,1)).fit().into(holder.profileImageInterested);
                    holder.proctedTv.setVisibility(View.VISIBLE);
                    holder.proctedTv.setText("Photo\nHided");
                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    break;
                }

            // "1" shows the photo without blur and leaves the label untouched.
            case "1":
                try {
                    Picasso.with(ctx).load(matchesList.get(position).getProfileImage()).fit().into(holder.profileImageInterested);
                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    break;
                }
            // The literal string "null" chooses a placeholder by gender only when the image URL is
            // empty; with a non-empty URL nothing is loaded into the view. Only the exact string
            // "Male" gets the male image.
            case "null":
                if(matchesList.get(position).getProfileImage().equals(""))
                {
                    if (matchesList.get(position).getGender().equals("Male")) {
                        holder.profileImageInterested.setImageResource(R.drawable.male);
                    }
                    else
                    {
                        holder.profileImageInterested.setImageResource(R.drawable.female);
                    }
                }
                break;

                // Any other visibility value shows the protected placeholder and label; as the
                // last case it needs no break.
                default:
                    holder.profileImageInterested.setImageResource(R.drawable.protect_photo);
                    holder.proctedTv.setVisibility(View.VISIBLE);
                    holder.proctedTv.setText("Photo\nProtected");

        }

        // Shown with an "NV" prefix; the shortlist and call handlers strip it with substring(2).
        holder.profileId.setText("NV"+matchesList.get(position).getId());
        holder.profileNameMyMatches.setText(matchesList.get(position).getName());
        // Joins six fields with ", ", for example age 28 and the rest in order; a null field
        // prints as "null" through string concatenation.
        holder.tv_profile_description_MYMatches.setText(matchesList.get(position).getAge()+", "+
                matchesList.get(position).getReligion()+", "+matchesList.get(position).getSect()+", "
                +matchesList.get(position).getSub_sect()+", "+matchesList.get(position).getMother_tongue()+
                ", "+matchesList.get(position).getQualification());

        // INVISIBLE keeps the badge's space in the layout; only the exact value "Premium" shows
        // it.
        holder.premiumImage.setVisibility(View.INVISIBLE);
        if(matchesList.get(position).getMembers_type().equals("Premium"))
        {
            holder.premiumImage.setVisibility(View.VISIBLE);
        }

        holder.iv_shortlist_my_matches.setOnClickListener(new View.OnClickListener() {
            // Recomputed from shortlistedList on every tap, so this starting value is never used.
            boolean showingFirst = true;
            @Override
            public void onClick(View v) {
               // For example, text "NV42" checks for "42"; if it is present this tap unshortlists,
               // otherwise it shortlists.
               if(shortlistedList.contains(holder.profileId.getText().toString().substring(2)))
               {
                   showingFirst = false;
               }
               else
               {
                   showingFirst = true;
               }
                if(showingFirst) {
                    holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                    HashMap<String, String> user = session.getUserDetails();
                    String user_id = user.get("user_id");
                    // Added before the request so a quick second tap sends not_shortlisted; the
                    // error handler removes it again.
                    shortlistedList.add(holder.profileId.getText().toString().substring(2));

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type","shortlisted");

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");

                                        // A status other than "1" only shows a toast; the icon and
                                        // the list entry stay shortlisted.
                                        if (status.equals("1")) {
                                            Toast.makeText(ctx, "Shortlisted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            // On a request error the icon and list go back to not shortlisted.
                            holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                            shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);

                    requestQueue.add(jsonObjReq);
                }
                else {
                    // The icon and list change first, then not_shortlisted is posted.
                    holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                    HashMap<String, String> user = session.getUserDetails();
                    String user_id = user.get("user_id");
                    shortlistedList.remove(holder.profileId.getText().toString().substring(2));

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type","not_shortlisted");
                    Log.e("params","---"+params);

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");

                                        if (status.equals("1")) {
                                            Toast.makeText(ctx, "Not Shortlisted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            // On a request error the id is added back and the icon shows
                            // shortlisted again.
                            holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                            shortlistedList.add(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);

                    requestQueue.add(jsonObjReq);
                }
            }
        });
        // Each tap posts a contacted record; there is no toggle and the icon does not change.
        holder.iv_call_my_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<String, String>();
                // The user id is read from the session at tap time.
                params.put("tm_id", session.getUserDetails().get("user_id"));
                params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                params.put("activity_type","contacted");

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    String status = response.getString("status");

                                    if (status.equals("1")) {
                                        Toast.makeText(ctx, "contacted", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                                Log.e("Your Array Response", response.toString());
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed contacted request is only logged; no toast is shown.
                        Log.e("error is ", "" + error);
                    }
                });

                if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);

                requestQueue.add(jsonObjReq);
            }
        });

        holder.linearBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, ProfileActivity.class);
                // The raw model id is sent here without the "NV" prefix, along with the row
                // position.
                intent.putExtra("id",matchesList.get(position).getId());
                intent.putExtra("position",position);
                // Scene transitions need API 21 or later; ctx is cast to Activity, so the adapter
                // must be built with an Activity context or this branch throws ClassCastException.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ctx.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) ctx).toBundle());
                }
                else
                {
                    ctx.startActivity(intent);
                }
            }
        });
        // "1", "2" and "3" map to the accepted, pending and rejected tags; any other value leaves
        // the layout's image as it is.
        if(matchesList.get(position).getIntrestStatus().equals("1"))
        {
            holder.intrestedStatus.setImageResource(R.drawable.tag_accepted);
        }
        else if(matchesList.get(position).getIntrestStatus().equals("2"))
        {
            holder.intrestedStatus.setImageResource(R.drawable.tag_pending);
        }
        else if(matchesList.get(position).getIntrestStatus().equals("3"))
        {
            holder.intrestedStatus.setImageResource(R.drawable.tag_rejected);
        }
    }

    @Override
    public int getItemCount() {
        return matchesList.size();
    }

    /**
     * Every position is its own view type, and RecyclerView only reuses a holder within the same
     * type, so a holder is only ever rebound to the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The item id is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
