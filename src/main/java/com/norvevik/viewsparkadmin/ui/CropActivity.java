/*
 * Shows the image whose Uri comes in the launching Intent's "imageUrl" extra in a crop view, lets
 * the user cycle the viewport through fixed aspect ratios, and writes the crop to a JPEG file in
 * the cache directory. Touches on a loaded image and ratio animations hide the crop and pick-again
 * buttons while they run and show them again afterwards. The crop runs as an RxJava stream whose
 * subscription is kept in a composite that onDestroy unsubscribes. onCropped returns the file's
 * Uri with RESULT_OK, while the pick-again button returns result code 27 with an empty Intent.
 */
package com.norvevik.viewsparkadmin.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lyft.android.scissors.CropView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.viewspark.admin.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CropActivity extends AppCompatActivity {

    /**
     * Used to set the visibility of a list of views.
     */
    static final ButterKnife.Setter<View, Integer> VISIBILITY_SETTER = new ButterKnife.Setter<View, Integer>() {
        // Ignores the index and applies the same visibility to each view that ButterKnife.apply
        // passes in.
        @Override public void set(View view, Integer value, int index) {
            view.setVisibility(value);
        }
    };
    /**
     * Index-aligned with RATIO_LABELS; 0 stands for free mode, which onRatioClicked replaces with
     * the image's own ratio, and 16f / 9f is about 1.78.
     */
    private static final float[] RATIO_VALUES = {
            0, // FREE
            1f, // 1:1
            3f / 2f, // 6:4
            16f / 9f, // 16:9
    };
    private static final String[] RATIO_LABELS = {
            "\u00D8", "1:1", "6:4", "16:9"
    };
    @BindView(R.id.crop_view)
    CropView cropView;
    @BindView(R.id.pick_fab)
    View pickButton;
    /**
     * The crop and pick-again buttons that get hidden during touches and animations; pickButton is
     * not part of this list.
     */
    @BindViews({R.id.crop_fab, R.id.pick_mini_fab})
    List<View> buttons;
    /**
     * Holds the crop subscription so onDestroy can cancel a crop still running; once unsubscribed,
     * the composite also unsubscribes anything added to it later.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    String TAG = "crop-activity";
    /**
     * Position in RATIO_VALUES of the current viewport ratio, starting at free mode.
     */
    private int ratioIndex = 0;
    /**
     * Hides the buttons when a ratio animation starts and shows them when it ends, so they are out
     * of reach while the viewport changes size.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            ButterKnife.apply(buttons, VISIBILITY_SETTER, View.INVISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ButterKnife.apply(buttons, VISIBILITY_SETTER, View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to crop, so the activity closes at once.
        if (bundle == null) {
            finish();
        } else {
            String imageUrl = bundle.getString("imageUrl");
            Uri uri = null;
            // A missing imageUrl makes Uri.parse throw; that and any exception from starting the
            // load are only printed, leaving the screen open with no image, so the touch handler
            // never toggles the buttons.
            try {
                uri = Uri.parse(imageUrl);
                cropView.extensions().load(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnTouch(R.id.crop_view)
    public boolean onTouchCropView(MotionEvent event) {
        // Only single-pointer events on a loaded image change the buttons: down and move hide
        // them, any other action such as up or cancel shows them, and two-finger events leave them
        // as they are.
        if (event.getPointerCount() <= 1 && cropView.getImageBitmap() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    ButterKnife.apply(buttons, VISIBILITY_SETTER, View.INVISIBLE);
                    break;
                default:
                    ButterKnife.apply(buttons, VISIBILITY_SETTER, View.VISIBLE);
                    break;
            }
        }

        // Returns true for every event, reporting each one as consumed by this listener.
        return true;
    }

    @OnClick(R.id.crop_fab)
    public void onCropClicked() {
        try {
            // A fresh file is created for each crop, so repeated crops never write into the same
            // file; an IOException here skips the crop and is only logged.
            File file = File.createTempFile("outputCropped", "jpg", getCacheDir());
            // Observable.from wraps the Future returned by into(file); waiting on it happens on
            // the io scheduler, and the result arrives on the main thread, where the activity can
            // be finished. Quality 100 is the highest JPEG quality setting.
            Observable<Void> observable = Observable
                    .from(cropView.extensions().crop()
                                  .quality(100)
                                  .format(Bitmap.CompressFormat.JPEG)
                                  .into(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // Crop errors are only logged and the activity stays open, so the user can try again.
            subscriptions.add(observable.subscribe(CropResultAction.create(this, file), new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, "Error cropping image", throwable);
                }
            }));
        } catch (IOException e) {
            Log.e(TAG, "Error saving file", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super keeps a pending crop from delivering its result to a
        // destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Hands the cropped file back to the caller as the result Intent's data with RESULT_OK and
     * closes the activity; the Void result carries nothing.
     */
    static void onCropped(CropActivity activity, File file, Void result) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @OnClick(R.id.pick_mini_fab)
    public void onPickClicked() {
        this.setResult(27, new Intent());
        finish();
    }

    @OnClick(R.id.ratio_fab)
    public void onRatioClicked() {
        // The animation starts from getImageRatio(), not from the ratio the viewport was last set
        // to.
        final float from = cropView.getImageRatio();
        // Cycles 0, 1, 2, 3, 0: from 16:9 at index 3, (3 + 1) % 4 gives 0, free mode.
        ratioIndex = (ratioIndex + 1) % RATIO_VALUES.length;
        float to = RATIO_VALUES[ratioIndex];
        // Float.compare against 0 picks out free mode, whose target becomes the image's ratio.
        to = Float.compare(0, to) == 0 ? cropView.getImageRatio() : to;
        // Animates the crop view's viewportRatio property for 420 ms through its setter, which is
        // looked up by name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cropView, "viewportRatio", from, to).setDuration(420);
        setAutoCancelIfSupported(animator);
        animator.addListener(animationListener);
        animator.start();
        // The toast shows the label of the newly chosen ratio.
        Toast.makeText(this, RATIO_LABELS[ratioIndex], Toast.LENGTH_SHORT).show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    static void setAutoCancelIfSupported(ObjectAnimator animator) {
        // Only on API levels above JELLY_BEAN_MR2 is auto-cancel turned on; with it, starting a
        // new viewportRatio animation cancels one still running on the same crop view, so fast
        // repeated taps do not overlap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            animator.setAutoCancel(true);
        }
    }
}
