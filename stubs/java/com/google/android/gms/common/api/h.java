/*
 * Stand-in for the Play services API client type of CardActivity's unused field (no public
 * library serves it under this name).
 */
package com.google.android.gms.common.api;

public abstract class h {
}
