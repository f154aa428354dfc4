/*
 * Builds each row of a list of match profiles and connects its buttons to member-activity
 * requests. getView inflates a new row and fills the ID, name, detail line and photo from the
 * Matches entry at the given position. It also attaches the click listeners. The shortlist toggle,
 * the interested toggle and a completed call each POST three values to Apis.BASE_URL +
 * Apis.MEMBER_ACTIVITY: the stored user_id, the row's numeric profile ID and an activity_type. All
 * of these requests go through one Volley queue that the adapter creates on first use and shares
 * across rows. The call button acts on the entry's can_contact code, and only code "1" opens a
 * dialog that can place a phone call.
 */
package com.torralor.matrimonial.Adapter;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Modal.Matches;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * dialog, matches and callButton are fields that every getView call overwrites, so they only ever
 * refer to the row built most recently. The listeners below read locals instead, and requestQueue
 * is the only field that lasts across rows.
 */
public class ShortlistAdapter extends ArrayAdapter<Matches> {
    Context context;
    int resource;
    List<Matches> matchesList;
    ProgressDialog dialog;
    Matches matches;
    ImageView callButton;
    /**
     * Stays null until the first request from any row creates it. It is then reused, so every row
     * sends through the same Volley queue built on the adapter's context.
     */
    RequestQueue requestQueue;

    /**
     * Keeps its own references to the context, layout id and list that are also passed to
     * ArrayAdapter. getView reads entries from matchesList by position rather than through
     * getItem.
     */
    public ShortlistAdapter(Context context, int resource, List<Matches> matchesList) {
        super(context, resource, matchesList);
        this.context = context;
        this.resource = resource;
        this.matchesList = matchesList;
    }

    @NonNull
    @Override
    public View getView(int i, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so each row gets its own
        // views, listeners and toggle flags. Inflating with a null parent means the root layout
        // parameters are not resolved against the list.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(resource, null, false);

        // A progress dialog is shown for every row built. Each branch of the image step near the
        // end of this method dismisses it before getView returns, so it closes even while Picasso
        // is still fetching a remote image.
        dialog =  new ProgressDialog(getContext());
        dialog.setMessage("loading");
        dialog.show();

        // These lookups need the row layout given as resource to contain these ids; findViewById
        // returns null for any id the layout lacks.
        TextView idText = view.findViewById(R.id.id_shree);
        TextView detailsText = view.findViewById(R.id.tv_shree);
        TextView nameText = view.findViewById(R.id.name);

        ImageView shortlist = view.findViewById(R.id.iv_fav2);
        ImageView notIntrested = view.findViewById(R.id.iv_right2);
        ImageView intrested = view.findViewById(R.id.iv_wrong2);
        ImageView profileImage = view.findViewById(R.id.iv_shree);
        ImageView premiumBadge = view.findViewById(R.id.i1);

        // Assigned to the field, so callButton refers to this row's button only until the next
        // getView call. The listener attached below stays on this row's own view either way.
        callButton = view.findViewById(R.id.iv_call2);
        callButton.invalidate();

        // Hidden by default, and shown at the end only when the member type is exactly "Premium".
        premiumBadge.setVisibility(View.INVISIBLE);

        // This starting icon matches showingFirst = true in the listener below.
        shortlist.setImageResource(R.drawable.shortlisthover);

        // Each toggle keeps its own flag, so a tap on one row changes only what that row sends.
        shortlist.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;
            @Override
            public void onClick(View view) {
                // When the flag is true, the icon changes to shortlist and activity_type
                // "not_shortlisted" is sent. When it is false, the icon returns to shortlisthover
                // and "shortlisted" is sent.
                if (showingFirst) {
                    shortlist.setImageResource(R.drawable.shortlist);
                    showingFirst = false;

                    // When nothing is stored under user_id, the literal "No name defined" is read
                    // and sent as tm_id.
                    SharedPreferences settings = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String userId = settings.getString("user_id", "No name defined");
                    settings.getString("membership_type", "No name defined");

                    final Map<String, String> params = new HashMap<>();
                    params.put("tm_id", userId);
                    // The ID text is set at the end of getView to "NV" plus the profile ID, and a
                    // click can only happen after that. Dropping the first two characters
                    // therefore gives the bare ID: "NV123" becomes "123".
                    params.put("tm_activity_id", idText.getText().toString().substring(2));
                    params.put("activity_type", "not_shortlisted");

                    // The map becomes the JSON body, and the reply's status is compared as a
                    // string.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // Only the string "1" counts as success. Any other status shows
                                // "Something is wrong", and a reply without status ends in the
                                // catch block with no message.
                                String status = response.getString("status");

                                if (status.equals("1")) {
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
                            // A network or HTTP failure undoes the icon and flag change made
                            // before sending, so the next tap repeats the same not_shortlisted
                            // request.
                            shortlist.setImageResource(R.drawable.shortlisthover);
                            showingFirst = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The queue is created on the first request from any listener in any row, and
                    // later requests reuse it.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                } else {
                    // The icon and flag flip before the request is sent, and the error listener
                    // below flips them back.
                    shortlist.setImageResource(R.drawable.shortlisthover);
                    showingFirst = true;


                    SharedPreferences settings = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String userId = settings.getString("user_id", "No name defined");
                    settings.getString("membership_type", "No name defined");

                    final Map<String, String> params = new HashMap<>();
                    params.put("tm_id", userId);
                    params.put("tm_activity_id", idText.getText().toString().substring(2));
                    params.put("activity_type", "shortlisted");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String status = response.getString("status");

                                if (status.equals("1")) {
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
                            // Restores the state from before this tap, so the shortlist icon is
                            // back and the next tap sends not_shortlisted again.
                            shortlist.setImageResource(R.drawable.shortlist);
                            showingFirst = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);

                }
            }
        });

