/*
 * Fills each row of a list of SearchMatches with the member's id, name, joined details, profile
 * image and premium badge, and wires three icon toggles on the row. The shortlist and interested
 * toggles post a JSON body with the signed-in user id from the "MyPrefsFile" preferences, the
 * row's member id and an activity type to Apis.BASE_URL + Apis.MEMBER_ACTIVITY, through one
 * RequestQueue shared by every row. The member id is read back from the row's id text at click
 * time. Each getView builds a fresh view with its own listeners and overwrites the dialog, call
 * and getModelDetails fields, so those fields refer to the most recently bound row.
 */
package com.torralor.matrimonial.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class SearchAdapter extends ArrayAdapter<SearchMatches> {
    Context context;
    int resource;
    List<SearchMatches> matchesList;
    /**
     * Replaced on each getView call; the new dialog is shown and then dismissed within that same
     * call.
     */
    ProgressDialog dialog;
    ImageView call;
    UserSessionManager sessionManager;
    /**
     * Holds the item bound last; the click listeners do not read it, they use the views captured
     * from their own row.
     */
    SearchMatches getModelDetails;
    /**
     * Created lazily on the first click that sends a request, then reused by all rows of this
     * adapter.
     */
    RequestQueue requestQueue;

    /**
     * The row count comes from ArrayAdapter, which is given this list, while getView reads items
     * by position from matchesList.
     */
    public SearchAdapter(Context context, int resource, List<SearchMatches> matchesList) {
        super(context, resource, matchesList);

        this.context = context;
        this.resource = resource;
        this.matchesList = matchesList;
        sessionManager=new UserSessionManager(context);

    }

    /**
     * Ignores convertView and inflates a fresh row on every call, which the lint suppression
     * allows; each row therefore gets new listeners whose flags start at true.
     */
    @SuppressLint("ViewHolder")
    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, layout params from the list are not applied to the row's root view.
        final View view = inflater.inflate(resource, null, false);
        // A dialog is shown for every row bound and is dismissed later in this call, in each
        // branch of the image choice.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("loading");
        dialog.show();

        final TextView id = view.findViewById(R.id.id_shree);
        final TextView detailsText = view.findViewById(R.id.tv_shree);
        final TextView nameText = view.findViewById(R.id.name);
        final ImageView shortlist = view.findViewById(R.id.iv_fav2);
        final ImageView notIntrested = view.findViewById(R.id.iv_right2);
        final ImageView intrested = view.findViewById(R.id.iv_wrong2);
        final ImageView profileImageView = view.findViewById(R.id.iv_shree);
        final ImageView premiumBadge = view.findViewById(R.id.i1);
        call = view.findViewById(R.id.iv_call2);
        // Hidden by default because each row is inflated fresh; only a "Premium" member type makes
        // it visible at the end of binding.
        premiumBadge.setVisibility(View.INVISIBLE);



        // Each toggle keeps its own flag, so a tap on one row changes only what that row sends.
        shortlist.setOnClickListener(new View.OnClickListener() {
            // True means not shortlisted as far as this listener knows: a tap sends shortlisted,
            // and the next tap sends not_shortlisted.
            boolean showingFirst = true;
            @Override
            public void onClick(View v) {


                // The icon and flag flip before the request goes out. A failed request puts both
                // back.
                if (showingFirst) {
                    shortlist.setImageResource(R.drawable.shortlisthover);
                    showingFirst = false;
                    // Read at click time, so the user id sent is whatever is stored then; when no
                    // user_id is stored, the fallback text "No name defined" is sent as tm_id.
                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    //  get the values stored in the SharedPreferences
                    String user_id = prefs.getString("user_id", "No name defined");
                    String membership_type = prefs.getString("membership_type", "No name defined");


                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    // The id text is "NV" plus the member id, set during binding, so substring(2)
                    // sends just the id: "NV123" gives "123".
                    params.put("tm_activity_id", id.getText().toString().substring(2));
                    params.put("activity_type", "shortlisted");

                    // The map becomes the JSON body, so every value, the id included, is sent as a
                    // string.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Only a status of "1" counts as success. Parse errors here are
                            // dropped without feedback; a network error puts the icon back.
                            try {
                                if (response.getString("status").equals("1")) {

                                    Toast.makeText(getContext(), "Shortlisted", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            shortlist.setImageResource(R.drawable.shortlist);
                            showingFirst = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Whichever row sends first creates the queue; later requests from any row go
                    // into the same one.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                } else {
                    // The untoggle path mirrors the first one: the icon flips back at once, and a
                    // network error restores the shortlisted icon and flag.
                    shortlist.setImageResource(R.drawable.shortlist);
                    showingFirst = true;
                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    //  get the values stored in the SharedPreferences
                    String user_id = prefs.getString("user_id", "No name defined");
                    String membership_type = prefs.getString("membership_type", "No name defined");


                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", id.getText().toString().substring(2));
                    params.put("activity_type", "not_shortlisted");
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("status").equals("1")) {
                                    Toast.makeText(getContext(), "Not Shortlisted", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            shortlist.setImageResource(R.drawable.shortlisthover);
                            showingFirst = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                }
            }
        });


        // A first tap here also resets the intrested icon to interested1, but it leaves
        // showingFirst1 of the intrested listener as it is, so that listener still acts on its own
        // flag.
        notIntrested.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;
            @Override
            public void onClick(View v) {

                // This toggle only changes icons and sends no request.
                if (showingFirst) {

                    notIntrested.setImageResource(R.drawable.notinterestedhover);
                    intrested.setImageResource(R.drawable.interested1);
                    showingFirst = false;

                } else {
                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirst = true;
                }
            }
        });

        intrested.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst1 = true;
            @Override
            public void onClick(View v) {

                // A first tap here resets the notIntrested icon but not that listener's
                // showingFirst flag.
                if(showingFirst1){
                    intrested.setImageResource(R.drawable.interested);
                    notIntrested.setImageResource(R.drawable.notinterested);

                    showingFirst1=false;
                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

                    String user_id = prefs.getString("user_id", "No name defined");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", id.getText().toString().substring(2));
                    params.put("activity_type", "interested");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if status or message is missing; the empty
                                // catch then drops the response with no icon change and no
                                // message.
                                String status = response.getString("status");
                                String message = response.getString("message");
                                if (status.equals("1")) {

                                    Toast.makeText(getContext(),"Sent Request",Toast.LENGTH_SHORT).show();
                                } else {
                                    // The icon and showingFirst1 are restored on a failure status,
                                    // so the next tap sends interested again.
                                    intrested.setImageResource(R.drawable.interested1);
                                    showingFirst1 = true;
                                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Matrimony ")
                                            .setContentText(message)
                                            .setConfirmText("Ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                    sweetAlertDialog.dismiss();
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
                            intrested.setImageResource(R.drawable.interested1);
                            showingFirst1 = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                }else {
                    // The second tap resets the icon and flag at once and sends not_interested.
                    intrested.setImageResource(R.drawable.interested1);

                    showingFirst1=true;

                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

                    String user_id = prefs.getString("user_id", "No name defined");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", id.getText().toString().substring(2));
                    params.put("activity_type", "not_interested");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String status = response.getString("status");
                                String message = response.getString("message");
                                // A failure status here only shows the server's message, and the
                                // icon and flag stay reset. A network error instead restores the
                                // interested state, so the next tap sends not_interested again.
                                if (status.equals("1")) {

                                    Toast.makeText(getContext(), "Request not sent", Toast.LENGTH_SHORT).show();
                                } else {
                                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Matrimony ")
                                            .setContentText(message)
                                            .setConfirmText("Ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                    sweetAlertDialog.dismiss();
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
                            intrested.setImageResource(R.drawable.interested);
                            showingFirst1 = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                }
            }
        });

        // The listeners above are set before the id text is filled in, which works because they
        // read that text only when tapped.
        getModelDetails = matchesList.get(position);

        id.setText("NV"+ getModelDetails.getId());
        nameText.setText(getModelDetails.getName());
        // Fields are joined with ", " in a fixed order; a null value shows as "null" through
        // string concatenation, and an empty one leaves ", , ".
        detailsText.setText(getModelDetails.getAge() + ", " + getModelDetails.getReligion() + ", " +
                getModelDetails.getSect() + ", " + getModelDetails.getSub_sect() + ", " +
                getModelDetails.getMother_tongue() + ", " + getModelDetails.getQualification() +
                ", " + getModelDetails.getHeight() + ", " +
                getModelDetails.getProffession() + ", " + getModelDetails.getSalary());

        // equals is called on getProfileImage and getGender, so both must be non-null. Only an
        // empty image string picks a placeholder: "Male" gets the male drawable, and any other
        // value, including "male" in lower case, gets the female one.
        if (getModelDetails.getProfileImage().equals("")) {
            if (getModelDetails.getGender().equals("Male")) {

                dialog.dismiss();
                profileImageView.setImageResource(R.drawable.male);
            } else {
                dialog.dismiss();
                profileImageView.setImageResource(R.drawable.female);
            }


        } else {
            // The dialog is dismissed before the image arrives, since Picasso loads
            // asynchronously; fit() scales the image to the ImageView's size once it is laid out.
            dialog.dismiss();
            Picasso.with(getContext())
                    .load(getModelDetails.getProfileImage())
                    .fit()
                    .into(profileImageView);

        }
        // An exact, case-sensitive match; getMembers_type must be non-null, or equals throws.
        if (getModelDetails.getMembers_type().equals("Premium")) {

            premiumBadge.setVisibility(View.VISIBLE);
        }

        return view;

    }

}
