/*
 * Binds a list of Matches to RecyclerView rows and connects each row's buttons to a
 * member-activity endpoint. onBindViewHolder fills in the photo, id label, name, description and
 * premium badge from the item at that position. It then sets click listeners that change icons at
 * once and post a JSON body with tm_id, tm_activity_id and activity_type through a Volley queue
 * made on first use. Three adapter-wide id lists (shortlist, reject, accept) hold each row's
 * toggled state, so every listener works out on-or-off from a list rather than from its own flag.
 * The member id is read back from the row's id label, and tm_id comes from UserSessionManager each
 * time a request is built.
 */
package com.torralor.matrimonial.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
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
 * Both constructors keep the caller's list object itself, so getItemCount and every bind read its
 * current contents. The adapter never adds to or removes from it.
 */
public class MatchesShortlistAdapter extends RecyclerView.Adapter<MatchesShortlistAdapter.ViewHolder> {

    List<Matches> matchesList;
    Context ctx;
    /**
     * Any non-null value, which only the three-argument constructor can set, switches every row
     * into the shortlisted mode. In that mode the shortlist icon starts as shortlisthover, and the
     * first tap on a row posts "not_shortlisted" instead of "shortlisted".
     */
    String shortlisted;
    /** One queue for every request this adapter sends, made on the first one. */
    RequestQueue requestQueue;
    /**
     * Ids of rows toggled while this adapter lives, as text without the two-character prefix. The
     * list is shared by every row and keyed by id rather than position, so the state follows the
     * member. In the shortlisted mode an id is present after a "not_shortlisted" post; otherwise
     * it is present after a "shortlisted" post. It starts empty each time the adapter is made.
     */
    List<String>shortlistedList=new ArrayList<>();
    /**
     * Ids the reject button has marked. The list is kept only on the device and is never sent
     * anywhere.
     */
    List<String>rejectList=new ArrayList<>();
    /**
     * Ids with an "interested" post sent and not withdrawn. The reject listener reads this list to
     * decide whether it must also withdraw an interest.
     */
    List<String>acceptList=new ArrayList<>();



    /**
     * Leaves shortlisted null, so the shortlist toggle's first tap on any row posts "shortlisted".
     */
    public MatchesShortlistAdapter(List<Matches> matchesList,Context ctx) {
        this.matchesList = matchesList;
        this.ctx=ctx;

    }
    public MatchesShortlistAdapter(List<Matches> matchesList,Context ctx,String shortlisted) {
        this.matchesList = matchesList;
        this.ctx=ctx;
        this.shortlisted=shortlisted;
    }
   /**
    * Reassigned on each bind. Click listeners read this field when they build a request, so
    * user_id always comes from the session made by the latest bind.
    */
   UserSessionManager session;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. viewType
        // is ignored, since every type uses the same layout.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_matches,parent,false);
        return new ViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A new session object is made on every bind, before any listener of that row can run, so
        // the field is set by the time the first tap arrives.
        session = new UserSessionManager(ctx);
        final String membership_type = (String) session.getUserDetails().get("membership_type");
        final Matches matches=matchesList.get(position);

        // The icon is only set when shortlisted is non-null; otherwise the row keeps the icon
        // given by the layout.
        if(shortlisted!=null){

            holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
        }



