/*
 * Activity that only inflates the activity_kefu layout when created, with no views, listeners or
 * data set up in code.
 */
package cn.zalvaro.newdo.rongyun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.zalvaro.newdo.R;

public class KefuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
    }
}
