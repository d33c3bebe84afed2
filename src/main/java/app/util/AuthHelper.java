/*
 * Signs the user in anonymously with Firebase Auth and reports the outcome through a
 * SignInCallback. The work starts inside an auth-state listener that removes itself on its first
 * call, so each signIn call triggers one sign-in attempt.
 */
package app.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import callback.SignInCallback;

public class AuthHelper {
    public static void signIn(final Activity activity, final SignInCallback callback){
        FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull final FirebaseAuth auth) {
                FirebaseAuth.getInstance().removeAuthStateListener(this);

                // The completion listener is scoped to the activity; the callback receives the
                // task's success flag plus the current user's UID, or null when there is no user,
                // and a null callback is skipped.
                auth.signInAnonymously().addOnCompleteListener(activity, new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (callback != null) {
                            FirebaseUser user = auth.getCurrentUser();
                            callback.onResult(task.isSuccessful(), user != null ? user.getUid() : null);
                        }
                    }
                });
            }
        });
    }
}
