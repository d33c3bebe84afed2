/*
 * Wraps one token string as a value object: two instances are equal exactly when their strings are
 * equal, both null included, and their hash codes match.
 */
package app.auth.token;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public class AuthToken {

    private String token;

    @KeepForSdk
    public AuthToken(String str) {
        this.token = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        return Objects.equal(this.token, ((AuthToken) obj).token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override
    public String toString() {
        // The string form includes the token text itself.
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
