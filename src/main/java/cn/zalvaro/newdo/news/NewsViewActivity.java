/*
 * Displays one news item whose tag, title, date and HTML body arrive as string intent extras.
 * onCreate reads the extras before initViews binds the views, so the fields are set when the text
 * is filled in, and the left button closes the screen.
 */
package cn.zalvaro.newdo.news;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;

public class NewsViewActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;

    private TextView titleView;

    private TextView subtitleView;

    private TextView timeView;
    private TextView contentView;

    private String content;
    private String msgTitle;
    private String regDate;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_view);
        // These keys must match ItemClickListener, which fills each from the item's field of the
        // same name.
        content = getIntent().getStringExtra("Msg");
        msgTitle = getIntent().getStringExtra("msgTitle");
        regDate = getIntent().getStringExtra("RegDate");
        tag = getIntent().getStringExtra("Tag");
        initViews();
    }

    private void initViews() {
        leftBtn = (Button) findViewById(R.id.leftBtn);
        titleView = (TextView) findViewById(R.id.titleTv);
        subtitleView = (TextView) findViewById(R.id.subtitle_text);
        timeView = (TextView) findViewById(R.id.time_text);
        contentView = (TextView) findViewById(R.id.content_text);

        /*整体监听*/
        leftBtn.setOnClickListener(this);

        /*传过来的数据*/
        titleView.setText(tag);
        // The tag fills the title row and msgTitle the subtitle, the same crosswise placement the
        // list rows use.
        subtitleView.setText(msgTitle);
        timeView.setText(regDate);
        // The body is parsed as HTML, so markup in the Msg extra shows as styled text rather than
        // raw tags.
        contentView.setText(Html.fromHtml(content));
    }

    @Override
    public void onClick(View view) {
        // Only leftBtn is given this listener, so any other id falls through without action.
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }
}
