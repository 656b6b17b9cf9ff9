/*
 * Shows a conversation's ChatMessage list in a RecyclerView, inflating a sent layout for messages
 * from the charity and a received layout for the rest. Each bind fills the message body and a
 * status line: red error text when the message carries a MessageError, or otherwise a label plus a
 * formatted date. Tapping a failed charity message with a retryable error passes it to the
 * ConversationSelectionCallback and records it in resentMessages, so later binds keep its row
 * unclickable. The message list and the statusLabels map are held by reference as given.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewsparkadmin.api.dto.ChatMessage;
import com.norvevik.viewsparkadmin.api.dto.MessageError;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.viewspark.admin.R;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailAdapter.MessageViewHolder> {

    private Context context;
    private List<ChatMessage> messages;
    private LayoutInflater inflater;
    /**
     * Overrides for the status label, keyed senderId_donorId_date as built in getStatusText. A
     * null value falls back to the sent/delivered label.
     */
    private Map<String, String> statusLabels;
    private ConversationSelectionCallback resender;
    /** Failed messages already tapped for a resend; their rows stay unclickable. */
    private final Set<ChatMessage> resentMessages = Collections.newSetFromMap(new IdentityHashMap<ChatMessage, Boolean>());

    public ChatDetailAdapter(Context context, List<ChatMessage> messages, Map<String, String> statusLabels, ConversationSelectionCallback resender) {
        this.context = context;
        this.messages = messages;
        this.statusLabels = statusLabels;
        this.resender = resender;
        inflater = LayoutInflater.from(context);
    }

    private String getStatusText(int i) {
        ChatMessage currMessage = messages.get(i);
        // Example: sender 5, donor 9 and date 1000 give the key 5_9_1000. The date's toString must
        // match the form in which the map keys were written.
        String statusKey = currMessage.getSenderId()+"_"+currMessage.getDonorId()+"_"+currMessage.getDate().toString();

       // Priority order: a non-null label from statusLabels, then "Delivered at" when the message
       // is sent and delivered, then "Sent at" when it is only sent, and otherwise empty text.
       return (this.statusLabels.containsKey(statusKey) && (this.statusLabels.get(statusKey) != null)) ? this.statusLabels.get(statusKey) : (currMessage.getSent() && currMessage.getDelivered()) ? "Delivered at" : (currMessage.getSent() && !currMessage.getDelivered()) ? "Sent at" : "";
    }

    private String getErrorText(int i) {
        MessageError currMessageError = messages.get(i).getError();

        // Each of the four known errors gets its own label with a resend hint, and any other
        // MessageError falls through to a generic message. This is called only when getError is
        // non-null, since equals is invoked on the error.
        return currMessageError.equals(MessageError.INVALID_NUMBER) ? "Invalid Number (Tap to resend).": currMessageError.equals(MessageError.BILLING_ISSUE) ? "Billing Issue (Tap to resend)." : currMessageError.equals(MessageError.CREDIT_LIMIT_REACHED) ? "Credit Limit Reached (Tap to resend)." : currMessageError.equals(MessageError.OPT_OUT) ? "Unsubscribed User (Tap to resend)." : "An error has occurred";
    }

    private Boolean isRetryableError(MessageError messageError) {
        // Returns true for exactly the four errors that getErrorText marks as resendable. Null or
        // any other error is not retryable.
        return messageError == null ? false : messageError.equals(MessageError.INVALID_NUMBER) ? true : messageError.equals(MessageError.BILLING_ISSUE) ? true : messageError.equals(MessageError.CREDIT_LIMIT_REACHED) ? true : messageError.equals(MessageError.OPT_OUT) ? true : false;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means a charity-sent message and 1 a received one; onCreateViewHolder picks
        // the layout from these values.
        return messages.get(position).getSentFromCharity() ? 0 : 1;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.item_sent_message, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_received_message, parent, false);
        }

        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // The holder keeps the bound message so that messageClicked acts on the row's current item
        // after recycling.
        holder.setMessage(message);
        // Clickability is reset on every bind, because a recycled holder may carry a previous
        // row's disabled state.
        holder.messageContent.setClickable(!resentMessages.contains(message));
        holder.messageContent.setText(message.getContent());

        if (message.getError() != null) {

            // errorIcon may be absent from the layout, so it is null-checked before each use.
            if (holder.errorIcon != null)
                holder.errorIcon.setVisibility(View.VISIBLE);

            holder.messageDate.setTextColor(Color.RED);
            holder.messageDate.setText(getErrorText(position));
        } else {

            // The date is read as epoch milliseconds and formatted in the US locale with the
            // pattern MMM dd, yyyy hh:mm a. For charity messages an empty status label still
            // leaves a leading space.
            String rawMessageText = message.getSentFromCharity() ?
                    getStatusText(position) + " " + org.joda.time.format.DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.US).print(message.getDate().longValue()) : org.joda.time.format.DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.US).print(message.getDate().longValue());

            holder.messageDate.setText(rawMessageText);

            if (holder.errorIcon != null)
                holder.errorIcon.setVisibility(View.GONE);

            // Restores the grey colour, because a recycled holder may still show the red set for
            // an error row.
            holder.messageDate.setTextColor(Color.parseColor("#8e8e93"));

        }
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when messages are inserted or removed; they matter only
        // if stable ids are enabled.
        return position;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_body)
        TextView messageContent;

        @Nullable
        @BindView(R.id.error_message)
        ImageView errorIcon;

        @BindView(R.id.message_date)
        TextView messageDate;

        private ChatMessage message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields and wires messageClicked to
            // message_body.
            ButterKnife.bind(this, itemView);
        }

        public void setMessage(ChatMessage message) {
            this.message = message;
        }

        @OnClick(R.id.message_body)
        void messageClicked(View view) {
            // Only charity-sent messages with a retryable error trigger a resend; every other tap
            // just logs.
            if (isRetryableError(this.message.getError()) && this.message.getSentFromCharity()) {
                resender.onConversationSelected(this.message);
                // Marking the message and disabling the view together blocks a second resend right
                // away, and onBindViewHolder reapplies the disabled state whenever the row is
                // bound again.
                resentMessages.add(this.message);
                view.setClickable(false);
            }
            Log.i("chat-detail-adapter","Will show message resend details now.");
        }
    }
}
