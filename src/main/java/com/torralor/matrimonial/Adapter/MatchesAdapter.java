/*
 * Binds a list of Matches into rows of list_item_my_matches: a photo chosen by the profile's
 * visibility flag, the id shown with an NV prefix, a description line, a premium badge, and four
 * action buttons plus a tap on the whole row. The shortlist and interest buttons post a JSON body
 * to the member-activity endpoint with the logged-in user's id, the row's bare id and an activity
 * type. Each of those requests changes the icon before it is sent and puts it back when the
 * request fails. Three in-memory lists keyed by bare id hold the toggle state that the shortlist,
 * reject and interest taps read on every tap. A non-null shortlisted argument switches the
 * shortlist button into a mode for taking profiles off the shortlist.
 */
package com.torralor.matrimonial.Adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.torralor.matrimonial.Modal.Matches;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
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

/**
 * Keeps the list reference it is given, so getItemCount and every bind read the caller's list
 * directly. When the caller changes that list, it must still notify the adapter.
 */
public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> {
    /**
     * Leaves shortlisted null, so the shortlist button works in its normal add and remove mode.
     */
    public MatchesAdapter(List<Matches> matchesList, Context ctx) {
        this.matchesList = matchesList;
        this.ctx = ctx;
    }

    /**
     * Rows are read by position on every bind and on some clicks. Ids from getId() are shown with
     * an NV prefix and sent to the server without it.
     */
    List<Matches> matchesList;
    /**
     * Used for Picasso, toasts, dialogs, starting activities and creating the Volley queue. The
     * row tap casts it to Activity, so that path needs an Activity here.
     */
    Context ctx;
    /** One queue for every request this adapter sends, made on the first one. */
    RequestQueue requestQueue;
    /**
     * Looks up each row's views once per inflated item. The listeners set in onBindViewHolder read
     * profileId back from the holder to get the row's id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
       LinearLayout linearBackground;
        ImageView profileImageMymatches,premiumImage;
        TextView profileNameMyMatches,profileId,proctedTv;
        TextView tv_profile_description_MYMatches;
        ImageView iv_shortlist_my_matches,iv_call_my_matches,
                iv_rejecy_my_matches, iv_accept_my_profile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearBackground = itemView.findViewById(R.id.linear_background);
            profileImageMymatches= itemView.findViewById(R.id.profileImageMymatches);
            premiumImage = itemView.findViewById(R.id.premiumImage);
            profileId = itemView.findViewById(R.id.profileId);
            proctedTv = itemView.findViewById(R.id.proctedTv);
            profileNameMyMatches = itemView.findViewById(R.id.profileNameMyMatches);
            tv_profile_description_MYMatches = itemView.findViewById(R.id.tv_profile_description_MYMatches);
            iv_shortlist_my_matches = itemView.findViewById(R.id.iv_shortlist_my_matches);
            iv_call_my_matches = itemView.findViewById(R.id.iv_call_my_matches);
            iv_rejecy_my_matches = itemView.findViewById(R.id.iv_reject_my_matches);
            iv_accept_my_profile = itemView.findViewById(R.id.iv_accept_my_profile);
        }


    }
    /**
     * Only ever compared with null. Any non-null value, even an empty string, turns on the
     * shortlisted-view mode.
     */
    String shortlisted ;
    /**
     * Constructor for the shortlisted screen; passing a non-null third argument makes every row
     * start as shortlisted.
     */
    public MatchesAdapter(List<Matches> matchesList, Context ctx, String shortlisted) {
        this.matchesList = matchesList;
        this.ctx = ctx;
        this.shortlisted = shortlisted;
    }

    /**
     * Replaced on every bind. The click listeners read user_id and membership_type from whichever
     * instance was set last, at the moment of the click, not at bind time.
     */
    UserSessionManager session;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_my_matches, parent, false);
        return new ViewHolder(view);
    }
    /**
     * These three lists are shared by all rows and hold the real toggle state; each listener's own
     * boolean is recomputed from them on every tap. They start empty and live only as long as the
     * adapter, so a new adapter shows every row in its starting icon state.
     */
    List<String> shortlistedList = new ArrayList<>();
    /**
     * Changed only on the device; no request is sent for entries in this list.
     */
    List<String> rejectList = new ArrayList<>();
    /**
     * Ids whose interested request was sent from this adapter. An id leaves the list when the
     * server refuses, when the request fails, or when the interest is withdrawn.
     */
    List<String> acceptList = new ArrayList<>();
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new session object on every bind; the listeners below use this field rather than a
        // local copy.
        session = new UserSessionManager(ctx);
        HashMap<String, String> user = session.getUserDetails();
        String membersType = user.get("membership_type");
        Matches matches = matchesList.get(position);
        // In the shortlisted view, every row starts with shortlisthover, the same icon the normal
        // mode shows after a row is shortlisted.
        if (shortlisted != null){
            holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
        }
        // The value must not be null, since a switch on a null String throws. "1" loads the photo
        // plainly, "0" loads it blurred with a notice, the text "null" falls back to a gender
        // drawable, and any other value shows a placeholder.
        switch (matchesList.get(position).getProfile_visible()){
            case "1":
                try {
                    // fit() scales the image to the ImageView's measured size, and Picasso waits
                    // until that size is known before loading.
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())

                            .fit()

                            .into(holder.profileImageMymatches);
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                break;
            case "0":
                try {
                    // Loads the same image blurred with radius 50 and sampling 1, then shows
                    // proctedTv over it with a two-line notice.
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())
                            .transform(new BlurTransformation(ctx,50,1))
                            .fit()
                            .into(holder.profileImageMymatches);
                    holder.proctedTv.setVisibility(View.VISIBLE);
                    holder.proctedTv.setText("Photo\nHided");
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                break;
            // Compares with the four-letter text "null", not a Java null.
            case "null":
                // Only an empty image path gets a gender drawable. A non-empty path leaves
                // whatever image the view already holds. Any gender other than exactly "Male" gets
                // the female drawable.
                if (matchesList.get(position).getProfileImage().equals("")){
                    if (matchesList.get(position).getGender().equals("Male")){
                        holder.profileImageMymatches.setImageResource(R.drawable.male);
                    }else {
                        holder.profileImageMymatches.setImageResource(R.drawable.female);
                    }

                }
                break;
            // Any other visibility value shows the protect_photo placeholder and the two-line
            // "Photo Protected" notice instead of loading a URL.
            default:
                holder.profileImageMymatches.setImageResource(R.drawable.protect_photo);
                holder.proctedTv.setVisibility(View.VISIBLE);
                holder.proctedTv.setText("Photo\nProtected");
                break;
        }

        // Adds the two-letter NV prefix, which every listener below strips again with
        // substring(2). For example, id 1045 is shown as NV1045 and sent as 1045. A prefix of a
        // different length would break all of those lookups.
        holder.profileId.setText("NV"+
                matchesList.get(position).getId()
        );
        holder.profileNameMyMatches.setText(matchesList.get(position).getName());
        // Joins six fields with ", ". Age 27 with fields R, S, SS, M and Q reads "27, R, S, SS, M,
        // Q". A null field is appended as the text null.
        holder.tv_profile_description_MYMatches.setText(new StringBuilder()
                .append( matchesList.get(position).getAge())
                .append(", ")
                .append(matchesList.get(position).getReligion())
                .append(", ")
                .append( matchesList.get(position).getSect())
                .append(", ")
                .append(matchesList.get(position).getSub_sect())
                .append(", ")
                .append(matchesList.get(position).getMother_tongue())
                .append(", ")
                .append( matchesList.get(position).getQualification())
        );
        // Set to INVISIBLE first, so the badge shows only when the type is exactly "Premium".
        // INVISIBLE keeps the badge's space, so the row layout does not shift.
        holder.premiumImage.setVisibility(View.INVISIBLE);
        if (matchesList.get(position).getMembers_type().equals("Premium")){
           holder.premiumImage.setVisibility(View.VISIBLE);
        }
        // showingFirst is not carried between taps: it is recomputed from shortlistedList each
        // time, so the list alone decides which request a tap sends.
        holder.iv_shortlist_my_matches.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;
            @Override
            public void onClick(View view) {
                // In the shortlisted view, the list holds profiles taken off the shortlist
                if (shortlisted != null){
                    // An id not in the list is still shortlisted on this screen, so this tap takes
                    // it off.
                    if (shortlistedList.contains(holder.profileId.getText().toString().substring(2))){
                        showingFirst = false;
                    }else {
                        showingFirst = true;
                    }
                    // The icon and list change before the server answers. The toast reflects the
                    // reply, and a failed request puts both back.
                    if (showingFirst) {
                        // Shows the plain shortlist icon, which is the not-shortlisted look in
                        // this mode.
                        holder.iv_shortlist_my_matches.setImageResource(
                                R.drawable.shortlist
                        );
                        // user_id is read from the session at tap time. The id is added to the
                        // list before the request goes out, so a quick second tap already takes
                        // the else branch.
                        String tmId = session.getUserDetails().get("user_id");
                        shortlistedList.add(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", tmId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "not_shortlisted");
                        // The params go as a JSON body via new JSONObject(params), not as form
                        // fields.
                        String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                        // A reply whose status is not "1" only shows a toast, and the icon and
                        // list stay changed. A reply with no status key throws inside the try and
                        // is caught, so no toast appears.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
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
                                    e.printStackTrace();
                                }

                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Undo for a failed request: back to shortlisthover, and the id
                                // leaves the list, so the row reads as shortlisted again.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                                shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjectRequest);
                    } else {
                        // The id is already in the list: this tap puts the profile back on the
                        // shortlist.
                        holder.iv_shortlist_my_matches.setImageResource(
                                R.drawable.shortlisthover
                        );
                        String tmId = session.getUserDetails().get("user_id");
                        shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", tmId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "shortlisted");
                        String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                        // Sends "shortlisted". Like the branch above, the icon and list are
                        // already updated when the request is queued.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    String status = response.getString("status");
                                    if (status.equals("1")) {
                                        Toast.makeText(ctx, "Shortlisted", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }

                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Undo for a failed request: back to the plain icon, and the id is
                                // re-added, so the next tap tries "shortlisted" again.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                                shortlistedList.add(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjectRequest);
                    }
                }else {
                    // In the normal mode the list holds ids shortlisted from this adapter, so an
                    // id not in it means this tap shortlists.
                    if (shortlistedList.contains(holder.profileId.getText().toString().substring(2))){
                        showingFirst = false;
                    }else {
                        showingFirst = true;
                    }
                    if (showingFirst) {
                        // shortlisthover marks a shortlisted row in this mode, which is the
                        // opposite meaning from the shortlisted view.
                        holder.iv_shortlist_my_matches.setImageResource(
                                R.drawable.shortlisthover
                        );
                        String tmId = session.getUserDetails().get("user_id");
                        shortlistedList.add(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", tmId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "shortlisted");
                        String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                        // Sends "shortlisted"; only the toast text depends on the reply status.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    String status = response.getString("status");
                                    if (status.equals("1")) {
                                        Toast.makeText(ctx, "Shortlisted", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Undo for a failed request: back to the plain icon, and the id
                                // leaves the list, so the row reads as not shortlisted.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                                shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjectRequest);
                    } else {
                        // The row was shortlisted from this adapter, so this tap sends
                        // "not_shortlisted" and shows the plain icon.
                        holder.iv_shortlist_my_matches.setImageResource(
                                R.drawable.shortlist
                        );
                        String tmId = session.getUserDetails().get("user_id");
                        shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("tm_id", tmId);
                        params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                        params.put("activity_type", "not_shortlisted");
                        String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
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

                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Undo for a failed request: the filled icon comes back and the id
                                // is re-added, so the row again counts as shortlisted.
                                holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                                shortlistedList.add(holder.profileId.getText().toString().substring(2));
                                Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                        requestQueue.add(jsonObjectRequest);
                    }
                }
            }
        });

        // As with the shortlist button, the boolean is recomputed from rejectList on every tap, so
        // the list is the state that counts.
        holder.iv_rejecy_my_matches.setOnClickListener(new View.OnClickListener() {
            boolean showingFirstReject = true;
            @Override
            public void onClick(View view) {
                // Rejecting changes icons and rejectList and sends no request of its own; an
                // interest sent from this row is withdrawn below.
                if (rejectList.contains(holder.profileId.getText().toString().substring(2))){
                    showingFirstReject = false;
                }else {
                    showingFirstReject = true;
                }
                if (showingFirstReject) {
                    rejectList.add(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(
                            R.drawable.notinterestedhover
                    );
                    // Marking not interested resets the interested icon and withdraws, by a tap on
                    // it, an interest sent from this row.
                    holder.iv_accept_my_profile.setImageResource(
                            R.drawable.interested1
                    );
                    // performClick runs the interest listener right away. Because the id is in
                    // acceptList, that listener takes its else branch, removes the id and posts
                    // "not_interested".
                    if (acceptList.contains(holder.profileId.getText().toString().substring(2))) holder.iv_accept_my_profile.performClick();
                    // Set here, but like the other booleans it is overwritten from rejectList on
                    // the next tap.
                    showingFirstReject = false;
                }else {
                    // A second tap only clears the local mark. It sends nothing and leaves the
                    // interest icon unchanged.
                    rejectList.remove(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(
                            R.drawable.notinterested
                    );
                    showingFirstReject = true;
                }
            }
        });

        // The boolean is recomputed from acceptList on every tap, which is also how a performClick
        // from the reject button lands in the withdraw branch.
        holder.iv_accept_my_profile.setOnClickListener(new View.OnClickListener() {
            boolean showingFirstIntrested = true;
            @Override
            public void onClick(View view) {
                if (acceptList.contains(holder.profileId.getText().toString().substring(2))){
                    showingFirstIntrested = false;
                }else {
                    showingFirstIntrested = true;
                }
                if (showingFirstIntrested) {
                    holder.iv_accept_my_profile.setImageResource(
                            R.drawable.interested
                    );
                    // Accepting resets the reject icon and takes the id out of rejectList.
                    holder.iv_rejecy_my_matches.setImageResource(
                            R.drawable.notinterested
                    );
                    // Together with the reject listener, this keeps an id from staying in both
                    // rejectList and acceptList after either tap.
                    rejectList.remove(holder.profileId.getText().toString().substring(2));
                    acceptList.add(holder.profileId.getText().toString().substring(2));
                    showingFirstIntrested = false;
                    String tmId = session.getUserDetails().get("user_id");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", tmId);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type", "interested");
                    String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String status = response.getString("status");
                                // message is read before status is checked. A reply without a
                                // message key throws here and is caught, even when status is "1",
                                // and then no toast or revert happens.
                                String messaage = response.getString("message");
                                if (status.equals("1")) {
                                    Toast.makeText(ctx, "Sent Request",Toast.LENGTH_SHORT).show();
                                } else {
                                    // The icon and acceptList are reverted when the server
                                    // refuses, so the next tap on this row sends interested again.
                                    holder.iv_accept_my_profile.setImageResource(
                                            R.drawable.interested1
                                    );
                                    acceptList.remove(holder.profileId.getText().toString().substring(2));
                                    // Shows the server's own message as the dialog text; the
                                    // dialog's only action is to dismiss it.
                                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Matchmaker")
                                            .setContentText(messaage)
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

                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Undo for a failed request: the outline icon comes back and the id
                            // leaves acceptList, so the next tap sends "interested" again.
                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                            acceptList.remove(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                    requestQueue.add(jsonObjectRequest);
                }else {
                    // The id is in acceptList, so this tap withdraws the interest. The outline
                    // icon and the list change before the request is sent.
                    holder.iv_accept_my_profile.setImageResource(
                            R.drawable.interested1
                    );
                    showingFirstIntrested = true;
                    acceptList.remove(holder.profileId.getText().toString().substring(2));
                    String tmId = session.getUserDetails().get("user_id");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", tmId);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    // Sent both when this icon is tapped directly and when the reject button
                    // triggers it through performClick.
                    params.put("activity_type", "not_interested");
                    String url = Apis.BASE_URL + Apis.MEMBER_ACTIVITY;
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String status = response.getString("status");
                                String messaage = response.getString("message");
                                if (status.equals("1")) {
                                    Toast.makeText(ctx, "Request not sent",Toast.LENGTH_SHORT).show();
                                } else {
                                    // A refusal here only shows the server message. The icon and
                                    // acceptList stay withdrawn, which is unlike the interested
                                    // branch, where a refusal reverts them.
                                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Soulmates")
                                            .setContentText(messaage)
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

                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed withdraw puts the interest back: the filled icon returns
                            // and the id is re-added to acceptList.
                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested);
                            acceptList.add(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                    requestQueue.add(jsonObjectRequest);
                }
            }
        });
        // Nothing is dialled from this button; the dialog either offers an upgrade or opens the
        // full profile.
        holder.iv_call_my_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String membership = session.getUserDetails().get("membership_type");
                // Exactly "Free" gets the upgrade prompt; any other membership value gets the
                // prompt to view the profile.
                if (membership.equals("Free")) {
                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matchmaker")
                            .setContentText("Become Member")
                            .setConfirmText("Upgrade Membership")
                            .setCancelText("Cancel")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Starts the upgrade screen first, then dismisses the dialog,
                                    // so the dialog closes in both orders of events on screen.
                                    Intent intent = new Intent(ctx, UpgradeMemberShipActivity.class);
                                    ctx.startActivity(intent);
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                } else
                        new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Matchmaker")
                                .setContentText("View Complete profile and call")
                                .setConfirmText("View Profile")
                                .setCancelText("Cancel")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        Intent intent = new Intent(ctx, ProfileActivity.class);
                                        // Passes the bare id from the model, not the NV-prefixed
                                        // text, and the position captured when this row was bound.
                                        intent.putExtra("id", matchesList.get(position).getId());
                                        intent.putExtra("position",position);
                                        ctx.startActivity(intent);
                                        sDialog.dismiss();
                                    }
                                })
                                .show();

            }
        });
        // A tap anywhere on the row background opens the profile with the same extras as the call
        // dialog.
        holder.linearBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, ProfileActivity.class);
                intent.putExtra("id", matchesList.get(position).getId());
                intent.putExtra("position",position);
                // Scene transitions exist only from API 21. The call casts ctx to Activity, so
                // this branch needs the adapter to be built with an Activity; older versions start
                // the profile with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ctx.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation( (Activity)ctx).toBundle());
                } else {
                    ctx.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list entry. An empty list shows no rows, and onBindViewHolder is never
        // called.
        return matchesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView reuses a holder only for a matching
        // type. As a result, a row's holder, with its icons, visible notices and listeners, is
        // never moved to another position.
        return position;
    }
}
