/*
 * Hands its byte array to j.bc and overrides b() with the result of j.a_2.a.
 */
package com.google.android.gms.common;

final class es_2 extends j.bc {

    es_2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a_2.a("");
    }
}
