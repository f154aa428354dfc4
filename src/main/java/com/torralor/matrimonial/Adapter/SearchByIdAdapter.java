/*
 * Fills a list of search results, one row per SearchMatches entry, and lets the user shortlist a
 * profile or mark interest in it from that row. getView builds each row from scratch and binds the
 * entry's id, name, details line, photo and premium badge. It also attaches three toggle listeners
 * to the row's icons. The shortlist and interested toggles post a member-activity JSON request
 * through one Volley queue held by the adapter, sending the logged-in user's id from the
 * "MyPrefsFile" preferences and the profile id read back from the row's id text. Server replies
 * show a toast or dialog, and network errors put the icon and its flag back.
 */
package com.torralor.matrimonial.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Modal.SearchMatches;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fields call, dialog and getModelDetails are overwritten on every getView call, so they
 * always refer to the most recently built row, not to any particular row.
 */
public class SearchByIdAdapter extends ArrayAdapter<SearchMatches> {
    List<SearchMatches> matchesList;
    Context context;
    int resource;
    ImageView call;
    ProgressDialog dialog;
    SearchMatches getModelDetails;
    UserSessionManager sessionManager;
    /**
     * Stays null until the first shortlist or interest tap, then is reused by every row of this
     * adapter.
     */
    RequestQueue requestQueue;



