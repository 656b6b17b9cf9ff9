/*
 * Renders AdminUsers as RecyclerView rows showing name and last login, and sends row taps back
 * through UserNavigation. Each RecyclerView override casts to UserViewHolder and delegates to a
 * create, bind or recycle method. Binding stores the user on the holder, and the holder's
 * ButterKnife click handler later passes that same user to navigation.showUserDetail.
 */
package com.norvevik.viewsparkadmin.ui.user;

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

import com.norvevik.viewspark.database.models.AdminUser;

import java.util.List;
import java.util.Locale;

import org.viewspark.admin.R;

/**
 * Lists AdminUsers with a single row type. The list is stored by reference, so when the fragment
 * clears or refills it, getItemCount() and binding change with it.
 */
public class UserListAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<AdminUser> users;
  private UserNavigation navigation;
  private LayoutInflater inflater;

  public UserListAdapter(Context context, List<AdminUser> users, UserNavigation navigation) {
    this.context = context;
    this.users = users;
    this.navigation = navigation;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Always 0, so every holder is interchangeable in the recycled pool.
   */
  @Override public int getItemViewType(int position) {
    return 0;
  }

  public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false so that RecyclerView can add the row itself.
    View v = inflater.inflate(R.layout.item_user_list, parent, false);
    UserViewHolder b = new UserViewHolder(v);
    return b;
  }

  /**
   * When the name or last login is null, the matching text is cleared, so a recycled holder shows
   * no old text.
   */
  public void bindUserViewHolder(UserViewHolder holder, int position) {
    AdminUser user = users.get(position);
    holder.setUser(user);
    if (user.getName() != null) {
      holder.firstName.setText(user.getName());
    } else {
      holder.firstName.setText("");
    }
    if (user.getLastLogin() != null) {
      org.joda.time.DateTime lastLoginTime = new org.joda.time.DateTime(user.getLastLogin());
      // Medium date forced to Locale.US, so month names are English whatever the device locale.
      String readableLastLogin = org.joda.time.format.DateTimeFormat.mediumDate().withLocale(Locale.US).print(lastLoginTime);
      holder.lastSession.setText(readableLastLogin);
    } else {
      holder.lastSession.setText("");
    }
  }

  public void recycleUserViewHolder(UserViewHolder holder) {
    // Only calls the base implementation and clears nothing on the holder.
    super.onViewRecycled(holder);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createUserViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindUserViewHolder((UserViewHolder) holder, position);
  }

  @Override public int getItemCount() {
    return users.size();
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleUserViewHolder((UserViewHolder) holder);
  }

  @Override public long getItemId(int i) {
    // Ids are positions, so an id follows the row slot, not the user shown in it.
    return i;
  }

  /**
   * Non-static so the click handler can read the adapter's navigation.
   */
  public class UserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_first_name) TextView firstName;
    @BindView(R.id.user_last_session) TextView lastSession;

    /**
     * Set on each bind; stays null until the holder's first bind.
     */
    private AdminUser user;

    public UserViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setUser(AdminUser user) {
      this.user = user;
    }

    @OnClick(R.id.full_user) void userClicked(View v) {
      Log.i("user-adapter", "Will show user details now.");
      // Passes the user from the latest bind, so a recycled row opens the user it shows now.
      navigation.showUserDetail(user);
    }
  }
}
