/*
 * Checks how HttpUtil.getProxyAddress reads the preferred APN. Each test registers a fake
 * telephony content provider that answers every query with one row, then calls the method. A row
 * with proxy, port and apn gives an address built from the first two. A row without the apn column
 * gives null, and the cursor must be closed afterwards.
 */
package com.brivavik.brivavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** On a mobile network without a proxy setting, pages go through the preferred APN's proxy. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /** The telephony provider's preferred APN: just this row. */
    private static MatrixCursor preferredApn(String[] columns, Object... row) {
        // One row under the columns given, so a test chooses which columns exist.
        final MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        // Registered under the telephony authority, so ContentResolver queries for that authority
        // reach this provider under Robolectric.
        ShadowContentResolver.registerProviderInternal("telephony", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets the same cursor, whatever its URI, projection or selection, so
                // the row alone decides the outcome.
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // The other overrides exist because ContentProvider declares them abstract; they
                // return empty values.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Returned so that a test can check afterwards that the code under test closed it.
        return cursor;
    }

    @Test
    public void theApnsOwnProxyAndPortAreUsed() {
        // The port column holds a string; the expected address shows it parsed to the number 3128.
        preferredApn(new String[] {"proxy", "port", "apn"}, "127.0.0.1", "3128", "CMWAP");
        assertEquals(new InetSocketAddress("127.0.0.1", 3128), HttpUtil.getProxyAddress());
    }

    @Test
    public void anApnRowLackingAColumn_meansNoProxy_andItsCursorIsClosed() {
        // Without the apn column the row gives no proxy, and the cursor is closed all the same.
        MatrixCursor cursor = preferredApn(new String[] {"proxy", "port"}, "127.0.0.1", "3128");
        assertNull(HttpUtil.getProxyAddress());
        assertTrue(cursor.isClosed());
    }
}
