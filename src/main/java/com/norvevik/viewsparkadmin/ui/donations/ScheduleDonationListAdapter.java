/*
 * Shows scheduled payments (FrequentPay) in the shared donation row layout: donor name, amount,
 * received date, and a frequency label in the payment-method slot. Names come from a map that the
 * owning fragment fills in later. Until a name arrives, the row shows a placeholder, and the
 * fragment calls notifyDataSetChanged when names are added.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.models.FrequentPay;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.viewspark.admin.R;

public class ScheduleDonationListAdapter extends RecyclerView.Adapter<ScheduleDonationListAdapter.DonationViewHolder> {


    static class DonationViewHolder extends RecyclerView.ViewHolder {
        private FrequentPay payment;

        @BindView(R.id.donor_name)
        TextView donorName;

        @BindView(R.id.payment_method)
        TextView paymentMethod;

        @BindView(R.id.donation_amount)
        TextView donationAmount;

        @BindView(R.id.donation_date)
        TextView donationDate;

        public DonationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    private List<FrequentPay> payments;
    private Context context;
    private LayoutInflater inflater;
    private NumberFormat currencyFormat;
    /**
     * Maps donor id to display name. A missing, null or empty entry shows the placeholder name.
     */
    private HashMap<String, String> donorNames;

    public ScheduleDonationListAdapter(List<FrequentPay> payments, HashMap<String, String> donorNames, Context context) {
        this.payments = payments;
        this.donorNames = donorNames;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        this.currencyFormat.setCurrency(Currency.getInstance("USD"));
    }

    @Override
    public DonationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_donation_list, parent, false);
        return new DonationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DonationViewHolder holder, int position) {
        holder.payment = payments.get(position);
        String donorName = donorNames.get(holder.payment.getDonorId());
        if (donorName == null || donorName.isEmpty()) donorName = context.getString(R.string.placeholder_donor_name);
        holder.donorName.setText(donorName);

        // The amount is in cents, so 1999 prints as $19.99.
        holder.donationAmount.setText(currencyFormat.format(holder.payment.getAmount() / 100f));

        org.joda.time.DateTime receivedDate = new org.joda.time.DateTime(holder.payment.getReceivedOn());
        holder.donationDate.setText(org.joda.time.format.DateTimeFormat.mediumDate().withLocale(Locale.US).print(receivedDate));


        // Codes 1, 3 and 4 have their own labels; any other code, 2 included, keeps "Monthly".
        String freq = "Monthly";
        switch (holder.payment.getFrequency()) {
            case 1:
                freq = "One-time";
                break;
            case 3:
                freq = "Quarterly";
                break;
            case 4:
                freq = "Annually";
                break;
            default:
                break;
        }
        // The payment-method view shows the frequency label here, not a payment method.
        holder.paymentMethod.setText(freq);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }
}
