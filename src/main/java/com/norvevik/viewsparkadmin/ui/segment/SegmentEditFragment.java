/*
 * Builds the screen that creates or edits one segment: a name, a description, and either filter
 * ranges (recency, frequency, gift amount) or, with the filter switch off, a plain donor-list
 * segment. newInstance serialises an existing segment into the arguments, and onCreateView reads
 * it back and fills the fields; no "segment" argument means create mode. While the user edits, the
 * selected state of the info and clear views records which filters were touched. Saving checks the
 * name is unique, then onLoadingChanged turns the widgets into stored ranges (months become days,
 * currency units become cents) and writes through the database. The static and package-visible
 * methods near the end take the results, end the saving state and leave the editor.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.edmodo.rangebar.RangeBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Range;
import com.norvevik.viewspark.database.models.Segment;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;
import com.norvevik.viewsparkadmin.util.DialogHelper;
import com.norvevik.viewsparkadmin.util.NumberFormatter;
import com.norvevik.viewsparkadmin.util.SegmentFormatter;
import com.norvevik.viewsparkadmin.util.ViewUtils;

import org.viewspark.admin.R;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SegmentEditFragment extends BaseFragment {

    /**
     * Supplies the admin API on demand; it is subscribed only when a delete is confirmed.
     */
    @Inject
    Single<AdminApi> adminApiSingle;

    @Inject
    Gson gson;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.segmentSwitchFilters)
    SwitchCompat segmentSwitchFilters;
    @BindView(R.id.segmentOptions)
    LinearLayout segmentOptions;
    @BindView(R.id.frequencyInfo)
    TextView frequencyInfo;
    @BindView(R.id.recencyInfo)
    TextView recencyInfo;
    @BindView(R.id.recencyClear)
    TextView recencyClear;
    @BindView(R.id.frequencyClear)
    TextView frequencyClear;
    @BindView(R.id.deleteSegment)
    TextView deleteSegment;
    @BindView(R.id.amountMin)
    EditText amountMin;
    @BindView(R.id.amountMax)
    EditText amountMax;
    @BindView(R.id.amountClear)
    TextView amountClear;
    @BindView(R.id.recencyMin)
    EditText recencyMin;
    @BindView(R.id.recencyMax)
    EditText recencyMax;
    @BindView(R.id.recencyBar)
    RangeBar recencyBar;
    @BindView(R.id.frequencyMin)
    EditText frequencyMin;
    @BindView(R.id.frequencyMax)
    EditText frequencyMax;
    @BindView(R.id.frequencyBar)
    RangeBar frequencyBar;
    @BindView(R.id.loadingOverlay)
    View loadingOverlay;

    /**
     * Each handler ties one range bar to its min and max text fields and to its info and clear
     * views; getRange supplies the values that are saved.
     */
    RangeBarTextHandler recencyFilter;
    RangeBarTextHandler frequencyFilter;
    /**
     * Stays null in create mode until saveSegment makes a new Segment. The clear handlers and the
     * filter checks null-test it for that reason.
     */
    Segment segment;

    /**
     * The charity id from the session, used as the organisation in the delete call.
     */
    String orgId;
    @Inject
    ViewsparkDatabase database;
    /**
     * The parent fragment, cast in onCreateView; it refreshes the list and opens segment details
     * after a save or delete.
     */
    SegmentActions navigator;
    ActionBar actionBar;

    private int separatorColor;
    private int accentColor;

    /**
     * Bar positions shown when a filter has no stored value or is cleared, in the bar units:
     * months for recency and gifts for frequency.
     */
    private Range defaultRecency = new Range(15L, 47L);
    private Range defaultFrequency = new Range(25L, 77L);
    /**
     * One-shot flag: when set, the next checked-change callback skips the confirmation dialog and
     * then resets the flag. It is used when the code itself flips the switch.
     */
    private boolean skipFilterDialog = false;
    private MenuItem saveMenuItem;
    /**
     * True until onCreateView finds a serialised segment; it picks the dialog-free switch
     * behaviour, createDonorFlag over createUpdateSegment, and a fresh Segment on save.
     */
    boolean isNewSegment;

    private static final NumberFormatter segmentHelper = new NumberFormatter();

    /**
     * In create mode a toggle only shows or hides the filter panel. For an existing segment each
     * toggle asks for confirmation: onTextEntered applies the new visibility, and onConfirmed
     * flips the switch back.
     */
    @OnCheckedChanged(R.id.segmentSwitchFilters)
    void filtersCheckChanged(boolean on) {

        if (!skipFilterDialog) {
            if (on) {
                if(isNewSegment){
                    segmentOptions.setVisibility(View.VISIBLE);
                }else {
                    DialogHelper.showConfirmDialog(
                            getActivity(),
                            R.string.title_on_filters_segment_dialog,
                            R.string.msg_on_filters_dialog,
                            android.R.string.ok,
                            android.R.string.cancel,
                            new DialogHelper.DialogCallback() {
                                @Override
                                public void onTextEntered(String text) {
                                    segmentOptions.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onConfirmed() {
                                    // The flag must be set before setChecked, because setChecked
                                    // fires this listener again. That nested call then takes the
                                    // else branch, clears the flag and restores the panel to match
                                    // the reverted switch, with no second dialog.
                                    skipFilterDialog = true;
                                    segmentSwitchFilters.setChecked(false);
                                }
                            }, false, null);
                }
            } else {
                if(isNewSegment){
                    segmentOptions.setVisibility(View.GONE);
                }else{
                    DialogHelper.showConfirmDialog(
                            getActivity(),
                            R.string.title_off_filters_segment_dialog,
                            R.string.msg_off_filters_dialog,
                            android.R.string.ok,
                            android.R.string.cancel,
                            new DialogHelper.DialogCallback() {
                                @Override
                                public void onTextEntered(String text) {
                                    segmentOptions.setVisibility(View.GONE);
                                }

                                @Override
                                public void onConfirmed() {
                                    skipFilterDialog = true;
                                    segmentSwitchFilters.setChecked(true);
                                }
                            }, false, null);
                }
            }
        } else {
            // Reached only from a programmatic setChecked, so the flag is used once and the panel
            // simply follows the switch.
            skipFilterDialog = false;
            if (on) {
                segmentOptions.setVisibility(View.VISIBLE);
            } else {
                segmentOptions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the recency bar to its default and marks the filter as cleared. For a segment that
     * already stored a recency, selecting recencyInfo makes onLoadingChanged run its recency step,
     * and the selected recencyClear makes that step store null.
     */
    @OnClick(R.id.recencyClear)
    void clearRecency(View v) {
        if (null != segment && null != segment.getRecency()) {
            recencyInfo.setSelected(true);
        }
        recencyFilter.setRange(defaultRecency);
        setFilterEnabled(true, recencyMin, recencyMax, recencyBar);
        recencyClear.setTextColor(getResources().getColor(R.color.grey_600));
        recencyClear.setSelected(true);
        recencyInfo.setTextColor(getResources().getColor(R.color.grey_600));
        recencyInfo.setText(getString(R.string.segment_recency_info));
    }

    /**
     * Same as clearRecency for frequency: a stored frequency is marked for removal, and
     * onLoadingChanged writes null because frequencyClear is selected.
     */
    @OnClick(R.id.frequencyClear)
    void clearFrequency(View v) {
        if (null != segment && null != segment.getFrequency()) {
            frequencyInfo.setSelected(true);
        }

        frequencyFilter.setRange(defaultFrequency);
        setFilterEnabled(true, frequencyMin, frequencyMax, frequencyBar);
        frequencyClear.setTextColor(getResources().getColor(R.color.grey_600));
        frequencyClear.setSelected(true);

        frequencyInfo.setTextColor(getResources().getColor(R.color.grey_600));
        frequencyInfo.setText(getString(R.string.segment_frequency_info));

    }

    /**
     * Empties both amount fields. The text watchers added in onCreateView run on these setText
     * calls and select amountClear with the accent colour, so afterwards amountClear is selected
     * whether or not an amount was stored. The grey colour is applied last so that it wins.
     */
    @OnClick(R.id.amountClear)
    void clearAmount(View v) {
        if (null != segment && null != segment.getAmount()) {
            amountClear.setSelected(true);
        }

        amountMin.setText("");
        amountMax.setText("");
        setFilterEnabled(true, amountMin, amountMax, null);
        amountClear.setTextColor(getResources().getColor(R.color.grey_600));
    }

    /**
     * Asks before deleting; ApiCallback carries out the delete. The button is hidden in create
     * mode, so segment is set whenever this runs.
     */
    @OnClick(R.id.deleteSegment)
    void deleteSegment(View v) {
        DialogHelper.showConfirmDialog(getActivity(),
                R.string.title_delete_segment_dialog,
                R.string.msg_delete_segment_dialog,
                android.R.string.yes,
                android.R.string.cancel,
                new ApiCallback(this), false, null);
    }

    /**
     * Confirmation callback of the delete dialog.
     */
    static class ApiCallback extends DialogHelper.DialogCallback {
        /**
         * The fragment whose orgId, segment, action bar and navigator the delete and its follow-up
         * steps use.
         */
        private final SegmentEditFragment fragment;

        ApiCallback(SegmentEditFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Confirmation starts the delete by subscribing to the API Single; the actual call is made
         * once the API arrives.
         */
        @Override
        public void onTextEntered(String text) {
            fragment.adminApiSingle.subscribe(SegmentEditApiHandler.create(this));
        }

        /**
         * Sends the delete for this segment of this organisation on the io scheduler and delivers
         * the result on the main thread, so the follow-up steps may touch views. The completion
         * handler runs after either success or error.
         */
        void onApiLoaded(AdminApi adminApi) {
            adminApi.deleteSegment(fragment.orgId, fragment.segment.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(SegmentEditApiCompletionHandler.create(this))
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(SegmentEditBooleanHandler.create(this), SegmentEditThrowableHandler.getInstance());
        }

        /**
         * Hides the loading overlay and re-enables save.
         */
        void onApiRequestStarted() {
            fragment.setSaving(false);
        }

        /**
         * After a delete: puts the action bar back to the segment-tab title, hides the keyboard,
         * pops this editor and has the parent reload its list.
         */
        void onSavingChanged(Boolean result) {
            if (null != fragment.actionBar) {
                fragment.actionBar.setDisplayHomeAsUpEnabled(false);
                fragment.actionBar.setTitle(R.string.tabs_segment_donor);
            }
            ViewUtils.hideKeyboard(fragment.getActivity());
            fragment.getFragmentManager().popBackStack();
            fragment.navigator.refreshSegments();
        }

        /**
         * Only logs; the user gets no message.
         */
        static void onApiError(Throwable ex) {
            Log.e("segment-detail", "deleteSegmentError error");
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. State set
     * through newInstance on the instance itself, such as the colours, is lost then, and only the
     * arguments survive.
     */
    public SegmentEditFragment() {
    }

    /**
     * Gson with a Joda DateTime adapter writes the segment into the arguments. A null segment
     * leaves the "segment" key out, which onCreateView reads as create mode.
     */
    public static SegmentEditFragment newInstance(Segment segment, Context context) {
        SegmentEditFragment segmentDetailFragment = new SegmentEditFragment();
        segmentDetailFragment.loadColors(context);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter()).create();
        Bundle args = new Bundle();
        if (null != segment) {
            args.putString("segment", gson.toJson(segment));
        }
        segmentDetailFragment.setArguments(args);
        return segmentDetailFragment;
    }

    /**
     * Colours for enabled and disabled range bars in setFilterEnabled. onCreateView calls it
     * again, because a recreated instance has not been through newInstance.
     */
    public void loadColors(Context context){
        accentColor = context.getResources().getColor(R.color.colorAccent);
        separatorColor = context.getResources().getColor(R.color.separatorColor);

    }


    /**
     * Throws unless the parent implements SegmentActions. The order matters: views are bound
     * first, then injection supplies gson and database before the arguments are parsed, then the
     * UI is filled. The amount watchers are added only at the end, so loading stored amounts does
     * not mark them as user edits.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        Fragment parentFragment = getParentFragment();
        if (null == parentFragment || !(parentFragment instanceof SegmentActions)) {
            throw new RuntimeException("Parent fragment must implement segment navigation.");
        }
      navigator = (SegmentActions) parentFragment;
        // Create mode is the default; it becomes false only when a serialised segment is found
        // below.
        isNewSegment = true;
        View view = inflater.inflate(R.layout.fragment_segment_edit, container, false);
        ButterKnife.bind(this, view);

        getComponent().injectSegmentEditFragment(this);
        loadColors(getContext());

        // Without a stored charity id, orgId falls back to a fixed sample id.
        SessionStore sessionStore = new SessionStore(getContext());
        String sid = sessionStore.getCharityId();
        if (null == sid) {
            // No stored charity: fall back to the sample one.
            sid = "sample-charity";
        }

        orgId = sid;
        setHasOptionsMenu(true);

        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).setAppBarScrollable(true);
        }

        // Clears the selection flags that onLoadingChanged reads. An info view selected means that
        // filter was touched, a clear view selected means it was cleared, and amountClear selected
        // means the amount fields were edited or cleared.
        recencyInfo.setSelected(false);
        frequencyInfo.setSelected(false);
        amountClear.setSelected(false);
        recencyClear.setSelected(false);
        frequencyClear.setSelected(false);

        // Bounds of the range bars
        Range recencyBoundary = new Range(SegmentFormatter.zero, SegmentFormatter.recencyCap);
        Range frequencyBoundary = new Range(SegmentFormatter.one, SegmentFormatter.frequencyCap);

        // Both bars move in steps of 1. Recency runs from zero and frequency from one, each up to
        // its cap.
        recencyFilter = new RangeBarTextHandler(recencyBar, recencyMin, recencyMax,
                recencyBoundary, 1, recencyInfo, getString(R.string.label_months), getContext(), recencyClear);
        frequencyFilter = new RangeBarTextHandler(frequencyBar, frequencyMin, frequencyMax,
                frequencyBoundary, 1, frequencyInfo, getString(R.string.label_gifts), getContext(), frequencyClear);

        actionBar = getBaseActivity().getSupportActionBar();

        setFilterEnabled(true, frequencyMin, frequencyMax, frequencyBar);
        setFilterEnabled(true, recencyMin, recencyMax, recencyBar);
        setFilterEnabled(true, amountMin, amountMax, null);

        // The segment arrives as JSON under "segment" and is parsed with the injected Gson.
        String segmentJson = getArguments() != null ? getArguments().getString("segment", null) : null;
        if (null != segmentJson) {
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.title_edit_segment);
            }

            segment = gson.fromJson(segmentJson, Segment.class);
            isNewSegment = false;

            if (!com.google.common.base.Strings.isNullOrEmpty(segment.getName())) {
                name.setText(segment.getName());
            }
            if (!com.google.common.base.Strings.isNullOrEmpty(segment.getDescription())) {
                description.setText(segment.getDescription());
            }

            // The switch starts off when no range is stored, or when only an amount remains on a
            // segment flagged as a donor list (a null flag counts as false). The segment's ranges
            // are then nulled so that stray values are not saved later.
            if (null == segment.getRecency() && null == segment.getFrequency() &&
                    (null == segment.getAmount() ||
                            (Boolean) com.google.common.base.Optional.fromNullable(segment.getIsDonorList()).or(Boolean.valueOf(false)))) {
                segmentSwitchFilters.setChecked(false);
                segment.setRecency(null);
                segment.setFrequency(null);
                segment.setAmount(null);
                frequencyFilter.setRange(defaultFrequency);
                recencyFilter.setRange(defaultRecency);
                recencyClear.setTextColor(getResources().getColor(R.color.grey_600));
                frequencyClear.setTextColor(getResources().getColor(R.color.grey_600));
                amountClear.setTextColor(getResources().getColor(R.color.grey_600));
            } else {
                // Set before setChecked so that loading an existing segment triggers no
                // confirmation dialog.
                skipFilterDialog = true;
                segmentSwitchFilters.setChecked(true);

                // recency in months
                if (SegmentFormatter.isInRange(segment.getRecency(),
                        SegmentFormatter.daysPerMonth,
                        SegmentFormatter.zero, SegmentFormatter.recencyCap)) {
                    // Recency is stored in days and shown in months. Integer division drops any
                    // remaining days, so the months round down.
                    Long recencyMinMonths = segment.getRecency().getMinValue() / SegmentFormatter.daysPerMonth;
                    // A null maximum means no upper limit and is shown as recencyCap - 1, the top
                    // of the bar. onLoadingChanged turns that value back into a null maximum.
                    Long recencyMaxMonths = segment.getRecency().getMaxValue() == null ? SegmentFormatter.recencyCap - 1 :
                            segment.getRecency().getMaxValue() / SegmentFormatter.daysPerMonth;
                    Range recencyRange = new Range(recencyMinMonths, recencyMaxMonths);
                    recencyFilter.setRange(recencyRange);

                    String recencyFilterLabelMax = "";
                    // From 60 months on, the label gets a "+" with no space, for example "72+"
                    // followed by the months label. Below that a space separates the number and
                    // the label.
                    if (recencyMaxMonths >= 60) {
                        recencyFilterLabelMax = String.valueOf(recencyMaxMonths) + "+" + getString(R.string.label_months);
                    } else{
                        recencyFilterLabelMax = String.valueOf(recencyMaxMonths) + " " + getString(R.string.label_months);
                    }
                    String recencyFilterLabel = String.valueOf(recencyMinMonths) + " " + getString(R.string.label_months) +
                            "    " + recencyFilterLabelMax;
                    recencyInfo.setText(recencyFilterLabel);
                    recencyInfo.setTextColor(getResources().getColor(R.color.colorAccent));
                    recencyClear.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    // A recency outside the bar's bounds is not shown. The bar falls back to the
                    // default and the grey "not set" look.
                    recencyFilter.setRange(defaultRecency);
                    recencyClear.setTextColor(getResources().getColor(R.color.grey_600));

                    recencyInfo.setText(getString(R.string.segment_recency_info));
                    recencyInfo.setTextColor(getResources().getColor(R.color.grey_600));
                }

                // A ratio of 1.0 means frequency is stored in the same units the bar shows
                // (gifts), so the stored range goes to the bar unchanged.
                if (SegmentFormatter.isInRange(segment.getFrequency(), 1.0,
                        SegmentFormatter.one, SegmentFormatter.frequencyCap)) {
                    frequencyFilter.setRange(segment.getFrequency());
                    String frequencyFilterLabel = segment.getFrequency().getMinValue() + " " + getString(R.string.label_gifts) +
                            "    " + segment.getFrequency().getMaxValue() + " " + getString(R.string.label_gifts);
                    frequencyInfo.setText(frequencyFilterLabel);
                    frequencyInfo.setTextColor(getResources().getColor(R.color.colorAccent));
                    frequencyClear.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    frequencyFilter.setRange(defaultFrequency);
                    frequencyClear.setTextColor(getResources().getColor(R.color.grey_600));
                    frequencyInfo.setText(getString(R.string.segment_frequency_info));
                    frequencyInfo.setTextColor(getResources().getColor(R.color.grey_600));
                }

                // Amounts are stored in cents. They are shown only when isInRange accepts them,
                // starting at defaultRatio; otherwise the fields stay empty and amountClear stays
                // grey.
                if (SegmentFormatter.isInRange(segment.getAmount(), SegmentFormatter.centsPerUnit,
                        SegmentFormatter.defaultRatio, SegmentFormatter.amountCap)) {
                    amountClear.setTextColor(getResources().getColor(R.color.colorAccent));
                    // Cents become units by dividing by centsPerUnit, and the result is shown as a
                    // Double string such as "25.0". With 100 per unit, 2500 would show as 25.0.
                    Double minAmount = Math.round(segment.getAmount().getMinValue().longValue()) /
                            SegmentFormatter.centsPerUnit;
                    // An open-ended maximum leaves the max field empty, and saving reads an empty
                    // max as "no maximum".
                    String maxAmount = segment.getAmount().getMaxValue() == null ? "" :
                            String.valueOf(Math.round(segment.getAmount().getMaxValue().longValue())
                                    / SegmentFormatter.centsPerUnit);
                    amountMin.setText(String.valueOf(minAmount));
                    amountMax.setText(maxAmount);
                } else {
                    amountClear.setTextColor(getResources().getColor(R.color.grey_600));
                }
            }
        } else {
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.title_create_segment);
            }
            deleteSegment.setVisibility(View.GONE);
            frequencyFilter.setRange(defaultFrequency);
            recencyFilter.setRange(defaultRecency);
            recencyClear.setTextColor(getResources().getColor(R.color.grey_600));
            frequencyClear.setTextColor(getResources().getColor(R.color.grey_600));
            amountClear.setTextColor(getResources().getColor(R.color.grey_600));
        }

        // Any edit marks the amount filter as touched (amountClear selected) and rewrites the text
        // through formatAmountInput.
        amountMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                amountClear.setSelected(true);
                amountClear.setTextColor(getResources().getColor(R.color.colorAccent));

                try {
                    // The watcher detaches itself before rewriting the text. setText would
                    // otherwise call afterTextChanged again without end. The cursor then moves to
                    // the end of the reformatted text.
                    amountMin.removeTextChangedListener(this);
                    amountMin.setText(SegmentFormatter.formatAmountInput(amountMin));

                    amountMin.setSelection(amountMin.getText().toString().length());
                    amountMin.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    amountMin.addTextChangedListener(this);
                }
            }

        });

        amountMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                amountClear.setSelected(true);
                amountClear.setTextColor(getResources().getColor(R.color.colorAccent));

                try {
                    amountMax.removeTextChangedListener(this);
                    amountMax.setText(SegmentFormatter.formatAmountInput(amountMax));

                    amountMax.setSelection(amountMax.getText().toString().length());
                    amountMax.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    amountMax.addTextChangedListener(this);
                }
            }

        });

        return view;
    }

    /**
     * Keeps the save item so that setSaving can disable it. setSaving needs this to have run
     * first, since it dereferences saveMenuItem.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_segment_detail, menu);
        saveMenuItem = menu.findItem(R.id.action_save_segment);
        saveMenuItem.setEnabled(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Up leaves the editor, the save item starts a save, and any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                exitEditor();
                break;
            case R.id.action_save_segment:
                saveSegment();
                break;
            default:
                processed = super.onOptionsItemSelected(item);

        }

        return processed;
    }

    /**
     * Expands the app bar so that the name field and its error are in view, even when the toolbar
     * has scrolled away.
     */
    private void expandAppBar() {
        if (getActivity() instanceof MainActivity) {
            AppBarLayout appLayout = ((MainActivity) getActivity()).getAppBarLayout();
            if (null != appLayout) {
                appLayout.setExpanded(true);
            }
        }
    }

    /**
     * A null bar is allowed, for the amount filter, which has only text fields. The thumb and line
     * take the accent colour when enabled and the separator colour when not.
     */
    private void setFilterEnabled(Boolean enabled, EditText min, EditText max, RangeBar rangeBar) {
        min.setEnabled(enabled);
        max.setEnabled(enabled);
        if (null != rangeBar) {
            rangeBar.setThumbColorNormal(enabled ? accentColor : separatorColor);
            rangeBar.setConnectingLineColor(enabled ? accentColor : separatorColor);
            rangeBar.setEnabled(enabled);
        }
    }

    private void saveSegment() {
        // Writes the trimmed name back so that the empty check and the stored name both see it
        // without surrounding spaces. The cursor is then moved to the end.
        name.setText(name.getText().toString().trim());
        name.setSelection(name.getText().length());

        if (TextUtils.isEmpty(name.getText())) {
            name.setError(getString(R.string.field_required));
            name.requestFocus();
            expandAppBar();
        } else {
            name.setError(null);

            // Each save attempt in create mode starts from a fresh Segment, so nothing from an
            // earlier failed attempt carries over.
            if (isNewSegment) {
                // we seed this during edit for updates.
                this.segment = new Segment();
            }

            // The uniqueness check gets the segment as well as the name; its result reaches
            // onLoadingChanged through the static bridge below.
            database.checkForSegmentName(name.getText().toString().trim(), segment).subscribe(SegmentEditLoadingAction.create(this));
        }

    }

    /**
     * Static entry point that forwards a uniqueness result to the instance method.
     */
    static void onLoadingChanged(SegmentEditFragment fragment, Boolean unique) {
        fragment.onLoadingChanged(unique);
    }

    /**
     * Continues a save once the name has been checked. A duplicate name stops the save with a
     * toast, before setSaving, so the overlay never appears.
     */
    private void onLoadingChanged(Boolean unique) {
        if (!unique) {
            Log.e("segment-detail", "Not unique");
            Toast.makeText(getContext(), getString(R.string.error_name_unique), Toast.LENGTH_LONG).show();
        } else {
            segment.setName(name.getText().toString());
            segment.setDescription(description.getText().toString());
            // With filters on, a save needs at least one touched filter or a range already stored
            // on the segment; otherwise it shows error_no_filter.
            if (segmentSwitchFilters.isChecked()) {
                if ((recencyInfo.isSelected() && !recencyClear.isSelected()) || (frequencyInfo.isSelected() && !frequencyClear.isSelected()) ||
                        amountClear.isSelected() || segment.getRecency() != null || segment.getFrequency() != null || segment.getAmount() != null) {
                    if (recencyInfo.isSelected()) {
                        // The minimum must be strictly below the maximum; equal values such as
                        // 6..6 stop the save before anything is written.
                        if (recencyFilter.getRange().getMinValue() < recencyFilter.getRange().getMaxValue()) {
                            // Months become days by multiplying by daysPerMonth, the inverse of
                            // the division in onCreateView. A bar at 3..12 months is stored as 3
                            // and 12 times daysPerMonth.
                            Range recency = new Range(recencyFilter.getRange().getMinValue()
                                    * SegmentFormatter.daysPerMonth, recencyFilter.getRange().getMaxValue()
                                    * SegmentFormatter.daysPerMonth);

                            // A maximum at the cap leaves the range without an upper bound.
                            if (recencyFilter.getRange().getMaxValue() >=
                                    SegmentFormatter.recencyCap - 1) {
                                recency.setMaxValue(null);
                                recency.setMinValue(recencyFilter.getRange().getMinValue()
                                        * SegmentFormatter.daysPerMonth);
                            }

                            // A cleared recency is stored as null, removing the filter.
                            segment.setRecency(recencyClear.isSelected() ? null : recency);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.error_recency_max), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // Frequency is saved only once touched; the bar's range is stored as is, or
                    // null when cleared.
                    if (frequencyInfo.isSelected()) {
                        segment.setFrequency(frequencyClear.isSelected() ? null : frequencyFilter.getRange());
                    }

                    // The amount is rebuilt only after an edit or clear. Otherwise the segment
                    // keeps whatever amount it already had.
                    if (amountClear.isSelected()) {
                        Range amountRange = new Range(0L, 0L);
                        // Two empty fields give a Range with both ends null, not a null Range.
                        if (amountMin.getText().toString().isEmpty() &&
                                amountMax.getText().toString().isEmpty()) {
                            amountRange.setMinValue(null);
                            amountRange.setMaxValue(null);
                        } else {
                            // An empty minimum is accepted: parseAmount returns 0.0, so the
                            // minimum becomes 0. A non-empty minimum below defaultRatio stops the
                            // save with error_min_amount.
                            if (!(parseAmount(amountMin) < SegmentFormatter.defaultRatio) ||
                                    amountMin.getText().toString().isEmpty()) {

                                // Units become cents, and longValue cuts off any fraction. With
                                // 100 per unit, "1,250.50" parses to 1250.5 and is stored as
                                // 125050.
                                Long minAmount = new Double(
                                        parseAmount(amountMin) * SegmentFormatter.centsPerUnit).longValue();
                                Long maxAmount = new Double(
                                        parseAmount(amountMax) * SegmentFormatter.centsPerUnit).longValue();
                                amountRange = new Range(minAmount, maxAmount);
                                // An empty max parses to 0, so it is replaced by null, which makes
                                // the range open-ended.
                                if (amountMax.getText().toString().isEmpty()) {
                                    amountRange.setMaxValue(null);
                                    amountRange.setMinValue(minAmount);
                                }

                            } else {
                                Toast.makeText(getContext(), getString(R.string.error_min_amount), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        segment.setAmount(amountRange);
                    }

                    // Shows the overlay and disables save for the rest of the write; the done and
                    // error handlers end this state.
                    setSaving(true);
                    // A segment that was a donor list has its donor flag deleted first. The update
                    // itself then runs in onRefreshRequested, which clears the same donor fields.
                    if ((Boolean) com.google.common.base.Optional.fromNullable(segment.getIsDonorList()).or(Boolean.valueOf(false))) {
                        database.deleteDonorFlag(segment).subscribe(SegmentEditRefreshAction.create(this),
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable error) {
                                        // Ends the saving state before reporting, because
                                        // onSegmentLoadFailed does not touch the overlay.
                                        onSaveFinished();
                                        onSegmentLoadFailed(SegmentEditFragment.this, error);
                                    }
                                });
                    } else {
                        // A segment that never was a donor list has its donor fields cleared
                        // directly and is written at once.
                        segment.setIsDonorList(false);
                        segment.setDonorListId(null);
                        database.createUpdateSegment(segment)
                                .doAfterTerminate(SegmentEditDoneHandler.create(this))
                                .subscribe(SegmentEditSavedAction.create(this), SegmentEditFailureAction.create(this));
                    }

                } else {
                    Toast.makeText(getContext(), getString(R.string.error_no_filter), Toast.LENGTH_LONG).show();
                }

            } else {
                // With filters off, the segment becomes a donor list with no ranges. New segments
                // go through createDonorFlag and existing ones through createUpdateSegment.
                segment.setIsDonorList(true);
                segment.setRecency(null);
                segment.setFrequency(null);
                segment.setAmount(null);

                setSaving(true);
                if (isNewSegment) {
                    database.createDonorFlag(segment)
                            .doAfterTerminate(SegmentEditCompletionHandler.create(this))
                            .subscribe(SegmentEditSegmentLoadedHandler.create(this), SegmentEditErrorHandler.create(this));
                } else {
                    database.createUpdateSegment(segment)
                            .doAfterTerminate(SegmentEditFragmentRefresher.create(this))
                            .subscribe(SegmentEditSegmentUpdateHandler.create(this), SegmentEditUpdateErrorHandler.create(this));
                }
            }
        }

    }

    /**
     * Clears the donor-list fields on the fragment's segment and writes it. The Void parameter
     * means this step needs no value from the step before it.
     */
    static void onRefreshRequested(SegmentEditFragment fragment, Void result) {
        fragment.segment.setDonorListId(null);
        fragment.segment.setIsDonorList(false);
        Log.i("segment-detail", "Donor flag deleted.");
        fragment.database.createUpdateSegment(fragment.segment)
                .doAfterTerminate(SegmentEditCompleteAction.create(fragment))
                .subscribe(SegmentEditLoadedAction.create(fragment), SegmentEditErrorAction.create(fragment));
    }

    /**
     * Static form of onSaveFinished: hides the overlay and re-enables save.
     */
    static void onSaveFinished(SegmentEditFragment fragment) {
        fragment.setSaving(false);
    }

    /** After the donor flag is deleted, the save ends as any other does. */
    static void onSegmentLoaded(SegmentEditFragment fragment, Segment resultSegment) {
        onSegmentSaved(fragment, resultSegment);
    }

    /**
     * Logs and shows a fixed English message. It leaves the saving state to the caller.
     */
    static void onSegmentLoadFailed(SegmentEditFragment fragment, Throwable error) {
        Log.e("segment-detail", "Error deleting donor flag.", error);
        Toast.makeText(fragment.getContext(), "Error deleting donor flag.", Toast.LENGTH_LONG).show();
    }

    /**
     * Ends the saving state; called by the inline donor-flag error handler before it reports the
     * error.
     */
    void onSaveFinished() {
        setSaving(false);
    }

    /**
     * Both branches leave the editor. For an existing segment exitEditor may already pop one entry
     * when the title contains "Edit". This method then pops again and opens the details of the
     * returned segment, but only if one came back.
     */
    static void onSegmentSaved(SegmentEditFragment fragment, Segment resultSegment) {
        Log.i("segment-detail", "Segment saved.");
        if(fragment.isNewSegment){
            fragment.exitEditor();
        }else {
            fragment.exitEditor();
            if (null != resultSegment) {
                fragment.getFragmentManager().popBackStack();
                fragment.navigator.showSegmentDetails(resultSegment);
            }
        }

    }

    /**
     * Only logs and shows error_saving_segment; the overlay is left to the handler that runs after
     * the stream ends.
     */
    static void onSegmentSaveFailed(SegmentEditFragment fragment, Throwable error) {
        Log.e("segment-detail", "Segment save failed.", error);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_saving_segment), Toast.LENGTH_LONG).show();
    }

    /**
     * Despite the name, this ends the saving state exactly as onSaveFinished does.
     */
    void onSaveStarted() {
        setSaving(false);
    }

    /**
     * Leaves the editor only when a segment came back; with a null result the screen stays as it
     * is.
     */
    void onSegmentLoaded(Segment result) {
        if (null != result) {
            exitEditor();
        }
    }

    /**
     * Reports a failure using the donor-flag creation message, both in the log and in the toast.
     */
    void onLoadFailed(Throwable error) {
        Log.e("segment-detail", getString(R.string.error_creating_donor_flag), error);
        Toast.makeText(getContext(), getString(R.string.error_creating_donor_flag), Toast.LENGTH_LONG).show();
    }

    /**
     * Also ends the saving state: hides the overlay and re-enables save.
     */
    void onLoadRequested() {
        setSaving(false);
    }

    /**
     * Instance form of the existing-segment branch of the static onSegmentSaved: leave the editor,
     * then pop and open the details when a result came back.
     */
    void onSegmentSaved(Segment result) {
        exitEditor();
        if (null != result) {
            getFragmentManager().popBackStack();
            navigator.showSegmentDetails(result);
        }
    }

    /**
     * Same message as onLoadFailed, error_creating_donor_flag, logged and shown in a toast.
     */
    void onSaveFailed(Throwable error) {
        Log.e("segment-detail", getString(R.string.error_creating_donor_flag), error);
        Toast.makeText(getContext(), getString(R.string.error_creating_donor_flag), Toast.LENGTH_LONG).show();
    }

    /**
     * The overlay is shown while a write is running, and the save item is disabled at the same
     * time, so a second save cannot start.
     */
    private void setSaving(boolean saving) {
        loadingOverlay.setVisibility(saving ? View.VISIBLE : View.GONE);
        saveMenuItem.setEnabled(saving ? false : true);
    }


    /**
     * Commas are removed before parsing, so grouped input such as "1,250.5" reads as 1250.5.
     */
    private Double parseAmount(EditText amountInput) {
        Double amount = 0.0;
        try {
            // Empty or unparseable text gives 0.0 with a warning, never an exception. Callers
            // check for empty text themselves where 0 would be wrong.
            amount = Double.parseDouble(amountInput.getText().toString().replaceAll(",", ""));
        } catch (NumberFormatException ex) {
            Log.w("segment-detail", "Invalid number: " + amountInput.getText().toString());
        }

        return amount;
    }

    /**
     * Does nothing with navigation when there is no action bar; the keyboard is still hidden.
     */
    final void exitEditor() {
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // The mode is told apart by the title set in onCreateView. A title containing "Edit"
            // pops the editor off the back stack. Any other title is replaced by the segment tab
            // title and the parent reloads its list, without popping.
            if (actionBar.getTitle().toString().contains("Edit")) {
                actionBar.setTitle("");
                getFragmentManager().popBackStack();
            } else {
                actionBar.setTitle(R.string.tabs_segment_donor);
                navigator.refreshSegments();
            }
        }

        ViewUtils.hideKeyboard(getActivity());

    }

}
