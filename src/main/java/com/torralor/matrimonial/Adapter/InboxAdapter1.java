/*
 * Builds each inbox row from the shared list: the sender's name, an id shown as "NV" plus the
 * model id, a photo, and three tap targets. Tapping the row opens the sender's profile for members
 * whose stored membership is not exactly "Free", and offers an upgrade dialog to "Free" members.
 * The interested and not-interested icons each keep their own flag, swap icons at once, and post
 * an accepted or rejected record to the member activity endpoint, putting the icons back when the
 * request fails. Every tap reads the profile id back from the row's id text and drops the
 * two-letter prefix with substring(2). All requests go through one Volley queue that the adapter
 * creates on the first tap.
 */
package com.torralor.matrimonial.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Modal.InboxModel1;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.torralor.matrimonial.activities.ProfileActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InboxAdapter1 extends ArrayAdapter<InboxModel1> {
    Context context;
    int resource;
    List<InboxModel1> inboxList;
    /**
     * Overwritten from the prefs file each time a row is built; the row click reads membershipType
     * from this field at tap time, not from a copy taken for that row.
     */
    String user_id1, membershipType;
    /**
     * Model of the row built most recently; the click handlers never read it, they use the row's
     * own views.
     */
    InboxModel1 getModelDetails;
    /**
     * Id view of the last row built; the click handlers read rowId instead, because this field
     * moves on to later rows.
     */
    TextView id;
    /**
     * Like id, this ends up holding the last row's view; listeners are attached to it before the
     * next row replaces it.
     */
    LinearLayout inboxClick;
    /** One queue for every request this adapter sends, made on the first one. */
    RequestQueue requestQueue;

    /**
     * Passes the same list to ArrayAdapter and keeps it, so getView and the interested flag read
     * rows from it by position.
     */
    public InboxAdapter1(Context context, int resource, List<InboxModel1> inboxList)  {
        super(context,resource,inboxList);
        this.context = context;
        this.resource = resource;
        this.inboxList = inboxList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call and convertView is not reused, so the per-row
        // flags in the listeners below start over each time a row is built.
        final View view = layoutInflater.inflate(resource,null, false);
        ImageView notIntrested = view.findViewById(R.id.not_intrested);
        final ImageView intrested = view.findViewById(R.id.intrested);
        ImageView profileImage = view.findViewById(R.id.profile);
        inboxClick = view.findViewById(R.id.inbox_click);
        // The id view of this row, so clicks use this row's profile id
        final TextView rowId = view.findViewById(R.id.id);

        // If a key is missing, both reads fall back to "No name defined"; that membership value is
        // not "Free", so such a user is sent straight to the profile screen.
        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        user_id1 = prefs.getString("user_id", "No name defined");//"No name defined" is the default value.
        membershipType = prefs.getString("membership_type","No name defined");

        inboxClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "Free" gets the upgrade dialog; any other value, including
                // the fallback, takes the else branch.
                if (membershipType.equals("Free")) {
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getContext().getResources().getString(R.string.app_name))
                            .setContentText(getContext().getString(R.string.become_a_paid_member))

                            .setConfirmText(getContext().getString(R.string.mainactivity_lagout_ok_button))
                            .setCancelText(getContext().getString(R.string.mainactivity_lagout_close_button))
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The dialog is dismissed before the upgrade screen starts, so
                                    // it is not left over the current screen.
                                    sDialog.dismissWithAnimation();
                                    Intent intent = new Intent(getContext(), FreePaidMemberActivity.class);
                                    getContext().startActivity(intent);
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getContext(), ProfileActivity.class);
                    // The id text is "NV" plus the model id, so substring(2) yields the raw id;
                    // for example "NV123" sends "123". The row position goes along as a second
                    // extra.
                    intent.putExtra("id", rowId.getText().toString().substring(2));
                    intent.putExtra("position",position);
                    getContext().startActivity(intent);
                }
            }
        });


        // Tapping this icon alternates between posting accepted and posting rejected for the row's
        // profile, based on the flag below.
        intrested.setOnClickListener(new View.OnClickListener() {
            // This row's own flag: true while the interested icon is unselected, so the next tap
            // posts "accepted", otherwise "rejected". A row whose interest status is "1" starts
            // selected.
            boolean showingFirst1 = !inboxList.get(position).getInterest_status().equals("1");
            @Override
            public void onClick(View v) {
                // Selecting: the icons flip before the request is sent, and the network callbacks
                // undo this when it fails.
                if (showingFirst1) {
                    intrested.setImageResource(R.drawable.interested);
                    // Only the not-interested icon is reset; that listener's own flag keeps
                    // whatever value it had.
                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirst1 = false;

                    // The user id is read again at tap time rather than taken from the adapter
                    // field.
                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id1 = prefs.getString("user_id", "No name defined");

                    // The body is a JSON object with three keys: the current user, the row's raw
                    // profile id and the activity type.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id1);
                    params.put("tm_activity_id", rowId.getText().toString().substring(2));
                    params.put("activity_type","accepted");
                    Log.e("tm_activity_id","---"+rowId.getText().toString().substring(2));

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");
                                        // Only a status of "1" counts as success; a response
                                        // missing status or message ends in the empty catch, so
                                        // the icon stays selected and no message is shown.
                                        if (status.equals("1")) {
                                            Toast.makeText(getContext(),"Request Accepted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // When the server refuses, the icon and flag go back
                                            // to unselected and the server's message is shown.
                                            intrested.setImageResource(R.drawable.interested1);
                                            // Putting the flag back means the next tap tries
                                            // accepted again rather than sending rejected.
                                            showingFirst1 = true;
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Example Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the icon and flag go back to unselected,
                            // undoing the step above.
                            Log.e("error is ", "" + error);
                            intrested.setImageResource(R.drawable.interested1);
                            showingFirst1 = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // The queue is created only on the first request from any row and reused after
                    // that.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjReq);
                } else {
                    // Deselecting also flips first, then posts rejected; this branch sends the
                    // same type as the not-interested icon does.
                    intrested.setImageResource(R.drawable.interested1);
                    showingFirst1 = true;

                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id1 = prefs.getString("user_id", "No name defined");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id1);
                    params.put("tm_activity_id", rowId.getText().toString().substring(2));
                    params.put("activity_type","rejected");

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");
                                        // On a refusal only the server's message is shown; the
                                        // icon and flag stay unselected.
                                        if (status.equals("1")) {
                                            Toast.makeText(getContext(),"Request not Accepted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Example Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    } catch (Exception e) {

                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            // When the rejected request fails, the row goes back to selected so
                            // the next tap sends rejected again.
                            intrested.setImageResource(R.drawable.interested);
                            showingFirst1 = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());

                    requestQueue.add(jsonObjReq);
                }
            }
        });


        // Posts rejected on the first tap; a second tap only restores the icon, and no request is
        // sent.
        notIntrested.setOnClickListener(new View.OnClickListener() {
            // This row's own flag: true until its not-interested icon is tapped.
            boolean showingFirst = true;
            @Override
            public void onClick(View v) {
                if (showingFirst) {
                    // The hover icon marks the rejection and the interested icon shows unselected;
                    // the interested listener's own flag is not changed.
                    notIntrested.setImageResource(R.drawable.notinterestedhover);
                    intrested.setImageResource(R.drawable.interested1);
                    showingFirst = false;

                    SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String user_id1 = prefs.getString("user_id", "No name defined");

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id1);
                    params.put("tm_activity_id", rowId.getText().toString().substring(2));
                    params.put("activity_type","rejected");
                    Log.e("tm_activity_id","---"+rowId.getText().toString().substring(2));

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");
                                        if (status.equals("1")) {
                                            Toast.makeText(getContext(),"Request Rejected",Toast.LENGTH_SHORT).show();
                                        } else {
                                            // On a refusal the interested icon is set to
                                            // unselected again, while the not-interested icon and
                                            // its flag stay in the rejected state.
                                            intrested.setImageResource(R.drawable.interested1);
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Example Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);
                            // Only the not-interested side is rolled back on a request error; the
                            // interested icon set in the tap above stays unselected.
                            notIntrested.setImageResource(R.drawable.notinterested);
                            showingFirst = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());

                    requestQueue.add(jsonObjReq);
                } else {
                    // Undoing only changes the icon and flag locally; the server is not told.
                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirst = true;
                }
            }
        });
        // The text is set after the listeners are attached, but before any tap can happen, so
        // rowId always holds the prefixed id when it is read.
        id = view.findViewById(R.id.id);

        TextView name = view.findViewById(R.id.name);

        getModelDetails = inboxList.get(position);
        name.setText(getModelDetails.getName());
        // The "NV" prefix added here is what every substring(2) above removes.
        id.setText("NV"+getModelDetails.getId());

        try {
            // A failed Picasso call is swallowed, so the image keeps whatever the layout shows.
            Picasso.with(getContext()).load(getModelDetails.getProfile_image()).fit().into(profileImage);
        }
        catch(Exception e)
        {}

        // Matches the interested flag's starting value: status "1" shows the selected icon, and
        // any other value keeps the layout's icon.
        if(getModelDetails.getInterest_status().equals("1"))
        {
            intrested.setImageResource(R.drawable.interested);
        }
        return view;
    }
}
