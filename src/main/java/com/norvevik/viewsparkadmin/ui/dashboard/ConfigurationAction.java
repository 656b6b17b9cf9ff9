/*
 * Applies the stored configuration to a dashboard that is already built. It receives an Optional
 * configuration and, when giving is disabled, disables the donations and analytics buttons and
 * recolours them. It also records a messenger-disabled flag that MessagesResultAction checks
 * later.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import android.graphics.PorterDuff;

import com.norvevik.viewspark.database.models.Configuration;

import rx.functions.Action1;

final class ConfigurationAction implements Action1 {
  private final DashboardFragment fragment;

  private ConfigurationAction(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DashboardFragment fragment) {
    return new ConfigurationAction(fragment);
  }

  @Override
  public void call(Object arg) {
    com.google.common.base.Optional configuration = (com.google.common.base.Optional) arg;
    // Both checks treat an absent configuration or a null flag as false, so only an explicit true
    // changes anything. Index 1 of getCompoundDrawables is the top drawable.
    if (configuration.isPresent() && ((Configuration) configuration.get()).getDisableGive() != null && ((Configuration) configuration.get()).getDisableGive()) {
      fragment.lastTwoWeeksDonations.setEnabled(false);
      fragment.lastTwoWeeksDonations.getCompoundDrawables()[1].setColorFilter(0x88FFFFFF, PorterDuff.Mode.MULTIPLY);
      fragment.lastTwoWeeksDonations.setTextColor(0x88FFFFFF);
      fragment.analyticsButton.setEnabled(false);
      fragment.analyticsButton.getCompoundDrawables()[1].setColorFilter(0x88FFFFFF, PorterDuff.Mode.MULTIPLY);
      fragment.analyticsButton.setTextColor(0x88FFFFFF);
    }

    if (configuration.isPresent() && ((Configuration) configuration.get()).getDisableMessenger() != null && ((Configuration) configuration.get()).getDisableMessenger()) {
      fragment.messengerDisabled = true;
    }
  }
}
