/*
 * Screen that either shows an existing project read-only or offers a form for a new one, choosing
 * the mode by whether its arguments carry the project as JSON. Image picking goes through a source
 * dialog, a storage permission request on newer devices, and an activity result that stores
 * imageUri and previews it. Saving validates the form, resizes the chosen image into a cached
 * JPEG, then hands the project and a media upload request to the database as an Rx Single. The
 * static helpers take the fragment as an explicit argument instead of using this.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.MediaUploadRequest;
import com.norvevik.viewspark.database.models.Project;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;
import com.norvevik.viewsparkadmin.util.ImageTransformation;
import com.norvevik.viewsparkadmin.util.NumberFormatter;
import com.norvevik.viewsparkadmin.util.NumberTextWatcher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.NonNull;

import org.viewspark.admin.R;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ProjectDetailFragment extends BaseFragment {

    /**
     * Request codes that tell the picker result in onActivityResult apart from the permission
     * result in onRequestPermissionsResult.
     */
    private static final int PICK_IMAGE_RQ = 1;
    private static final int READ_STORAGE_RQ = 2;

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.edit_project_image)
    ImageView projectImage;

    @BindView(R.id.edit_project_name)
    EditText projectTitle;
    @BindView(R.id.edit_project_details)
    EditText projectDetails;
    @BindView(R.id.edit_project_goal)
    EditText projectGoal;
    @BindView(R.id.project_goal_block)
    RelativeLayout projectGoalBlock;
    @BindView(R.id.project_raised_block)
    RelativeLayout projectRaisedBlock;

    @BindView(R.id.loading_overlay)
    View loadingOverlay;

    @BindView(R.id.detail_scroll)
    ScrollView scrollView;

    /**
     * Assigned in onCreateOptionsMenu; setLoading dereferences it, so the menu must have been
     * created first.
     */
    private MenuItem saveMenuItem;

    /**
     * The parent fragment, cast in onCreateView; project-creation outcomes are reported through
     * it.
     */
    ProjectNavigator navigator;

    /**
     * Kept in a field so the Target stays strongly reachable during the load, since Picasso holds
     * targets only weakly.
     */
    Target imageTarget;

    @Inject
    ViewsparkDatabase database;
    @Inject
    Gson gson;

    private List<String> pendingImages = new ArrayList<>();
    private static NumberFormatter goalFormatter = new NumberFormatter();
    /**
     * Set only by a successful pick in onActivityResult; saveProject refuses to save while it is
     * null.
     */
    private Uri imageUri;

    public static ProjectDetailFragment newInstance(Project project) {

        ProjectDetailFragment detailFragment = new ProjectDetailFragment();
        // Serialised with DateTimeJsonAdapter registered for org.joda.time.DateTime. The injected gson that
        // reads it back in onCreateView must handle that type the same way.
        Gson gson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeJsonAdapter()).create();
        Bundle args = new Bundle();
        // A null project leaves the project key out, which onCreateView and onCreateOptionsMenu
        // both treat as new-project mode.
        if (project != null) {
            args.putString("project", gson.toJson(project));
        }
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Fragment parentFragment = getParentFragment();
        // Fails fast: the fragment cannot work without a parent that implements ProjectNavigator.
        if (parentFragment == null || parentFragment instanceof ProjectNavigator == false) {
            throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
        }
        this.navigator = (ProjectNavigator) parentFragment;

        View view = inflater.inflate(R.layout.fragment_project_detail, container, false);
        ButterKnife.bind(this, view);
        // Injection happens here, so the injected gson is ready before the project JSON is parsed
        // below.
        getComponent().injectProjectDetailFragment(this);

        setHasOptionsMenu(true);

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (getBaseActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getBaseActivity();
            activity.setAppBarScrollable(true);
        }

        String projectJson = null;
        if (getArguments() != null) {
            projectJson = getArguments().getString("project", null);
        }
        // Attached before the goal text is set below, so the watcher also sees that programmatic
        // change.
        projectGoal.addTextChangedListener(new NumberTextWatcher(projectGoal));
        if (projectJson != null) {
            Project project = gson.fromJson(projectJson, Project.class);
            projectTitle.setText(project.getName());
            projectDetails.setText(project.getDescription());
            // A goal of zero or less leaves the goal and raised blocks at whatever visibility the
            // layout gives them.
            if(project.getGoal() > 0) {
                projectGoal.setText(goalFormatter.formatNumber(project.getGoal()));
                projectGoalBlock.setVisibility(View.VISIBLE);
                projectRaisedBlock.setVisibility(View.VISIBLE);
            }
            // An existing project is view-only; onCreateOptionsMenu disables the save item for the
            // same case.
            projectTitle.setEnabled(false);
            projectDetails.setEnabled(false);
            // Must stay after ButterKnife.bind, because setting the click listener there makes the
            // view clickable again.
            projectImage.setClickable(false);

            projectGoal.setEnabled(false);

            if (project.getMedia() != null && project.getMedia().size() > 0) {
                // Only the first media entry in the map's iteration order is shown.
                Media userMedia = project.getMedia().values().iterator().next();
                Picasso.with(this.getActivity()).load(userMedia.getMediaUrl()).fit().centerCrop().transform(new ImageTransformation()).into(this.projectImage);
            }

            if (actionBar != null) {
                actionBar.setTitle(R.string.project_detail);
            }
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.new_project);
            }
            // INVISIBLE rather than GONE keeps the block's space in the layout.
            projectRaisedBlock.setVisibility(View.INVISIBLE);
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Cleared first so items already in the menu do not appear alongside this menu's items.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_project_detail, menu);
        // Assumes the save action is the first item of this menu resource.
        saveMenuItem = menu.getItem(0);

        Bundle args = getArguments();
        // Editable only in new-project mode, matching the read-only views set up in onCreateView.
        Boolean editable = args == null || args.getString("project", null) == null;

        saveMenuItem.setEnabled(editable);
        saveMenuItem.getIcon().setAlpha(editable ? 255 : 128);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {
            // Up pops the parent's child back stack, returning to whatever the parent showed
            // before this fragment.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.action_save_project:
                saveProject();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void expandAppBar() {

        if (getActivity() instanceof MainActivity) {
            AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        }
    }

    private void saveProject() {

        String title = projectTitle.getText().toString();
        String details = projectDetails.getText().toString();

        // The parsed number is truncated by longValue before widening back to double, so a parsed
        // 1234.9 becomes 1234.0.
        double goal = goalFormatter.parseNumber(projectGoal.getText().toString()).longValue();

        // Checks run in the order title, details, image, and only the first failure is reported;
        // text-field failures also expand the app bar while the field takes focus.
        if (TextUtils.isEmpty(title)) {
            projectTitle.setError(getString(R.string.field_required));
            projectTitle.requestFocus();
            expandAppBar();
        } else if (TextUtils.isEmpty(details)) {
            projectDetails.setError(getString(R.string.field_required));
            projectDetails.requestFocus();
            expandAppBar();
        } else if (imageUri == null) {
            Snackbar.make(getView(), "You must provide an image.", Snackbar.LENGTH_LONG).show();
        } else {

            // Errors left from an earlier failed attempt are cleared once all checks pass.
            projectTitle.setError(null);
            projectDetails.setError(null);

            // Disables the save item while the request runs, so the form cannot be submitted again
            // meanwhile.
            setLoading(true);

            // toSingle expects the image Observable to emit exactly one Uri; observeOn moves the
            // later steps and both subscriber callbacks onto the Android main thread.
            prepareImageUpload(imageUri).toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(UriToDetailFunc.getInstance())
                    .flatMap(MediaUploadFunc.create(this, title, details, goal))
                    .doAfterTerminate(ProjectDetailAction.create(this))
                    .subscribe(ProjectDetailSuccessAction.create(this), ProjectDetailErrorAction.create(this));
        }
    }

    /**
     * Describes the chosen image as image media attached under the projects entity node.
     */
    static MediaUploadRequest createUploadRequest(Uri uri) {

        return MediaUploadRequest.builder().contentUri(uri).entityNode("projects").mediaType("image").build();
    }

    /**
     * Builds the Project from the validated form values and delegates its creation, together with
     * the media request, to the database.
     */
    static Single createProject(ProjectDetailFragment fragment, String title, String details, double goal,
                                MediaUploadRequest request) {

        Project project = new Project();
        project.setName(title);
        project.setDescription(details);
        project.setGoal(goal);
        // When connected, this Single is handed back unchanged for the caller to subscribe to.
        Single result = fragment.database.createProject(project, request);
        // Offline: start the queued creation and emit null so the user is told it will happen later.
        if (!fragment.database.isConnected()) {
            result.subscribe();
            result = Single.just(null);
        }
        return result;
    }

    static void finishLoading(ProjectDetailFragment fragment) {

        fragment.setLoading(false);
    }

    /**
     * A null project is the offline case produced by createProject; both outcomes go through
     * navigator.showError as plain messages.
     */
    static void onProjectCreated(ProjectDetailFragment fragment, Project project) {

        if (project != null) {
            fragment.navigator.showError("Project created successfully.");
        } else {
            fragment.navigator.showError("Project will be created when connection is available.");
        }
    }

    /**
     * Needs the fragment's view to still exist, since Snackbar.make anchors to it.
     */
    static void onProjectFailed(ProjectDetailFragment fragment, Throwable error) {

        Log.e("project-detail", "Project upload failed.", error);
        Snackbar.make(fragment.getView(), "Failed to create the project.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Observable.create runs the OnSubscribe once per subscriber, so whatever it starts is
     * repeated for each subscription.
     */
    private Observable<Uri> prepareImageUpload(Uri uri) {

        return Observable.create(UriSubscribeOnSubscribe.create(this, uri));
    }

    // Resizes the picked image to 1400px width and writes it as a JPEG into the cache directory.
    static void loadImageForUpload(final ProjectDetailFragment fragment, Uri uri, final Subscriber subscriber) {

        fragment.imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("project-detail", "Picasso provided resulting image.");
                try {
                    // A new, uniquely named file in the application cache directory; needs the
                    // fragment to still be attached, since getActivity is used here.
                    File file = File.createTempFile("upload", ".jpg", fragment.getActivity().getApplication().getCacheDir());
                    OutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                    // Emitting one Uri and then completing gives a stream that a Single can be
                    // built from.
                    subscriber.onNext(Uri.fromFile(file));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                // A failed Picasso load becomes an error for the subscriber, so no Uri is emitted.
                subscriber.onError(new RuntimeException("Could not manipulate input image."));
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        };
        // Target height 0 lets Picasso keep the aspect ratio: a 2800x2100 image becomes 1400x1050.
        Picasso.with(fragment.getContext()).load(uri).resize(1400, 0).into(fragment.imageTarget);
        Log.d("project-detail", "Picasso was called.");
    }

    /**
     * Shows the overlay and disables the save item together, or reverses both; needs saveMenuItem
     * set by onCreateOptionsMenu.
     */
    private void setLoading(boolean loading) {

        loadingOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
        saveMenuItem.setEnabled(!loading);
        saveMenuItem.getIcon().setAlpha(loading ? 128 : 255);
    }

    @OnClick(R.id.edit_project_image)
    void imageClicked(View view) {

        // Order matters: onImageSourceChosen switches on the index, 0 for Camera and 1 for
        // Gallery.
        CharSequence[] choices = new CharSequence[]{"Camera", "Gallery"};

        new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setItems(choices, DetailDialogClickListener.create(this))
                .show();
    }

    static void onImageSourceChosen(ProjectDetailFragment fragment, DialogInterface dialog, int which) {

        // which is the tapped item's index in the choices array; only index 1 starts anything.
        switch (which) {
            case 1:
                // Gallery
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23 storage access must be granted at runtime, so the picker then
                    // opens from onRequestPermissionsResult instead of here.
                    fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, READ_STORAGE_RQ);
                    break;
                }
                fragment.openImagePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Enforces the @NonNull annotations at runtime with explicit checks.
        if (permissions == null) throw new NullPointerException("permissions");
        if (grantResults == null) throw new NullPointerException("grantResults");

        // Only the first result is read, since a single permission was requested; a denial or an
        // empty result does nothing.
        if (requestCode == READ_STORAGE_RQ && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            openImagePicker();
        }
    }

    final void openImagePicker() {

        Intent getIntent = new Intent();
        getIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(getIntent, "Select Picture");
        // The chooser lists the media-store pick activity as an extra first option beside the apps
        // matching the generic intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        startActivityForResult(chooserIntent, PICK_IMAGE_RQ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks are ignored.
        if (!(requestCode == PICK_IMAGE_RQ && resultCode == Activity.RESULT_OK)) {
            return;
        }

        if (data == null) {
            Log.e("project-detail", "Could not load image.");
            Snackbar.make(getView(), "Could not load image.", Snackbar.LENGTH_LONG).show();
        } else {
            // The original Uri is kept; resizing to a temporary JPEG waits until saveProject.
            imageUri = data.getData();
            Log.d("project-detail", "Image loaded.");
            Picasso.with(this.getActivity())
                    .load(imageUri)
                    .fit()
                    .centerCrop()
                    .transform(new ImageTransformation()).into(this.projectImage);
        }
    }
}