    /**
     * The same list goes to ArrayAdapter and to matchesList, so the row count and getView read one
     * list; the session manager is created once here and read only when a row has no gender.
     */
    public SearchByIdAdapter(Context context, int resource, List<SearchMatches> list){
        super(context,resource,list);
        this.context = context;
        this.resource = resource;
        this.matchesList = list;
        sessionManager=new UserSessionManager(context);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new view is inflated on every call and convertView is ignored, so each rebuilt row
        // gets fresh listeners whose flags start at true, matching the layout's starting icons
        // rather than any earlier taps on that profile.
        View view = layoutInflater.inflate(resource, null, false);
        // The dialog is shown here and dismissed in each branch of the photo step below, all
        // within this call; the field keeps only the latest row's dialog.
        dialog = new ProgressDialog(this.getContext());
        dialog.setMessage("loading");
        dialog.show();

        final TextView t_id = view.findViewById(R.id.id_shree);
        TextView name_details = view.findViewById(R.id.tv_shree);
        TextView name = view.findViewById(R.id.name);
        final ImageView short_list=view.findViewById(R.id.iv_fav2);
        final ImageView not_Intrested=view.findViewById(R.id.iv_right2);
        final ImageView intrested=view.findViewById(R.id.iv_wrong2);
        ImageView profile_image = view.findViewById(R.id.iv_shree);
        ImageView premium = view.findViewById(R.id.i1);
        call = view.findViewById(R.id.iv_call2);


        // INVISIBLE rather than GONE keeps the badge's space in the layout; it is made visible
        // only for "Premium" members further down.
        premium.setVisibility(View.INVISIBLE);

        // Each toggle keeps its own flag, so a tap on one row changes only what that row sends.
        short_list.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;

            @Override
            public void onClick(View view) {
                if (showingFirst) {
                    // Show image 2
                    short_list.setImageResource(R.drawable.shortlisthover);
                    showingFirst = false;

                    //getting short list values call
                    SharedPreferences sh=getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    // If no id was stored, this default text is what gets sent as tm_id.
                    String user_id=sh.getString("user_id","No name defined");

                    String m_type=sh.getString("membership_type","No name defined");
                    Map<String, String> params= new HashMap<>();
                    params.put("tm_id",user_id);
                    // Read at tap time, after binding has set the text to "NV" plus the id;
                    // substring(2) drops that prefix, so "NV1234" sends "1234". Text shorter than
                    // two characters would make substring throw.
                    params.put("tm_activity_id",t_id.getText().toString().substring(2));
                    params.put("activity_type","shortlisted");

                    Log.e("params","---"+params);
                    // The icon and flag were switched before sending, so the row shows the
                    // shortlisted state before the server answers.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY,
                            new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // A reply without status makes getString throw; the empty
                                        // catch then skips every toast and only the log line runs.
                                        String result=response.getString("status");
                                        // A non-1 status only shows a toast; unlike the error
                                        // handler, it leaves the icon and flag in the shortlisted
                                        // state.
                                        if (result.equals("1")) {
                                            Toast.makeText(getContext(),"Shortlisted",Toast.LENGTH_SHORT).show();
                                        }else  {
                                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error the icon and flag return to the
                            // unshortlisted state, so the next tap sends "shortlisted" again.
                            short_list.setImageResource(R.drawable.shortlist);
                            showingFirst = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            Log.e("error is ", ""+error);
                        }
                    });
                    // One Volley queue, built from the adapter's context on the first tap, sends
                    // every request once it is added.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);

                } else {
                    // Second tap removes the shortlist at once and posts "not_shortlisted"; the
                    // error handler below restores the shortlisted icon and flag.
                    short_list.setImageResource(R.drawable.shortlist);
                    showingFirst = true;

                    //getting short list values call
                    SharedPreferences sh=getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id=sh.getString("user_id","No name defined");
                    String m_type=sh.getString("membership_type","No name defined");

                    Map<String, String> params= new HashMap<>();
                    params.put("tm_id",user_id);
                    params.put("tm_activity_id",t_id.getText().toString().substring(2));
                    params.put("activity_type","not_shortlisted");

                    Log.e("params","---"+params);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY,
                            new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        String result=response.getString("status");
                                        // Status 1 confirms removal; any other status only shows a
                                        // toast and leaves the unshortlisted icon in place.
                                        if (result.equals("1")) {
                                            Toast.makeText(getContext(),"Not Shortlisted",Toast.LENGTH_SHORT).show();
                                        }else  {
                                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            short_list.setImageResource(R.drawable.shortlisthover);
                            showingFirst = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            Log.e("error is ", ""+error);
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);

                }
                }
        });

        // This toggle only swaps icons and sends nothing. Its first tap also sets the interested
        // icon to interested1 but leaves showingFirst1 untouched, so the interested button's next
        // tap still follows its own flag.
        not_Intrested.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;
            @Override
            public void onClick(View view) {
                if (showingFirst) {
                    // Show image 2
                    not_Intrested.setImageResource(R.drawable.notinterestedhover);
                    intrested.setImageResource(R.drawable.interested1);
                    showingFirst = false;

                } else {
                    // Show image 1
                    not_Intrested.setImageResource(R.drawable.notinterested);
                    showingFirst = true;
                }
            }
        });

        intrested.setOnClickListener(new View.OnClickListener() {
            // True means the next tap takes the else branch and sends "interested"; false means it
            // sends "not_interested". Starting at true makes the first tap express interest.
            boolean showingFirst1 = true;
            @Override
            public void onClick(final View view) {
                if (!showingFirst1) {
                    // Show image 2
                    intrested.setImageResource(R.drawable.interested1);
                    showingFirst1 = true;


                    //getting tm_id from preference
                    SharedPreferences sh=getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id=sh.getString("user_id","No name defined");

                    Map<String, String> params= new HashMap<>();
                    params.put("tm_id",user_id);
                    params.put("tm_activity_id",t_id.getText().toString().substring(2));
                    params.put("activity_type","not_interested");

                    Log.e("tm_activity_id","---"+t_id.getText().toString().substring(2));
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY,
                            new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String result=response.getString("status");
                                        // Both status and message are read before the check, so a
                                        // reply without message throws and shows nothing, even
                                        // when status is 1.
                                        String resultMsg=response.getString("message");
                                        if (result.equals("1")) {
                                            // Status 1 confirms the withdrawal, reported as
                                            // "Request not sent"; any other status shows the
                                            // server's message in a warning dialog whose only
                                            // button closes it.
                                            Toast.makeText(getContext(),"Request not sent",Toast.LENGTH_SHORT).show();
                                        }else  {
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Matrimony ")
                                                    .setContentText(resultMsg)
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
                            // A failed withdrawal puts back the interested icon and false, so the
                            // next tap retries "not_interested".
                            intrested.setImageResource(R.drawable.interested);
                            showingFirst1 = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            Log.e("error is ", ""+error);
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);

                } else {
                    // Show image 1
                    intrested.setImageResource(R.drawable.interested);
                    // Marking interest clears the not-interested highlight, but that button's own
                    // flag keeps whatever value earlier taps left, so its next tap may only reset
                    // its icon instead of highlighting it.
                    not_Intrested.setImageResource(R.drawable.notinterested);
                    showingFirst1 = false;

                    //getting tm_id from preference
                    SharedPreferences sh=getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id=sh.getString("user_id","No name defined");

                    //Calling Request Server for these values
                    Map<String, String> params= new HashMap<>();
                    params.put("tm_id",user_id);
                    params.put("tm_activity_id",t_id.getText().toString().substring(2));
                    params.put("activity_type","interested");

                    Log.e("tm_activity_id","---"+t_id.getText().toString().substring(2));
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY,
                            new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        String result=response.getString("status");
                                        String resultMsg=response.getString("message");
                                        if (result.equals("1")) {
                                            Toast.makeText(getContext(),"Sent Request",Toast.LENGTH_SHORT).show();
                                        }else  {
                                            // On a non-"1" status the icon and showingFirst1 go
                                            // back, so the next tap on this button sends
                                            // "interested" again.
                                            intrested.setImageResource(R.drawable.interested1);
                                            showingFirst1 = true;
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Matrimony ")
                                                    .setContentText(resultMsg)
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
                            // A failed interest post puts back interested1 and true, so the next
                            // tap sends "interested" again.
                            intrested.setImageResource(R.drawable.interested1);
                            showingFirst1 = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            Log.e("error is ", ""+error);
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                }
            }
        });


        // Binding runs after the listeners are attached; they read t_id only when tapped, by which
        // time it holds this row's id.
        getModelDetails = matchesList.get(position);

        t_id.setText("NV"+getModelDetails.getId());
        name.setText(getModelDetails.getName());
        name_details.setText(getModelDetails.getAge()+", "+getModelDetails.getReligion()+", "+getModelDetails.getSect()+", "+getModelDetails.getSub_sect()
                +", "+getModelDetails.getMother_tongue()+", "+getModelDetails.getQualification()+", "+getModelDetails.getHeight()+", "+getModelDetails.getProffession()+", "+
                getModelDetails.getSalary());

        // A non-empty image URL is loaded with Picasso; otherwise a drawable is picked from the
        // row's gender, and if that is empty too, from the logged-in user's gender.
        if (getModelDetails.getProfileImage().equals("")){
            if (!getModelDetails.getGender().equals("")){

                // Exact match only: "Male" shows the male drawable, and any other non-empty value,
                // "male" included, shows the female one.
                if (getModelDetails.getGender().equals("Male")){
                    dialog.dismiss();
                    profile_image.setImageResource(R.drawable.male);
                }else {
                    dialog.dismiss();
                    profile_image.setImageResource(R.drawable.female);
                }
            }else {
                dialog.dismiss();
                // With no gender on the row, the opposite of the session user's gender is shown: a
                // logged-in "male", compared ignoring case, sees the female drawable, and anything
                // else sees the male one.
                HashMap<String,String> user=sessionManager.getUserDetails();
                String gen = user.get("gender");

                if(gen.equalsIgnoreCase("Male")){

                    profile_image.setImageResource(R.drawable.female);
                }else
                {
                    profile_image.setImageResource(R.drawable.male);
                }
            }
        }else {
            dialog.dismiss();
            // fit() scales the image to profile_image's bounds, so Picasso waits until that view
            // has been measured before decoding.
            Picasso.with(context).load(getModelDetails.getProfileImage()).fit().into(profile_image);
        }

        // The comparison is case-sensitive, so only the exact text "Premium" shows the badge;
        // because the view is new on every call, no other row's badge state carries over.
        if (getModelDetails.getMembers_type().equals("Premium"))
            premium.setVisibility(View.VISIBLE);


        return view;
    }
}