        // This toggle only changes icons and sends no request. Switching it on also resets the
        // interested icon to interested1.
        notIntrested.setOnClickListener(new View.OnClickListener() {
            boolean showingFirst = true;
            @Override
            public void onClick(View view) {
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
            boolean showingFirstInterested = true;
            @Override
            public void onClick(View view) {
                // When the flag is true, the row is marked interested, the not-interested icon is
                // reset and "interested" is sent. When it is false, the icon returns to
                // interested1 and "not_interested" is sent.
                if (showingFirstInterested) {
                    intrested.setImageResource(R.drawable.interested);
                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirstInterested = false;

                    SharedPreferences settings = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String userId = settings.getString("user_id", "No name defined");

                    final Map<String, String> params = new HashMap<>();
                    params.put("tm_id", userId);
                    params.put("tm_activity_id", idText.getText().toString().substring(2));
                    params.put("activity_type", "interested");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String status = response.getString("status");
                                // message is read before status is checked, so a reply without a
                                // message field goes straight to the catch block and shows
                                // nothing.
                                String message = response.getString("message");

                                // Any status other than "1" reverts the icon and flag first, then
                                // shows the server's message in a warning dialog.
                                if (status.equals("1")) {
                                    Toast.makeText(getContext(), "Sent Request", Toast.LENGTH_SHORT).show();
                                } else {
                                    intrested.setImageResource(R.drawable.interested1);
                                    showingFirstInterested = true;
                                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Matrimony ")
                                            .setContentText(message)
                                            .setConfirmText("Ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
                            // A failed request returns the toggle to its not-interested state, so
                            // the next tap sends "interested" again.
                            intrested.setImageResource(R.drawable.interested1);
                            showingFirstInterested = true;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                } else {
                    // The icon and flag are reverted before the request goes out, and the error
                    // listener below restores the interested state.
                    intrested.setImageResource(R.drawable.interested1);

                    showingFirstInterested = true;

                    SharedPreferences settings = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    String userId = settings.getString("user_id", "No name defined");

                    final Map<String, String> params = new HashMap<>();
                    params.put("tm_id", userId);
                    params.put("tm_activity_id", idText.getText().toString().substring(2));
                    params.put("activity_type", "not_interested");

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String status = response.getString("status");
                                String message = response.getString("message");

                                // A status other than "1" shows the server's message but leaves
                                // the icon as it was set before sending.
                                if (status.equals("1")) {
                                    Toast.makeText(getContext(), "Request not sent", Toast.LENGTH_SHORT).show();
                                } else {
                                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Matrimony")
                                            .setContentText(message)
                                            .setConfirmText("Ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
                            // The failure restores the interested icon and flag, so the next tap
                            // sends "not_interested" again.
                            intrested.setImageResource(R.drawable.interested);
                            showingFirstInterested = false;
                            Toast.makeText(getContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonObjectRequest);
                }

            }
        });

        // The listener captures the row position i and looks the entry up in the list again at
        // click time, not through the matches field.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry of the row this button belongs to
                Matches matches = matchesList.get(i);
                // The can_contact codes: "0" asks the user to become a member, "1" opens the call
                // dialog, "2" shows a pending notice and "3" asks the user to send interest first.
                // Any other value does nothing.
                if (matches.getCan_contact().equals("0")){
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matrimony")
                            .setContentText("Become Member")
                            .setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetDialog) {
                            sweetDialog.dismiss();
                        }
                    }).show();
                }else if (matches.getCan_contact().equals("1")){
                    // A plain Dialog that shows the entry's phone number with close and call
                    // actions. Nothing is sent to the server until the call action succeeds.
                    final Dialog callDialog = new Dialog(getContext());
                    callDialog.setContentView(R.layout.call_popup);
                    callDialog.setTitle("Want to Call");

                    final TextView call_tv1 = callDialog.findViewById(R.id.mobileNumTv);
                    TextView closeView = callDialog.findViewById(R.id.tv_close);
                    TextView callView = callDialog.findViewById(R.id.tv_call);

                    call_tv1.setText(matches.getPhone());
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    });

                    callView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials without a confirmation screen. The number is read
                            // back from the dialog's text view, so a shown value P becomes the URI
                            // tel:P.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + call_tv1.getText().toString()));
                            // Without the CALL_PHONE permission the tap does nothing: no call is
                            // placed, no request is sent and the dialog stays open.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            getContext().startActivity(callIntent);

                            // The contacted activity is reported only after startActivity has been
                            // called for the call.
                            SharedPreferences settings = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                            String userId = settings.getString("user_id", "No name defined");

                            final Map<String, String> params = new HashMap<>();
                            params.put("tm_id", userId);
                            params.put("tm_activity_id", idText.getText().toString().substring(2));
                            params.put("activity_type", "contacted");

                            // Uses the same endpoint and body as the toggles, with activity_type
                            // "contacted".
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params), new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");

