/*
 * Closes the RemotePDFActivity it was built with when the clicked view is tapped, by finishing it.
 */
package cn.zalvaro.newdo.me.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final RemotePDFActivity activity;

    BackClickListener(RemotePDFActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
