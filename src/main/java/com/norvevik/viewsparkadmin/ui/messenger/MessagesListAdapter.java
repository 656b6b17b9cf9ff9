package com.norvevik.viewsparkadmin.ui.messenger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.models.ExtendedDonor;
import com.norvevik.viewsparkadmin.api.dto.Chat;
import com.norvevik.viewsparkadmin.api.dto.ChatMessage;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.viewspark.admin.R;

/**
 * Each item is one donor's chat. The row shows the first entry of that chat's message list.
 */
public class MessagesListAdapter extends RecyclerView.Adapter<MessagesListAdapter.MessageViewHolder> {

    private List<Chat<ExtendedDonor>> groups;
    private LayoutInflater inflater;
    private Context context;
    private SelectionCallback listener;
    /**
     * Shared with the caller and keyed by donor id. Only a true value shows the dot; a missing key
     * counts as read.
     */
    Map<String, Boolean> unreadMap;

    public MessagesListAdapter(Context context, Map<String, Boolean> unreadMap, List<Chat<ExtendedDonor>> messages, SelectionCallback listener) {
        this.context = context;
        this.unreadMap = unreadMap;
        this.groups = messages;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unread_dot)
        ImageView unreadMessage;
        @BindView(R.id.message_content) TextView messageContent;
        @BindView(R.id.donor_number) TextView donorNumber;
        @BindView(R.id.message_date) TextView messageDate;
        private Chat<ExtendedDonor> group;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindGroup(Chat<ExtendedDonor> donorGroup) {
            group = donorGroup;
        }

        @OnClick(R.id.full_message)
        void chatClicked(View v) {
            // Marks the chat read locally before navigating. The dot changes on the next bind.
            unreadMap.put(group.getDonor().getId(), false);
            // Prefers the normalized phone number and falls back to the raw one.
            listener.onSelection(group.getDonor().getId(), group.getDonor().getName(),
                    group.getDonor().getPhoneNumberNormalized() != null ? group.getDonor().getPhoneNumberNormalized() : group.getDonor().getPhoneNumber());
            Log.i("messenger-adapter", "Will show Chat details now.");
        }
    }

    /**
     * Compares the same field of the message time and the current time. Equal shows a clock time,
     * one less shows "Yesterday", and up to five less or any greater value shows the weekday.
     * Anything older shows the full date. Locale.US keeps names in English.
     */
    public String formatDate(Long epoch) {
        org.joda.time.DateTime messageDate = new org.joda.time.DateTime(epoch);
        org.joda.time.DateTime today = new org.joda.time.DateTime();
        if (messageDate.getDayOfYear() == today.getDayOfYear())
            return org.joda.time.format.DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.US).print(messageDate);
        else if (messageDate.getDayOfYear() == today.getDayOfYear() - 1)
            return "Yesterday";
        else if (messageDate.getDayOfYear() >= today.getDayOfYear() - 5)
            return org.joda.time.format.DateTimeFormat.forPattern("EEEE").withLocale(Locale.US).print(messageDate);
        else
            return org.joda.time.format.DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.US).print(messageDate);
    }

    /**
     * Same formatting as the detail screen, but a null number shows "Phone Unavailable".
     */
    public String formatPhone(String number) {
        return number == null ? "Phone Unavailable" :
                number.substring(2).replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_messages_list, parent, false);
        MessageViewHolder holder = new MessageViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Chat<ExtendedDonor> group = groups.get(position);
        // Every chat needs a non-empty message list; index 0 supplies the date and preview.
        ChatMessage message = group.getMessageList().get(0);
        holder.bindGroup(group);
        holder.messageDate.setText(formatDate(message.getDate()));
        holder.donorNumber.setText(group.getDonor().getPhoneNumberNormalized() != null ? formatPhone(group.getDonor().getPhoneNumberNormalized()) : formatPhone(group.getDonor().getPhoneNumber()));
        // Reset first because holders are recycled and may still show an earlier row's dot.
        holder.unreadMessage.setVisibility(View.INVISIBLE);
        if (unreadMap.containsKey(group.getDonor().getId())) {
            if (unreadMap.get(group.getDonor().getId())) {
                holder.unreadMessage.setVisibility(View.VISIBLE);
            }
        }
        // Name and content are HTML-escaped, so characters like "<" display literally. The font
        // tag is the only markup.
        String html = group.getDonor().getName() != null ? "<font color='black'>" + TextUtils.htmlEncode(group.getDonor().getName()) + "</font> - " : "";
        String content = message.getContent();
        holder.messageContent.setText(Html.fromHtml(html + (content == null ? null : TextUtils.htmlEncode(content))), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        // Chats whose first messages share a date get the same id.
        return groups.get(position).getMessageList().get(0).getDate();
    }
}
