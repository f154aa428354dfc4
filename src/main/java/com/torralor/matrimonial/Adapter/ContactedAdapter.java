/*
 * Shows matched member profiles as cards in a RecyclerView and lets the signed-in user shortlist a
 * member, mark interest or no interest, log a contact and open the full profile. onBindViewHolder
 * fills a card from the ContactedModel at its position and attaches click listeners that POST
 * member-activity JSON through a single Volley queue, created on first use. Per-row toggle state
 * lives in three adapter-wide id lists rather than in the models, so it lasts only as long as this
 * adapter. Each networked toggle changes the icon and the list first and then sends its request,
 * and its error handler undoes the change.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Modal.ContactedModel;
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

public class ContactedAdapter extends RecyclerView.Adapter<ContactedAdapter.ViewHolder> {


    /**
     * Used for inflating, image loading, toasts, dialogs and starting ProfileActivity. The card
     * click casts it to Activity on API 21 and above, so it must be an Activity there.
     */
    Context ctx;
    /**
     * Rebuilt on every bind. Click handlers read it at click time to get the current user_id,
     * which is sent as tm_id.
     */
    UserSessionManager session;
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so a change to
     * it needs a notify call before it shows.
     */
    List<ContactedModel> matchesList;
    /** One queue for every request this adapter sends, made on the first one. */
    RequestQueue requestQueue;
    /**
     * Member ids with the "NV" prefix removed, so "NV42" is stored as "42". The list is shared by
     * all rows and starts empty. In normal mode an id here means shortlisted; in shortlisted mode
     * it means the user has un-shortlisted that row.
     */
    List<String> shortlistedList = new ArrayList<>();
    /**
     * Ids the user has marked not interested on this screen. Only the reject and accept listeners
     * change it.
     */
    List<String> rejectList = new ArrayList<>();
    /**
     * Ids with an interest sent from this screen. An id is added before the request goes out and
     * removed again if the request fails.
     */
    List<String> acceptList = new ArrayList<>();
    /**
     * Only its nullness is checked. A non-null value puts every row in shortlisted mode: the
     * shortlist icon is drawn as on, and the meaning of shortlistedList is inverted.
     */
    String shortlisted;


    /**
     * Normal mode: shortlisted stays null, so every row starts unshortlisted.
     */
    public ContactedAdapter(List<ContactedModel> matchesList, Context ctx) {
        this.matchesList = matchesList;
        this.ctx = ctx;
    }

    /**
     * Shortlisted mode. Any non-null value switches it on; the text itself is never read.
     */
    public ContactedAdapter(List<ContactedModel> matchesList, Context ctx, String shortlisted) {
        this.matchesList = matchesList;
        this.ctx = ctx;
        this.shortlisted = shortlisted;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_matches, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        session = new UserSessionManager(ctx);
        HashMap<String, String> map = session.getUserDetails();
        final String membershipType = map.get("membership_type");

        final ContactedModel model = matchesList.get(position);

        // In shortlisted mode every card starts with the filled shortlist icon. In normal mode the
        // icon keeps its layout default.
        if (shortlisted!=null){
            holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
        }


        // Chooses how the photo is shown from the profile_visible string. A null value would make
        // this string switch throw NullPointerException, so the model must supply a string. "0"
        // blurs the photo, "1" shows it plain, the literal text "null" falls back to a gender
        // placeholder, and any other value shows the protected placeholder.
        switch (matchesList.get(position).getProfile_visible()) {
            case "0":

                try {
                    // BlurTransformation with radius 50 and sampling 1 blurs the full-size image
                    // heavily. fit() scales it to the ImageView's measured size, so the load waits
                    // until layout.
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())
                            .transform(new BlurTransformation(ctx, 50, 1))
                            .fit()
                            .into(holder.profileImageMymatches);
                    // Nothing in this method hides the overlay again. Holders are pooled by view
                    // type, and the view type here equals the position, so a recycled holder goes
                    // back only to the same row.
                    holder.proctedTv.setVisibility(View.VISIBLE);
                    holder.proctedTv.setText("Photo\nHided");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case "1":
                try {
                    // Plain load with no overlay text set.
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())
                            .fit()
                            .into(holder.profileImageMymatches);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "null":


                // Only an empty image URL gets a placeholder; any other URL leaves whatever image
                // the view already holds. Gender must be non-null here, and any value other than
                // "Male" gets the female drawable.
                if (matchesList.get(position).getProfileImage().equals("")) {
                    if (matchesList.get(position).getGender().equals("Male")) {

                        holder.profileImageMymatches.setImageResource(R.drawable.male);
                    } else {

                        holder.profileImageMymatches.setImageResource(R.drawable.female);
                    }
                }
                break;


            default:
                // A fixed placeholder replaces the photo, and the image URL is never loaded.
                holder.profileImageMymatches.setImageResource(R.drawable.protect_photo);
                holder.proctedTv.setVisibility(View.VISIBLE);
                holder.proctedTv.setText("Photo\nProtected");

        }


        // the click listeners strip the "NV" prefix again with substring(2)
        holder.profileId.setText("NV" + matchesList.get(position).getId());
        holder.profileNameMyMatches.setText(matchesList.get(position).getName());
        // Joins six fields with ", ". Through string concatenation, a null field appears as the
        // text "null".
        holder.tv_profile_description_MYMatches.setText(matchesList.get(position).getAge() + ", " + matchesList.get(position).getReligion() + ", " + matchesList.get(position).getSect() + ", " + matchesList.get(position).getSub_sect() + ", " + matchesList.get(position).getMother_tongue() + ", " + matchesList.get(position).getQualification());

        // Reset first so that a rebound card shows the badge only for premium members.
        // getMembers_type must not return null.
        holder.premiumImage.setVisibility(View.INVISIBLE);

        if (matchesList.get(position).getMembers_type().equals("Premium")) {

            holder.premiumImage.setVisibility(View.VISIBLE);
        }

        //******* shortlist onClick

        holder.iv_shortlist_my_matches.setOnClickListener(new View.OnClickListener() {
            // Recomputed from shortlistedList at the start of every click, so its stored value
            // never carries over. The flag belongs to one listener, but the list belongs to the
            // whole adapter.
            boolean showingFirst = true;
            @Override
            public void onClick(View view) {


                // Shortlisted mode: the first tap un-shortlists the row and adds its id to
                // shortlistedList; the second tap shortlists it again and removes the id. Normal
                // mode, further down, works the opposite way round.
                if (shortlisted!=null){
                    if (shortlistedList.contains( holder.profileId.getText().toString().substring(2))){
                        showingFirst = false;
                    }else {
                        showingFirst = true;
                    }
                    if (showingFirst) {

                        // The icon switches to the off image before the server answers, so the new
                        // state shows at once.
                        holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                        final String userId = session.getUserDetails().get("user_id");
                        shortlistedList.add(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", userId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "not_shortlisted");
                        Log.e("params", "---" + params);

                        // The body is the params map as a JSON object, e.g. {"tm_id":"<user
                        // id>","tm_activity_id":"42","activity_type":"not_shortlisted"}. All four
                        // activity buttons post to this same endpoint and differ only in
                        // activity_type.
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            // getString throws JSONException when "status" is
                                            // missing. Control then goes to the catch, skipping
                                            // both toasts, and the log line below still runs.
                                            if (response.getString("status").equals("1")) {

                                                Toast.makeText( ctx, "Not Shortlisted", Toast.LENGTH_SHORT).show();

                                            }else {

                                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();

                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();

                                        }
                                        Log.e("Your Array Response", response.toString());


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("error is ", "" + error);
                                // Puts back the on icon and takes the id out of the list again, so
                                // the row looks as it did before the tap.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                                shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The icon is not reverted when the server answers with a status other than
                        // "1"; a failed request puts the icon and list back and says so.
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjReq);
                    } else {
                        // Reverse step: the icon goes back on and the id is removed before the
                        // "shortlisted" request is sent. On failure, the error handler re-adds the
                        // id and sets the off icon.
                        holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                        final String userId = session.getUserDetails().get("user_id");
                        shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", userId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "shortlisted");
                        Log.e("params", "---" + params);

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            if (response.getString("status").equals("1")) {

                                                Toast.makeText( ctx, "Shortlisted", Toast.LENGTH_SHORT).show();

                                            }else {

                                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();

                                            }

                                        }catch (Exception e){

                                        }
                                        Log.e("Your Array Response", response.toString());


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                 Log.e("error is ", "" + error);
                                 holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                                 shortlistedList.add(holder.profileId.getText().toString().substring(2));
                                 Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjReq);
                    }
                }else {
                    // Normal mode: an id absent from shortlistedList is not yet shortlisted, so
                    // the first tap sends "shortlisted" and adds the id.
                    if (shortlistedList.contains( holder.profileId.getText().toString().substring(2))){
                        showingFirst = false;
                    }else {
                        showingFirst = true;
                    }
                    if (showingFirst) {

                        holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                        final String userId = session.getUserDetails().get("user_id");
                        shortlistedList.add(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", userId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "shortlisted");
                        Log.e("params", "---" + params);

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            if (response.getString("status").equals("1")) {

                                                Toast.makeText( ctx, "Shortlisted", Toast.LENGTH_SHORT).show();

                                            }else {

                                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();

                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();

                                        }
                                        Log.e("Your Array Response", response.toString());


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("error is ", "" + error);
                                // Undo on failure. A timeout on "42" brings back the off icon and
                                // removes "42", leaving the row unshortlisted and the list as it
                                // was.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                                shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjReq);
                    } else {
                        // Second tap in normal mode: the off icon is set and the id removed first,
                        // then "not_shortlisted" goes out. A failure re-adds the id and turns the
                        // icon back on.
                        holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                        final String userId = session.getUserDetails().get("user_id");
                        shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", userId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "not_shortlisted");
                        Log.e("params", "---" + params);

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            if (response.getString("status").equals("1")) {

                                                Toast.makeText( ctx, "Not Shortlisted", Toast.LENGTH_SHORT).show();

                                            }else {

                                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();

                                            }

                                        }catch (Exception e){

                                        }
                                        Log.e("Your Array Response", response.toString());


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("error is ", "" + error);
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                                shortlistedList.add(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjReq);
                    }
                }



                }

        });

        // *******  reject member click listener

        holder.iv_rejecy_my_matches.setOnClickListener(new View.OnClickListener() {
            // Like showingFirst, this flag is recomputed from rejectList on every click.
            boolean showingFirstReject = true;
            @Override
            public void onClick(View v) {




                // Reject is tracked locally and sends no request of its own; it withdraws an
                // interest sent from this row.
                if (rejectList.contains(holder.profileId.getText().toString().substring(2))) {
                    showingFirstReject = false;
                }else {
                    showingFirstReject = true;
                }
                // An id not yet in rejectList means this tap marks the member not interested.
                if (showingFirstReject) {
                    rejectList.add(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterestedhover);
                    // Marking "not interested" resets the interested icon to its off state and
                    // withdraws, by a tap on it, an interest sent from this row.
                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                    // performClick runs the accept listener at once, on this thread. Since
                    // acceptList holds the id, that listener takes its withdraw branch and posts
                    // "not_interested". The check keeps a row with no interest sent from posting a
                    // fresh "interested".
                    if (acceptList.contains(holder.profileId.getText().toString().substring(2))) holder.iv_accept_my_profile.performClick();
                    // Both this assignment and the one below are overwritten by the recompute at
                    // the next click.
                    showingFirstReject = false;
                } else {
                    // Clearing "not interested" changes only this icon and rejectList. It sends no
                    // request and leaves the interested state alone.
                    rejectList.remove(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterested);
                    showingFirstReject = true;
                }

            }
        });

        // Toggles between sending an interest and withdrawing it, depending on whether acceptList
        // holds the id.
        holder.iv_accept_my_profile.setOnClickListener(new View.OnClickListener() {
            boolean showingFirstIntrested = true;
            @Override
            public void onClick(View v) {


                if (acceptList.contains(holder.profileId.getText().toString().substring(2))) {
                    showingFirstIntrested = false;
                }else {
                    showingFirstIntrested = true;
                }

                // Sending interest also clears any not-interested mark on this row, in both the
                // icon and rejectList, so the two states never show together.
                if (showingFirstIntrested) {

                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested);
                    holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterested);
                    rejectList.remove(holder.profileId.getText().toString().substring(2));
                    acceptList.add(holder.profileId.getText().toString().substring(2));

                    showingFirstIntrested = false;
                    final String userId = session.getUserDetails().get("user_id");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", userId);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type", "interested");

                    // Posts activity_type "interested". On status "1" it only shows a toast, and
                    // the optimistic state stays.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        // Both keys are read before status is checked. A reply
                                        // without "message" ends in the catch even when status is
                                        // "1", so no toast appears.
                                        String status = response.getString("status");
                                        String message = response.getString("message");

                                        if (status.equals("1")) {
                                            Toast.makeText(ctx, "Sent Request", Toast.LENGTH_SHORT).show();

                                        } else {

                                            // A refused "interested" request restores the off icon,
                                            // takes the id out of acceptList and shows the server's
                                            // message.
                                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                                            acceptList.remove(holder.profileId.getText().toString().substring(2));
                                            new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")

                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {


                                                            sDialog.dismiss();

                                                        }
                                                    })
                                                    .show();
                                        }

                                    } catch (Exception e) {

                                    }

                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                            acceptList.remove(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                    requestQueue.add(jsonObjReq);

                }else {
                    // Withdraw branch: the state is cleared before "not_interested" is sent. This
                    // branch is reached by a second tap or through the reject listener's
                    // performClick.
                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                    showingFirstIntrested = true;
                    acceptList.remove(holder.profileId.getText().toString().substring(2));
                    final String userId = session.getUserDetails().get("user_id");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", userId);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type", "not_interested");

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        String status = response.getString("status");
                                        String message = response.getString("message");

                                        // For any status other than "1", only the server's message
                                        // is shown; the icon and acceptList keep the withdrawn
                                        // state.
                                        if (status.equals("1")) {
                                            Toast.makeText(ctx, "Request not sent", Toast.LENGTH_SHORT).show();

                                        } else {


                                            new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Partner Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")

                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {


                                                            sDialog.dismiss();

                                                        }
                                                    })
                                                    .show();
                                        }

                                    } catch (Exception e) {

                                    }

                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            // A failure restores the interest: the on icon is set and the id
                            // re-added.
                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested);
                            acceptList.add(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                    requestQueue.add(jsonObjReq);

                }
            }
        });

        // ******* call listener ********

        holder.iv_call_my_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records a "contacted" activity for this member. It changes no icon or list, and
                // a failure is only logged.
                Map<String, String> params = new HashMap<String, String>();
                params.put("tm_id", session.getUserDetails().get("user_id"));
                params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                params.put("activity_type", "contacted");

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getString("status").equals("1")) {

                                        Toast.makeText( ctx, "contacted", Toast.LENGTH_SHORT).show();

                                    }else {

                                        Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();

                                    }

                                }catch (Exception e){
                                }
                                Log.e("Your Array Response", response.toString());


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                          Log.e("error is ", "" + error);
                    }
                });
                // Shares the queue with the other listeners; the first request from any button
                // creates it.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                requestQueue.add(jsonObjReq);

            }
        });

        holder.linearBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the raw model id, without the "NV" prefix, and the position captured at
                // bind time as extras.
                Intent intent = new Intent(ctx, ProfileActivity.class);
                intent.putExtra("id", matchesList.get(position).getId());
                intent.putExtra("position", position);
                // Scene transitions need API 21. Because of the cast, ctx must be an Activity on
                // those versions; older versions start the activity without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ctx.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) ctx).toBundle());
                } else ctx.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the model list size, so an empty list shows no cards.
        return matchesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type. RecyclerView's pool groups holders by view type, so
        // onCreateViewHolder runs for each new position and a recycled holder is reused only for
        // its own position.
        return position;
    }

    /**
     * Looks up the card's views once per inflation, so binds do not repeat the findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearBackground;
        ImageView profileImageMymatches, premiumImage;
        TextView profileId, proctedTv, profileNameMyMatches, tv_profile_description_MYMatches;
        ImageView iv_shortlist_my_matches, iv_call_my_matches, iv_rejecy_my_matches, iv_accept_my_profile;

        public ViewHolder(View view) {
            super(view);

            linearBackground = view.findViewById(R.id.linear_background);
            profileImageMymatches = view.findViewById(R.id.profileImageMymatches);
            premiumImage = view.findViewById(R.id.premiumImage);
            profileId = view.findViewById(R.id.profileId);
            proctedTv = view.findViewById(R.id.proctedTv);
            profileNameMyMatches = view.findViewById(R.id.profileNameMyMatches);
            tv_profile_description_MYMatches = view.findViewById(R.id.tv_profile_description_MYMatches);
            iv_shortlist_my_matches = view.findViewById(R.id.iv_shortlist_my_matches);
            iv_call_my_matches = view.findViewById(R.id.iv_call_my_matches);
            iv_rejecy_my_matches = view.findViewById(R.id.iv_reject_my_matches);
            iv_accept_my_profile = view.findViewById(R.id.iv_accept_my_profile);

        }

    }

}
