/*
 * Fills each inbox list row, using the layout id given to the constructor, with one message's
 * heading and content. The row data comes from the list passed in, which ArrayAdapter also holds
 * for its count.
 */
package com.torralor.matrimonial.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torralor.matrimonial.Modal.InboxModel;
import com.torralor.matrimonial.R;

import java.util.List;

public class InboxAdapter extends ArrayAdapter<InboxModel> {
    Context context;
    int resource;
    List<InboxModel> inboxList;
    /**
     * Holds the model of the row built last, overwritten on every getView call.
     */
    InboxModel getModelDetails;

    public InboxAdapter(@NonNull Context context, int resource, @NonNull List<InboxModel> inboxList) {
        super(context, resource, inboxList);
        this.context = context;
        this.resource = resource;
        this.inboxList = inboxList;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates a new row on each call with no parent, so any layout_* attributes on the row's
        // root are not applied.
        View view = layoutInflater.inflate(resource, null, false);

        // The layout must contain views with ids header and content, otherwise findViewById
        // returns null and setText throws.
        TextView tv_header = view.findViewById(R.id.header);
        TextView tv_content = view.findViewById(R.id.content);

        getModelDetails = inboxList.get(position);

        tv_header.setText(getModelDetails.getMessageHeading());
        tv_content.setText(getModelDetails.getMessagaContent());

        return view;
    }
}
