/*
 * Handles a failed password-recovery request: the loading dialog is hidden, VolleyErrorParser
 * reduces the error to a code, and the text for that code in the HTTP status table is shown.
 */
package cn.zalvaro.newdo.user.ui;

import app.net.LookupTables;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class GoBackPwErrorListener implements Response.ErrorListener {

        final GoBackPwActivity activity;

        GoBackPwErrorListener(GoBackPwActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.dismissLoadingDialog();
            String errorText = VolleyErrorParser.parse(error);
            String message = LookupTables.getHttpStatusMessages().get(errorText);
            activity.showToast(message);
        }
    }