        // profile_visible is matched as a string. "0" loads a blurred photo with a caption, "1"
        // loads the plain photo, the literal text "null" picks a gender default when there is no
        // image, and any other value shows a fixed protected image with a caption. A null value
        // would throw from the switch itself.
        switch (matchesList.get(position).getProfile_visible()){
            case "0":
                try {
                    // fit() scales the image to the ImageView's laid-out size, so Picasso waits
                    // for layout before decoding. The try only sees errors thrown while the
                    // request is being set up; the load itself runs later and reports nothing
                    // here.
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())
                            .transform(new BlurTransformation(ctx, 50, 1))
                            .fit()
                            .into(holder.profileImageMymatches);
                            holder.proctedTv.setVisibility(View.VISIBLE);
                            holder.proctedTv.setText("Photo\nHided");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "1":
                try {
                    Picasso.with(ctx)
                            .load(matchesList.get(position).getProfileImage())
                            .fit()
                            .into(holder.profileImageMymatches);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "null":
                // Only an empty image string picks a default image. The gender test is an exact
                // match, so any value other than "Male", including other casing, gets the female
                // image.
                if( matchesList.get(position).getProfileImage().equals("")){
                    if(matchesList.get(position).getGender().equals("Male")){
                        holder.profileImageMymatches.setImageResource(R.drawable.male);

                    }else {
                        holder.profileImageMymatches.setImageResource(R.drawable.female);

                    }
                }
                break;
                default:
                    // Any profile_visible value other than "0", "1" or "null" ends here, whatever
                    // the image field holds.
                    holder.profileImageMymatches.setImageResource(R.drawable.protect_photo);
                    holder.proctedTv.setVisibility(View.VISIBLE);
                    holder.proctedTv.setText("Photo\nProtected");
                    break;

        }


       // The label shows a two-character prefix before the member id. Every listener strips it
       // with substring(2) to recover the id: an id of 1234 shows as "NV1234" and yields "1234".
       // Changing this prefix's length would break every request this row sends.
       holder.profileId.setText("NV"+matchesList.get(position).getId());
       holder.profileNameMyMatches.setText(matchesList.get(position).getName());
       // Six fields joined by ", ". A null field appears as the text "null", because this is
       // string concatenation.
       holder.tv_profile_description_MYMatches.setText(matchesList.get(position).getAge()+", "+
               matchesList.get(position).getReligion()+", "+matchesList.get(position).getSect()+", "+
               matchesList.get(position).getSub_sect()+", "+matchesList.get(position).getMother_tongue()+", "+
               matchesList.get(position).getQualification());

       // The badge is hidden first so it shows only for "Premium". A rebind of a non-premium row
       // therefore does not keep an earlier VISIBLE state.
       holder.premiumImage.setVisibility(View.INVISIBLE);

//************************************************state for PREMIUM****************************//
        if (matchesList.get(position).getMembers_type().equals("Premium")) {
            holder.premiumImage.setVisibility(View.VISIBLE);

        }
//******************************************end of state***********************************//



//******************************************shortlist toggle*******************//
       holder.iv_shortlist_my_matches.setOnClickListener(new View.OnClickListener() {
           boolean showingFirst = true;
           @Override
           public void onClick(View v) {
               if(shortlisted!=null){
                   // The id comes from the label at tap time, not from position, so it names the
                   // member the holder currently shows.
                   if (shortlistedList.contains(holder.profileId.getText().toString().substring(2))) {
                       // The flag is worked out again from the id list on each tap, so a row
                       // bound anew starts from what was tapped before.
                       showingFirst = false;
                   } else {
                       showingFirst = true;
                   }
                   if (showingFirst) {
                       // In the shortlisted mode, a row not yet in the list counts as shortlisted.
                       // This tap sets the plain icon and asks the server to remove it with
                       // "not_shortlisted".
                       holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);

                       HashMap<String, String> user = session.getUserDetails();
                       String user_id = user.get("user_id");
                       // The list and icon change before the server answers. A network error
                       // reaches the error listener, which puts both back and says so.
                       shortlistedList.add(holder.profileId.getText().toString().substring(2));

                       // Every request body in this adapter uses these three keys; only
                       // activity_type differs from branch to branch.
                       final Map<String, String> params = new HashMap<String, String>();
                       params.put("tm_id", user_id);
                       params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                       params.put("activity_type", "not_shortlisted");

                       Log.e("params", "---" + params);
                       // The params map becomes the JSON body. Volley delivers both listeners on
                       // the main thread, so they can change views and show toasts directly.
                       JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                               Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

                           @Override
                           public void onResponse(JSONObject response) {
                               try {
                                   // getString throws if "status" is missing, and the catch only
                                   // prints it. Any status other than "1" shows a toast but leaves
                                   // the list and icon as the tap set them.
                                   String status = response.getString("status");
                                   if (status.equals("1")) {

                                       Toast.makeText(ctx, "Not Shortlisted", Toast.LENGTH_SHORT).show();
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
                               holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);
                               shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                               Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                           }
                       });

                       if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                       requestQueue.add(jsonObjReq);

                   } else {
                       // A second tap in the shortlisted mode brings back the hover icon, takes
                       // the id out of the list and posts "shortlisted". On a network error the
                       // listener adds the id back and restores the plain icon.
                       holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);

                       HashMap<String, String> user = session.getUserDetails();
                       String user_id = user.get("user_id");
                       shortlistedList.remove(holder.profileId.getText().toString().substring(2));

                       final Map<String, String> params = new HashMap<String, String>();
                       params.put("tm_id", user_id);
                       params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                       params.put("activity_type", "shortlisted");

                       Log.e("params", "---" + params);
                       JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                               Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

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
               }else{
                   // Without shortlisted, the list holds ids this adapter has shortlisted. The
                   // first tap on a row shows the hover icon and posts "shortlisted".
                   if (shortlistedList.contains(holder.profileId.getText().toString().substring(2))) {
                       showingFirst = false;
                   } else {
                       showingFirst = true;
                   }
                   if (showingFirst) {
                       holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlisthover);

                       HashMap<String, String> user = session.getUserDetails();
                       String user_id = user.get("user_id");
                       shortlistedList.add(holder.profileId.getText().toString().substring(2));

                       final Map<String, String> params = new HashMap<String, String>();
                       params.put("tm_id", user_id);
                       params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                       params.put("activity_type", "shortlisted");

                       Log.e("params", "---" + params);
                       JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                               Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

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
                               Log.e("Your Array Response", response.toString());
                           }

                       }, new Response.ErrorListener() {

                           @Override
                           public void onErrorResponse(VolleyError error) {
                               Log.e("error is ", "" + error);
                               holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);
                               shortlistedList.remove(holder.profileId.getText().toString().substring(2));
                               Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                           }
                       });

                       if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                       requestQueue.add(jsonObjReq);

                   } else {
                       // A tap on a row already in the list shows the plain icon, removes the id
                       // and posts "not_shortlisted". On a network error the id and the hover icon
                       // come back.
                       holder.iv_shortlist_my_matches.setImageResource(R.drawable.shortlist);

                       HashMap<String, String> user = session.getUserDetails();
                       String user_id = user.get("user_id");
                       shortlistedList.remove(holder.profileId.getText().toString().substring(2));

                       final Map<String, String> params = new HashMap<String, String>();
                       params.put("tm_id", user_id);
                       params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                       params.put("activity_type", "not_shortlisted");

                       Log.e("params", "---" + params);
                       JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                               Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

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

        //************************************* Reject***************************************************//


        holder.iv_rejecy_my_matches.setOnClickListener(new View.OnClickListener() {
            boolean showingFirstReject = true;
            @Override
            public void onClick(View v) {

              // Reject only changes icons and rejectList on this device and sends no request of
              // its own; it withdraws an interest sent from this row.
              if(rejectList.contains(holder.profileId.getText().toString().substring(2))) {

                  showingFirstReject =false;

              }else {
                  showingFirstReject=true;
              }

                // showingFirstReject has just been set from rejectList, so this chooses mark or
                // unmark. Its assignments inside the branches are overwritten on the next tap.
                if (showingFirstReject== true){

                    rejectList.add(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterestedhover);
                    // Choosing reject also resets the accept icon, so the two never show as
                    // selected together, and withdraws, by a tap on it, an interest sent here.
                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                    // performClick runs the accept listener at once, on this thread. That listener
                    // finds the id in acceptList, takes its withdraw branch and posts
                    // "not_interested". Without the contains check, the tap would instead send a
                    // new "interested".
                    if (acceptList.contains(holder.profileId.getText().toString().substring(2))) holder.iv_accept_my_profile.performClick();

                    showingFirstReject =false;

                }else {

                    // Unmarking only restores the reject icon. It leaves acceptList and the accept
                    // icon alone.
                    rejectList.remove(holder.profileId.getText().toString().substring(2));
                    holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterested);
                    showingFirstReject=true;

                }
            }
        });
