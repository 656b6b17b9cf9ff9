/*
 * Wires a PostDetailFragment to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id, casts it to the field's type, assigns it to the
 * fragment, and attaches listeners that call fragment methods. Four plain clicks (image, download
 * link, schedule date, clear-date button) go through DebouncingOnClickListener, and eight switches
 * pass their new checked state to their own handlers. The private view fields keep the views that
 * have listeners, so unbind can detach those listeners after it sets every fragment field to null.
 * After that the fragment must not use its views.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.plumillonforge.android.chipview.ChipView;

import org.viewspark.admin.R;

public class PostDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind copies it into a local and sets it to null.
   */
  private PostDetailFragment target;

  /**
   * Each of these fields holds a view that was given a listener. It is the same object assigned to
   * the fragment, so unbind can still clear the listener after the fragment's reference is set to
   * null.
   */
  private View postImageView;

  private View downloadView;

  private View scheduledDatetimeView;

  private View enableSharingView;

  private View sendPushView;

  private View sendTextView;

  private View sendEmailView;

  private View enableSocialView;

  private View postTwitterView;

  private View postFacebookView;

  private View displayGiveButtonView;

  private View clearDateButtonView;

  /**
   * A missing id makes findRequiredView throw, and a wrong widget type makes castView throw. Both
   * errors name the field and method from the description string, so a layout without one of these
   * ids fails at bind time rather than later with a null field.
   */
  public PostDetailFragment_ViewBinding(final PostDetailFragment target, View source) {
    this.target = target;

    View view;
    // contentView is typed as plain View, so it only needs a lookup and no type check.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    // When a view has both a field and a handler, it is looked up once into view, cast for the
    // field, saved for unbind and then given its listener. The local view is reused for each such
    // pair.
    view = Utils.findRequiredView(source, R.id.edit_post_image, "field 'postImage' and method 'imageClicked'");
    target.postImage = Utils.castView(view, R.id.edit_post_image, "field 'postImage'", ImageView.class);
    postImageView = view;
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable step runs on
    // the main thread, so a fast double tap does not call imageClicked twice. imageClicked takes
    // no argument, unlike the other click handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for fields that have no
    // handler.
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClickDownload'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDownload(clickedView);
      }
    });
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.edit_post_title, "field 'postTitle'", EditText.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.edit_post_content, "field 'postContent'", EditText.class);
    target.projectSpinner = Utils.findRequiredViewAsType(source, R.id.edit_post_project, "field 'projectSpinner'", Spinner.class);
    // The include and exclude segment searches each get a matching set of views: a search
    // EditText, a ChipView, a message TextView and a RecyclerView.
    target.searchSegment = Utils.findRequiredViewAsType(source, R.id.search_segment, "field 'searchSegment'", EditText.class);
    target.searchSegmentExclude = Utils.findRequiredViewAsType(source, R.id.search_segment_exclude, "field 'searchSegmentExclude'", EditText.class);
    target.chipView = Utils.findRequiredViewAsType(source, R.id.chip_view, "field 'chipView'", ChipView.class);
    target.chipViewExclude = Utils.findRequiredViewAsType(source, R.id.chip_view_exclude, "field 'chipViewExclude'", ChipView.class);
    target.segmentMessage = Utils.findRequiredViewAsType(source, R.id.segment_message, "field 'segmentMessage'", TextView.class);
    target.segmentMessageExclude = Utils.findRequiredViewAsType(source, R.id.segment_message_exclude, "field 'segmentMessageExclude'", TextView.class);
    target.searchSegmentLayout = Utils.findRequiredViewAsType(source, R.id.search_segment_layout, "field 'searchSegmentLayout'", LinearLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchRecyclerViewExclude = Utils.findRequiredViewAsType(source, R.id.search_recycler_view_exclude, "field 'searchRecyclerViewExclude'", RecyclerView.class);
    // intervalTime is a SwitchCompat but gets no listener here. Any response to it is up to the
    // fragment.
    target.intervalTime = Utils.findRequiredViewAsType(source, R.id.interval_time, "field 'intervalTime'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.post_scheduled_datetime, "field 'scheduledDatetime' and method 'schedulerClicked'");
    target.scheduledDatetime = Utils.castView(view, R.id.post_scheduled_datetime, "field 'scheduledDatetime'", TextView.class);
    scheduledDatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.schedulerClicked(clickedView);
      }
    });
    // Switches use an OnCheckedChangeListener instead of a click listener, so sharingCheckChanged
    // also runs when code calls setChecked with a different value, not only when the user taps.
    // The cast to CompoundButton works because SwitchCompat extends it.
    view = Utils.findRequiredView(source, R.id.post_enable_sharing, "field 'enableSharing' and method 'sharingCheckChanged'");
    target.enableSharing = Utils.castView(view, R.id.post_enable_sharing, "field 'enableSharing'", SwitchCompat.class);
    enableSharingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.sharingCheckChanged(isChecked);
      }
    });
    // The push, text and email switches each call their own handler, which receives only the new
    // checked value and not the switch itself.
    view = Utils.findRequiredView(source, R.id.send_push, "field 'sendPush' and method 'sendPushChecked'");
    target.sendPush = Utils.castView(view, R.id.send_push, "field 'sendPush'", SwitchCompat.class);
    sendPushView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.sendPushChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text, "field 'sendText' and method 'sendTextChecked'");
    target.sendText = Utils.castView(view, R.id.send_text, "field 'sendText'", SwitchCompat.class);
    sendTextView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.sendTextChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_email, "field 'sendEmail' and method 'sendEmailChecked'");
    target.sendEmail = Utils.castView(view, R.id.send_email, "field 'sendEmail'", SwitchCompat.class);
    sendEmailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.sendEmailChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_enable_social, "field 'enableSocial' and method 'socialCheckChanged'");
    target.enableSocial = Utils.castView(view, R.id.post_enable_social, "field 'enableSocial'", SwitchCompat.class);
    enableSocialView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.socialCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_to_twitter, "field 'postTwitter' and method 'postToTwitterChecked'");
    target.postTwitter = Utils.castView(view, R.id.post_to_twitter, "field 'postTwitter'", SwitchCompat.class);
    postTwitterView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.postToTwitterChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_to_facebook, "field 'postFacebook' and method 'postToFacebookChecked'");
    target.postFacebook = Utils.castView(view, R.id.post_to_facebook, "field 'postFacebook'", SwitchCompat.class);
    postFacebookView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.postToFacebookChecked(isChecked);
      }
    });
    // loadingOverlay, sendingEmailContainer, motivationCodeLayout, projectContainer and
    // projectSeparator are typed as plain View, so the fragment can call only View methods on them
    // without a cast.
    target.loadingOverlay = Utils.findRequiredView(source, R.id.loading_overlay, "field 'loadingOverlay'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'scrollView'", ScrollView.class);
    target.extraMedia = Utils.findRequiredViewAsType(source, R.id.extra_media, "field 'extraMedia'", RecyclerView.class);
    target.sendingEmailContainer = Utils.findRequiredView(source, R.id.detail_sending_email, "field 'sendingEmailContainer'");
    target.sendingEmailSpinner = Utils.findRequiredViewAsType(source, R.id.edit_sending_email, "field 'sendingEmailSpinner'", Spinner.class);
    target.motivationCodeLayout = Utils.findRequiredView(source, R.id.motivation_code_layout, "field 'motivationCodeLayout'");
    target.motivationCode = Utils.findRequiredViewAsType(source, R.id.motivation_code_text, "field 'motivationCode'", EditText.class);
    target.projectContainer = Utils.findRequiredView(source, R.id.detail_project, "field 'projectContainer'");
    target.projectSeparator = Utils.findRequiredView(source, R.id.edit_post_project_view, "field 'projectSeparator'");
    // displayGiveButtonChanged receives the new checked value, like the other switch handlers.
    view = Utils.findRequiredView(source, R.id.display_give, "field 'displayGiveButton' and method 'displayGiveButtonChanged'");
    target.displayGiveButton = Utils.castView(view, R.id.display_give, "field 'displayGiveButton'", SwitchCompat.class);
    displayGiveButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.displayGiveButtonChanged(isChecked);
      }
    });
    // clearDateButton is an ImageButton. clearDateClicked receives the tapped view as its
    // argument, as schedulerClicked does.
    view = Utils.findRequiredView(source, R.id.clear_date_btn, "field 'clearDateButton' and method 'clearDateClicked'");
    target.clearDateButton = Utils.castView(view, R.id.clear_date_btn, "field 'clearDateButton'", ImageButton.class);
    clearDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearDateClicked(clickedView);
      }
    });
  }

  /**
   * After this call every bound field on the fragment is null, so dereferencing any of them
   * afterwards throws a NullPointerException.
   */
  @Override
  public void unbind() {
    PostDetailFragment target = this.target;
    // The first call sets target to null before doing anything else, so a repeat call throws here
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null lets the fragment instance outlive its view hierarchy without
    // keeping references to those views.
    target.contentView = null;
    target.postImage = null;
    target.editIcon = null;
    target.download = null;
    target.postTitle = null;
    target.postContent = null;
    target.projectSpinner = null;
    target.searchSegment = null;
    target.searchSegmentExclude = null;
    target.chipView = null;
    target.chipViewExclude = null;
    target.segmentMessage = null;
    target.segmentMessageExclude = null;
    target.searchSegmentLayout = null;
    target.searchRecyclerView = null;
    target.searchRecyclerViewExclude = null;
    target.intervalTime = null;
    target.scheduledDatetime = null;
    target.enableSharing = null;
    target.sendPush = null;
    target.sendText = null;
    target.sendEmail = null;
    target.enableSocial = null;
    target.postTwitter = null;
    target.postFacebook = null;
    target.loadingOverlay = null;
    target.scrollView = null;
    target.extraMedia = null;
    target.sendingEmailContainer = null;
    target.sendingEmailSpinner = null;
    target.motivationCodeLayout = null;
    target.motivationCode = null;
    target.projectContainer = null;
    target.projectSeparator = null;
    target.displayGiveButton = null;
    target.clearDateButton = null;

    // Listeners are removed through the saved view references because the fragment's fields are
    // already null at this point. Each anonymous listener captures target, so a listener left in
    // place would keep the fragment reachable from the view.
    postImageView.setOnClickListener(null);
    postImageView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    scheduledDatetimeView.setOnClickListener(null);
    scheduledDatetimeView = null;
    ((CompoundButton) enableSharingView).setOnCheckedChangeListener(null);
    enableSharingView = null;
    ((CompoundButton) sendPushView).setOnCheckedChangeListener(null);
    sendPushView = null;
    ((CompoundButton) sendTextView).setOnCheckedChangeListener(null);
    sendTextView = null;
    ((CompoundButton) sendEmailView).setOnCheckedChangeListener(null);
    sendEmailView = null;
    ((CompoundButton) enableSocialView).setOnCheckedChangeListener(null);
    enableSocialView = null;
    ((CompoundButton) postTwitterView).setOnCheckedChangeListener(null);
    postTwitterView = null;
    ((CompoundButton) postFacebookView).setOnCheckedChangeListener(null);
    postFacebookView = null;
    ((CompoundButton) displayGiveButtonView).setOnCheckedChangeListener(null);
    displayGiveButtonView = null;
    // clearDateButtonView is the last view with a listener. A new handler binding needs its own
    // field, listener removal and reset here as well.
    clearDateButtonView.setOnClickListener(null);
    clearDateButtonView = null;
  }
}
