package rater;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Answer to the in-app review request: when Play grants a review, its flow is launched over the
 * activity. A refused request is only logged.
 */
public final class ReviewCompleteListener implements OnCompleteListener {

    public final ReviewManager manager;

    public final Activity activity;

    public ReviewCompleteListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        } else {
            Log.w("Counter:MainFragment", "requestReviewFlow failed", task.getException());
        }
    }
}
