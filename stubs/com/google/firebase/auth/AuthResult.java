/* Stand-in for Firebase Authentication's sign-in result (not served here): callers only pass it on. */
package com.google.firebase.auth;

public interface AuthResult {
}
