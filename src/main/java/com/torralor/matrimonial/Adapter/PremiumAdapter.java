/*
 * Shows each PremiumPackages item as a card with its name, price, profile limit, description,
 * expiry and image, and hands a pay tap back to the hosting FreePaidMemberActivity.
 * onCreateViewHolder inflates the card, the view holder looks up its child views once, and
 * onBindViewHolder fills them and sets the pay listener for that row's position.
 */
package com.torralor.matrimonial.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torralor.matrimonial.Modal.PremiumPackages;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.PremiumAdapterViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the adapter keeps the list
     * it was given rather than a copy of its contents.
     */
    List<PremiumPackages> premiumPackagesList;
    /**
     * Must be a FreePaidMemberActivity, because the pay listener casts it; any other context
     * throws ClassCastException on the first tap. Picasso also loads images through it.
     */
    Context ctx;

    public PremiumAdapter(List<PremiumPackages> premiumPackagesList,Context ctx) {
        this.premiumPackagesList = premiumPackagesList;
        this.ctx=ctx;
    }

    @NonNull
    @Override
    public PremiumAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_premium_package, parent, false);
        return new PremiumAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PremiumAdapterViewHolder premiumAdapterviewHolder, int position) {

        // The listener captures the bound position and passes it with a null first argument, so
        // only the index tells the activity which package was chosen.
        premiumAdapterviewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((FreePaidMemberActivity)ctx).navigateToPaymentScreen(null,position);
            }
        });
        premiumAdapterviewHolder.packageName.setText(premiumPackagesList.get(position).getPackage_name());
        // Cost and limit are concatenated as they come: a cost of 999 and a limit of 50 show "Rs.
        // 999" and "50 Profiles".
        premiumAdapterviewHolder.packagePrice.setText("Rs. "+premiumPackagesList.get(position).getPackage_cost());
        premiumAdapterviewHolder.profilesLimit.setText(premiumPackagesList.get(position).getPackage_limit()+ " Profiles");
        premiumAdapterviewHolder.packageDetail.setText(premiumPackagesList.get(position).getPackage_about());
        premiumAdapterviewHolder.packageValidity.setText("valid till "+premiumPackagesList.get(position).getPackage_expire());
        Picasso.with(ctx).load(premiumPackagesList.get(position).getPackage_image())
                .into(premiumAdapterviewHolder.imageviewpremiumImage);

    }

    @Override
    public int getItemCount() {
        return premiumPackagesList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the row at the same
        // position and is never recycled across different packages.
        return position;
    }

    public static class PremiumAdapterViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageviewpremiumImage;
        TextView packageName;
        TextView packagePrice;
        TextView profilesLimit;
        TextView packageDetail;
        TextView packageValidity;
        RelativeLayout relativeLayout;
        Button payButton;

        /**
         * Each child view is looked up once per holder; an id missing from
         * list_item_premium_package leaves its field null and binding then throws.
         */
        public PremiumAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout=itemView.findViewById(R.id.relativeLayout);
            imageviewpremiumImage=itemView.findViewById(R.id.imageviewpremiumImage);
            packageName=itemView.findViewById(R.id.packageName);
            packagePrice=itemView.findViewById(R.id.packageCost);
            packageDetail=itemView.findViewById(R.id.packageDetail);
            profilesLimit=itemView.findViewById(R.id.profileLimits);
            packageValidity=itemView.findViewById(R.id.packageValidity);
            payButton=itemView.findViewById(R.id.payBtn);

        }
    }
}
