/* Stand-in for Play services' Api token (play-services-base binds to Google Play services, so it is not used here). */
package com.google.android.gms.common.api;

public final class Api {
}