                                        if (status.equals("1")) {
                                            Toast.makeText(getContext(), "Contacting", Toast.LENGTH_SHORT).show();
                                        } else {
                                            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                                    .setTitleText("Matrimony")
                                                    .setContentText(message)
                                                    .setConfirmText("Ok")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        public void onClick(SweetAlertDialog sweetDialog) {
                                                            sweetDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }, new Response.ErrorListener() {
                                // A failed contacted request is not reported to the user.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                            requestQueue.add(jsonObjectRequest);
                        }
                    });
                    // The dialog is shown only for code "1", after all of its listeners are
                    // attached.
                    callDialog.show();
                } else if (matches.getCan_contact().equals("2")){
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matrimony")
                            .setContentText("If it is pending from more than 2 days.You can contact customer care")
                            .setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetDialog) {
                            sweetDialog.dismiss();
                        }
                    }).show();
                } else if (matches.getCan_contact().equals("3")){
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matrimony")
                            .setContentText("First send interest")
                            .setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetDialog) {
                            sweetDialog.dismiss();
                        }
                    }).show();
                }
            }
        });

        // Assigning the field overwrites whatever row was built last, and only the code below
        // reads it.
        matches = matchesList.get(i);
        // This "NV" prefix is the part the click handlers remove with substring(2).
        idText.setText("NV"+matches.getId());
        nameText.setText(matches.getName());
        // Each field is joined with ", " through string concatenation, so a null value appears as
        // the text "null".
        detailsText.setText(matches.getAge() + ", " + matches.getReligion() + ", " + matches.getSect() + ", " + matches.getSub_sect() + ", " + matches.getMother_tongue() +
                ", " + matches.getQualification() + ", " + matches.getHeight() + ", " + matches.getProfession() + ", " + matches.getAnnualSalary() + ", " + matches.getAncestorsOrigin() + ", Working Place: " + matches.getPlaceOfWorking());

        // An empty image URL selects a placeholder by gender: exactly "Male" gives the male
        // drawable, and any other value gives the female one.
        if (matches.getProfileImage().equals("")) {
            if (matches.getGender().equals("Male")) {
                profileImage.setImageResource(R.drawable.male);
                dialog.dismiss();
            } else {
                profileImage.setImageResource(R.drawable.female);
                dialog.dismiss();
            }
        } else {
            // fit() scales the image to the ImageView's measured size. The load completes
            // asynchronously, after the dialog has already been dismissed.
            Picasso.with(getContext()).load(matches.getProfileImage()).fit().into(profileImage);
            dialog.dismiss();
        }

        if (matches.getMembers_type().equals("Premium")) {
            premiumBadge.setVisibility(View.VISIBLE);
        }

        return view;

    }
}
