/*
 * Sets the home layout, makes itself the click listener of the four tab views and starts an update
 * check. onClick maps the tapped view's id to the section activity it starts.
 */
package cn.zalvaro.newdo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.zalvaro.newdo.focus.FocusMainActivity;
import cn.zalvaro.newdo.me.MeMainActivity;
import cn.zalvaro.newdo.news.NewsMainActivity;
import cn.zalvaro.newdo.project.ProjectMainActivity;
import utils.update.UpdateManager;

/**
 * 首页: the four sections, each opened by starting its activity, and the silent update check.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_project).setOnClickListener(this);
        findViewById(R.id.tab_focus).setOnClickListener(this);
        findViewById(R.id.tab_news).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);
        // Runs on every creation of this screen, so again each time it is recreated.
        new UpdateManager(this).checkUpdate(false);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a new activity on top, leaving this screen open below it; an id outside
        // the four cases does nothing.
        switch (v.getId()) {
            case R.id.tab_project:
                startActivity(new Intent(this, ProjectMainActivity.class));
                break;
            case R.id.tab_focus:
                startActivity(new Intent(this, FocusMainActivity.class));
                break;
            case R.id.tab_news:
                startActivity(new Intent(this, NewsMainActivity.class));
                break;
            case R.id.tab_me:
                startActivity(new Intent(this, MeMainActivity.class));
                break;
        }
    }
}
