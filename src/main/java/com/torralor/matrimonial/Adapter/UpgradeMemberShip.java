/*
 * Shows premium membership packages in a RecyclerView, one card per PremiumPackages entry. Each
 * bind fills in the package's name, price, profile limit, description, expiry and image. The pay
 * button passes the tapped position to UpgradeMemberShipActivity.navigateToPaymentScreen, so the
 * adapter must be built with that activity as its context. Each position reports itself as both
 * its item ID and its view type.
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
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UpgradeMemberShip extends RecyclerView.Adapter<UpgradeMemberShip.PremiumAdapterViewHolder> {
    List<PremiumPackages> premiumPackagesList;
    Context ctx;
    public UpgradeMemberShip(List<PremiumPackages> premiumPackagesList, Context ctx) {
        this.premiumPackagesList = premiumPackagesList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public PremiumAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_premium_package,parent,false);
        return new PremiumAdapterViewHolder(view);
    }

    /**
     * Each bind attaches a new click listener that captures the position at bind time and passes
     * it with a null first argument.
     */
    @Override
    public void onBindViewHolder( PremiumAdapterViewHolder holder, final int position) {

      holder.payButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // The cast throws ClassCastException if ctx is any other kind of Context.
              UpgradeMemberShipActivity upgradeMemberShipActivity = (UpgradeMemberShipActivity)ctx;
              upgradeMemberShipActivity.navigateToPaymentScreen(null,position);
          }
      });

        holder.packageName.setText(premiumPackagesList.get(position).getPackage_name());
        // The display text is built by concatenation: a cost of 499 shows as "Rs. 499" and a limit
        // of 20 as "20 Profiles".
        holder.packagePrice.setText("Rs. "+premiumPackagesList.get(position).getPackage_cost());
        holder.profilesLimit.setText(premiumPackagesList.get(position).getPackage_limit()+" Profiles");
        holder.packageDetail.setText(premiumPackagesList.get(position).getPackage_about());
        holder.packageValidity.setText("valid till "+premiumPackagesList.get(position).getPackage_expire());
        // Picasso loads the package image asynchronously into the circular view.
        Picasso.with(ctx).load(premiumPackagesList.get(position).getPackage_image()).into(holder.imageviewpremiumImage);

    }

    @Override
    public int getItemCount() {
        return premiumPackagesList.size();
    }

    /**
     * Item IDs equal positions, so an item's ID changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type. A holder is then only reused for
     * the same position, and each position needs a new holder the first time it is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the layout again.
     */
    public static class PremiumAdapterViewHolder extends RecyclerView.ViewHolder
    {

        RelativeLayout relativeLayout;
        CircleImageView imageviewpremiumImage;
        TextView packageName;
        TextView packagePrice;
        TextView packageDetail;
        TextView profilesLimit;
        TextView packageValidity;
        Button payButton;

        public PremiumAdapterViewHolder(View itemView) {


            super(itemView);

            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            imageviewpremiumImage = itemView.findViewById(R.id.imageviewpremiumImage);
            packageName = itemView.findViewById(R.id.packageName);
            packagePrice = itemView.findViewById(R.id.packageCost);
            packageDetail = itemView.findViewById(R.id.packageDetail);
            profilesLimit = itemView.findViewById(R.id.profileLimits);
            packageValidity = itemView.findViewById(R.id.packageValidity);
            payButton = itemView.findViewById(R.id.payBtn);

        }
    }
}
