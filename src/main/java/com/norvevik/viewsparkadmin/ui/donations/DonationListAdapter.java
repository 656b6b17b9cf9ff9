/*
 * Shows Donation records in a RecyclerView, one item_donation_list row each, and turns a tap on a
 * row into a prompt to create a thank-you ThankReel. onBindViewHolder fills each holder from the
 * caller's list and stores the Donation on it. donationClicked reads that stored Donation to build
 * its message and choose a dialog. The caller owns the list and must call notifyDataSetChanged
 * after changing it. The MainActivity passed in hosts the dialogs and receives
 * showPostWithDetails.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.util.DialogHelper;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.viewspark.admin.R;

public class DonationListAdapter extends RecyclerView.Adapter<DonationListAdapter.DonationViewHolder> {


    public class DonationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind, so a click acts on the donation last bound to this row.
         */
        private Donation donation;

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

        @OnClick(R.id.full_donation)
        void donationClicked(View v) {

            String message;

            // A null log map gets the first-time wording; any map, even an empty one, gets the
            // "another" wording.
            if (donation.getThankYouLogs() == null) {
                message = String.format("Do you want to create a ThankReel to thank %s for the donation of %s?", donorName.getText(), donationAmount.getText());
            } else {
                // The groupal note is added only when every log is groupal. For example, 2 groupal
                // and 0 individual adds it, but 2 and 1 does not. An empty map counts 0 and 0, so
                // no note is added.
                Long groupalCount = donation.getThankYouLogs().values().stream().filter(log -> log.isGroupal()).count();
                Long individualCount = donation.getThankYouLogs().values().stream().filter(log -> !log.isGroupal()).count();
                message = String.format("Do you want to create another ThankReel %sto thank %s for the donation of %s?", ((groupalCount > 0 && individualCount == 0) ? "(A groupal has already been sent) " : ""), donorName.getText(), donationAmount.getText());
            }
            // The confirm dialog needs at least one enabled channel that also has its contact:
            // "email" true with an e-mail, or "sms" true with a phone number. In every other case
            // the info dialog explains that no channel is available.
            if (donation.getDonor() != null && donation.getDonor().getNotifications() != null
            && ((donation.getDonor().getNotifications().containsKey("email") && donation.getDonor().getNotifications().get("email") && donation.getDonor().getEmail() != null)
                    || (donation.getDonor().getNotifications().containsKey("sms") && donation.getDonor().getNotifications().get("sms") && donation.getDonor().getPhoneNumber() != null))
                ) {

                DialogHelper.showConfirmDialog(activity,
                        R.string.thank_you,
                        R.string.thanks,
                        android.R.string.ok,
                        android.R.string.cancel,
                        new DialogHelper.DialogCallback() {
                            @Override
                            public void onTextEntered(String text) {
                                Log.w("Thank You message", " positiveClick");
                                // Passes the donor id, the amount and name exactly as shown in the
                                // row, and the donation id.
                                activity.showPostWithDetails(donation.getDonorId(), donationAmount.getText().toString(), donorName.getText().toString(), donation.getId());
                            }
                        }, false, message);

            }
            else {
                DialogHelper.showInfoDialog(activity,
                        "\"Thank You\" ThankReel",
                        "This donor doesn’t have any available channel to send the \"Thank You\" ThankReel.");
            }


        }
    }
    private MainActivity activity;
    private List<Donation> donations;
    private Context context;
    private LayoutInflater inflater;
    /**
     * US dollars in the US locale, whatever the device locale is.
     */
    private NumberFormat currencyFormat;

    public DonationListAdapter(List<Donation> donations, Context context, MainActivity activity) {
        this.donations = donations;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        this.currencyFormat.setCurrency(Currency.getInstance("USD"));
        this.activity = activity;
    }

    @Override
    public DonationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_donation_list, parent, false);
        return new DonationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DonationViewHolder holder, int position) {
        Donation donation = donations.get(position);
        holder.donation = donation;
        // Donor name, else the donor's e-mail, else a placeholder
        holder.donorName.setText((String) com.google.common.base.Optional.fromNullable(donation.getDonor())
                .transform(DonorNameFunction.getInstance())
                .or(context.getString(R.string.placeholder_donor_name)));
        // The amount is in cents, so 2550 becomes 25.5f and prints as $25.50. Dividing by 100f
        // keeps the cents that integer division would drop.
        holder.donationAmount.setText(currencyFormat.format(donation.getAmount().intValue() / 100f));

        org.joda.time.DateTime receivedDate = new org.joda.time.DateTime(donation.getReceivedOn());
        // Medium-style date in the US locale, independent of the device settings.
        holder.donationDate.setText(org.joda.time.format.DateTimeFormat.mediumDate().withLocale(Locale.US).print(receivedDate));
        holder.paymentMethod.setText(donation.getPrettyPaymentMethod());
    }

    /**
     * Tries the display name, then the e-mail, then the literal "Not Available". donor itself must
     * not be null.
     */
    static String getDonorName(Donor donor) {
        return (String) com.google.common.base.Optional.fromNullable(donor.getNameToShow())
                .or(donor.getEmail() != null ? donor.getEmail() : "Not Available");
    }

    @Override
    public int getItemCount() {
        return donations.size();
    }
}
