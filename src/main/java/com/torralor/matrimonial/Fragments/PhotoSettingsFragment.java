/*
 * Shows one privacy choice as a show/hide pair of radio buttons, loads its stored value from
 * PROFILE_SETTINGS and posts the choice back. Its title, button texts, setting key and hidden
 * value are fields that a subclass overrides in its constructor before onCreateView runs. A stored
 * value of "1" means shown, and any other value means hidden. Saving sends either "1" or
 * hiddenValue under the same key, along with the member's id.
 */
package com.torralor.matrimonial.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Privacy tab: whether other members see this member's photo ("1") or a blurred, hidden one
 * ("0"); an accepted interest shows it plainly.
 */
public class PhotoSettingsFragment extends Fragment {

    /**
     * Exactly one of the two is checked after a successful load; if the load fails, neither is.
     */
    RadioButton showRb, hideRb;
    Button saveBtn;
    /**
     * Read from prefs with "" as the fallback, so with no stored id the requests carry an empty
     * id.
     */
    String userId;
    // what the tab sets; PhoneNumSettingsFragment sets the phone number's visibility the same way
    String title = "Who can see my photo", showText = "Visible to all members",
            hideText = "Hide my photo (blurred)", key = "tm_profile_visible", hiddenValue = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_setting, container, false);
        ((TextView) view.findViewById(R.id.tv_privacy_title)).setText(title);
        showRb = view.findViewById(R.id.rb_show);
        hideRb = view.findViewById(R.id.rb_hide);
        saveBtn = view.findViewById(R.id.btn_save_privacy);
        showRb.setText(showText);
        hideRb.setText(hideText);
        userId = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("user_id", "");

        // The id is passed in the query string here but in the JSON body when saving. The error
        // listener is null, so a failed load leaves both buttons unchecked.
        Volley.newRequestQueue(getActivity()).add(new JsonObjectRequest(Request.Method.GET, Apis.PROFILE_SETTINGS + "?id=" + userId, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any value other than "1" counts as hidden, e.g. "0" for the photo or "2" for
                    // the phone. A missing key throws and is only logged.
                    hideRb.setChecked(!response.getString(key).equals("1"));
                    showRb.setChecked(!hideRb.isChecked());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null));

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> data = new HashMap<>();
                data.put("id", userId);
                // Sends "1" unless hide is checked, so if the load failed and neither button was
                // checked, the setting is posted as shown.
                data.put(key, hideRb.isChecked() ? hiddenValue : "1");
                Volley.newRequestQueue(getActivity()).add(new JsonObjectRequest(Request.Method.POST, Apis.PROFILE_SETTINGS, new JSONObject(data), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString returns "" when the reply has no message, so the toast can be
                        // empty.
                        Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        });
        return view;
    }
}