//************************************* Accept_Request ********************************************************************//

        holder.iv_accept_my_profile.setOnClickListener(new View.OnClickListener() {
            boolean showingFirstIntrested = true;
            @Override
            public void onClick(View v) {
                // As with the other buttons, the listener's own flag is recomputed from acceptList
                // on each tap, so the list alone decides which branch runs.
                if(acceptList.contains(holder.profileId.getText().toString().substring(2))) {
                    showingFirstIntrested=false;
                }else {
                    showingFirstIntrested=true;
                }

                if(showingFirstIntrested) {
                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested);
                   // Choosing interest likewise resets the reject icon and clears rejectList's id.
                   holder.iv_rejecy_my_matches.setImageResource(R.drawable.notinterested);
                   rejectList.remove(holder.profileId.getText().toString().substring(2));
                    // The id goes in before the reply arrives, so a second tap while the request
                    // is still running takes the withdraw branch.
                    acceptList.add(holder.profileId.getText().toString().substring(2));


                    showingFirstIntrested=false;

                    HashMap<String, String> user = session.getUserDetails();
                    final String user_id = user.get("user_id");

                    final Map<String, String> params = new HashMap<String, String>();

                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    // "interested" is this button's activity; the body otherwise matches the
                    // shortlist requests.
                    params.put("activity_type", "interested");
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                            Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // "message" is read before status is tested. A reply that lacks it
                                // throws into the empty catch, which means no toast and no
                                // rollback, even when status is "1".
                                String status = response.getString("status");
                                String message = response.getString("message");
                                if (status.equals("1")) {
                                        Toast.makeText(ctx, "Sent Request", Toast.LENGTH_SHORT).show();
                                } else {

                                        // Any status other than "1" puts the icon back to its
                                        // unselected image, takes the id out of acceptList and
                                        // shows the server's message.
                                        holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                                        acceptList.remove(holder.profileId.getText().toString().substring(2));
                                        new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText("Soulmates")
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
                            // A network error undoes the same two changes as a refusal, but shows
                            // a toast instead of the server's message.
                            holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                            acceptList.remove(holder.profileId.getText().toString().substring(2));
                            Toast.makeText(ctx, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                    requestQueue.add(jsonObjReq);
                }
                else{

                    // Withdrawing interest updates the icon and list before posting
                    // "not_interested". A refusal here only shows the server's message; a failed
                    // request puts the icon and list back.
                    holder.iv_accept_my_profile.setImageResource(R.drawable.interested1);
                    showingFirstIntrested=true;
                    acceptList.remove(holder.profileId.getText().toString().substring(2));

                    HashMap<String, String> user = session.getUserDetails();
                    final String user_id = user.get("user_id");

                    final Map<String, String> params = new HashMap<String, String>();

                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                    params.put("activity_type", "not_interested");
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                            Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String status = response.getString("status");
                                String message = response.getString("message");

                                if (status.equals("1")) {
                                    // Status "1" confirms the withdrawal, and the toast text is
                                    // fixed whatever the server's message says.
                                    Toast.makeText(ctx, "Request not sent", Toast.LENGTH_SHORT).show();

                                } else {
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





        holder.iv_call_my_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getCan_contact is compared with "0" to "3" in turn. A value outside these does
                // nothing on tap, and a null value throws.
                if (matchesList.get(position).getCan_contact().equals("0"))
                {
                    // "0" only shows a warning and sends nothing.
                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Soulmates")
                            .setContentText("Become Member")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                }

                else if (matchesList.get(position).getCan_contact().equals("1")) {

                    // Only "1" opens the call dialog. It shows the phone number of the list item
                    // at the position captured at bind time, read when the tap happens.
                    final Dialog dialog = new Dialog(ctx);
                    dialog.setContentView(R.layout.call_popup);
                    dialog.setTitle("Want to Call");
                    final TextView nocallTv=dialog.findViewById(R.id.mobileNumTv);
                    nocallTv.setText(matchesList.get(position).getPhone());
                    final TextView closeTv=dialog.findViewById(R.id.tv_close);
                    final TextView callTv=dialog.findViewById(R.id.tv_call);

                    closeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    callTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The number dialled is the member's, set in mobileNumTv above.
                            intent.setData(Uri.parse("tel:"+nocallTv.getText().toString()));
                            // Without CALL_PHONE granted, the tap returns quietly: there is no
                            // call, no request and no permission prompt, and the dialog stays
                            // open.
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                           // The call screen starts before the "contacted" post, so the post goes
                           // out whether or not the call connects. Its error listener only logs.
                           ctx.startActivity(intent);

                            HashMap<String, String> user = session.getUserDetails();
                           final String user_id = user.get("user_id");

                            final Map<String, String> params = new HashMap<String, String>();

                            params.put("tm_id", user_id);
                            params.put("tm_activity_id", holder.profileId.getText().toString().substring(2));
                            params.put("activity_type", "contacted");
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                                    Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");
                                        if (status.equals("1")) {
                                            Toast.makeText(ctx, "Contacting", Toast.LENGTH_SHORT).show();
                                        } else {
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
                                }
                            });

                            if (requestQueue == null) requestQueue = Volley.newRequestQueue(ctx);
                            requestQueue.add(jsonObjReq);
                        }
                    });
                    // The dialog is shown after all of its listeners are set. It is closed only by
                    // the close label.
                    dialog.show();
                }

                else  if (matchesList.get(position).getCan_contact().equals("2")) {
                    // "2" only shows a fixed note and sends nothing.
                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Soulmates")
                            .setContentText("If it is pending from more than 2 days.You can contact customer care")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                }
                else if(matchesList.get(position).getCan_contact().equals("3")){

                    // "3" asks the user to send interest first. It neither sends interest nor
                    // opens the call dialog.
                    new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matrimony")
                            .setContentText("First send interest")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                }


            }
        });




