package callback;

/**
 * uid is null when no user is signed in.
 */
public interface SignInCallback {
    void onResult(boolean success, String uid);
}
