/*
 * Stand-in for the Play services internals that com.google.android.gms.common.es_2 names (no
 * public library serves them): a certificate holder built from bytes, and the helper that turns
 * a string into bytes.
 */
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

class j {

    abstract static class bc {
        final byte[] bytes;

        bc(byte[] bytes) {
            this.bytes = bytes;
        }

        protected abstract byte[] b();
    }

    static class a_2 {
        static byte[] a(String text) {
            return text.getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