//******************** Going into ProfileActivity*******************//


        holder.linearBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's id and its adapter position are passed as extras under "id" and
                // "position".
                Intent intent = new Intent(ctx, ProfileActivity.class);
                intent.putExtra("id", matchesList.get(position).getId());
                intent.putExtra("position", position);


                // From Lollipop on, the launch uses a scene transition, which needs ctx to be an
                // Activity; the cast throws otherwise. Older versions start the activity without
                // options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ctx.startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation((Activity) ctx).toBundle());
                } else {
                    ctx.startActivity(intent);
                }
            }


        });
    }

    @Override
    public int getItemCount() {
        // The list size is read live, so a caller that changes the list must notify the adapter
        // itself.
        return matchesList.size();
    }



    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so an item's id changes whenever items above it are
        // added or removed.
        return position;


    }


    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type. RecyclerView pools holders by type, so a holder
        // made for one position is only given back to a position with the same number, and
        // onCreateViewHolder runs at least once for each position that is shown.
        return position;
    }



    /**
     * Each row view is looked up once when the holder is made, and binds reuse the references. The
     * reject button's layout id is iv_reject_my_matches, while its field is iv_rejecy_my_matches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearBackground;

        ImageView profileImageMymatches;
       ImageView premiumImage;
        TextView profileId, profileNameMyMatches;
        TextView proctedTv;
        TextView tv_profile_description_MYMatches;

        ImageView iv_shortlist_my_matches, iv_call_my_matches, iv_rejecy_my_matches,iv_accept_my_profile;


        public ViewHolder(View itemView) {
            super(itemView);
            linearBackground=itemView.findViewById(R.id.linear_background);
            profileImageMymatches =itemView.findViewById(R.id.profileImageMymatches);
            premiumImage = itemView.findViewById(R.id.premiumImage);
            profileId=itemView.findViewById(R.id.profileId);
            profileNameMyMatches =itemView.findViewById(R.id.profileNameMyMatches);
            proctedTv=itemView.findViewById(R.id.proctedTv);
            tv_profile_description_MYMatches =itemView.findViewById(R.id.tv_profile_description_MYMatches);
            iv_shortlist_my_matches = itemView.findViewById(R.id.iv_shortlist_my_matches);
            iv_call_my_matches =itemView.findViewById(R.id.iv_call_my_matches);
            iv_rejecy_my_matches =itemView.findViewById(R.id.iv_reject_my_matches);
            iv_accept_my_profile=itemView.findViewById(R.id.iv_accept_my_profile);

        }
    }
}
