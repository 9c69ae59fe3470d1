package permissions;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/** Starts an activity for its result (such as this app's settings page) and hands the result to callback. */
public final class PermissionRequester {
    public final ActivityResultLauncher<Intent> launcher;
    public ActivityResultCallback<ActivityResult> callback;

    public PermissionRequester(ComponentActivity activity, ActivityResultContracts.StartActivityForResult contract) {
        launcher = activity.registerForActivityResult(contract, result -> callback.onActivityResult(result));
    }
}
