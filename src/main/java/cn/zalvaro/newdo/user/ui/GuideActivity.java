/*
 * Shows three full-screen introduction pages in a ViewPager, with a radio group beneath them. The
 * three page views are inflated once in onCreate, and the adapter adds and removes those same
 * objects, so a page's views are reused rather than recreated. Page changes go to
 * GuidePageChangeListener and radio checks go to GuideTabCheckedListener, both given this
 * activity. The last page's button gets a GuideEnterClickListener.
 */
package cn.zalvaro.newdo.user.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.zalvaro.newdo.R;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class GuideActivity extends AppCompatActivity {
    RadioGroup radioGroup;
    RadioButton firstRadio;
    RadioButton secondRadio;
    RadioButton thirdRadio;

    ViewPager pager;
    private ArrayList<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the window is set up
        // before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.guide_one, null));
        pageViews.add(inflater.inflate(R.layout.guide_two, null));
        pageViews.add(inflater.inflate(R.layout.guide_three, null));

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new GuidePagerAdapter());
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));

        radioGroup = (RadioGroup) findViewById(R.id.rg_guide);
        radioGroup.setOnCheckedChangeListener(new GuideTabCheckedListener(this));
        firstRadio = (RadioButton) findViewById(R.id.rb_first);
        secondRadio = (RadioButton) findViewById(R.id.rb_second);
        thirdRadio = (RadioButton) findViewById(R.id.rb_three);
        // The group listener is already registered, so this initial check is also delivered to
        // GuideTabCheckedListener.
        firstRadio.setChecked(true);
    }

    /**
     * The object returned for each position is the page View itself, which is why isViewFromObject
     * compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {
        final GuideActivity activity = GuideActivity.this;

        // removes the page view at the given position
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        // page count
        @Override
        public int getCount() {
            // The count follows pageViews, which onCreate fills with three views, so the pager
            // shows positions 0 to 2.
            return pageViews.size();
        }

        // adds the page view at the given position
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // Index 2 is the third page. Its button is looked up through the container only after
            // addView, because before that the page view is not yet its child. The listener
            // receives this adapter, whose activity field points to GuideActivity.
            if (position == 2) {
                Button soonBtn = (Button) container.findViewById(R.id.btn_guide_3_soon);
                soonBtn.setOnClickListener(new GuideEnterClickListener(this));
            }
            // Because the same View objects are reused, a page must be removed in destroyItem
            // before it is added again; adding a view that still has a parent throws
            // IllegalStateException.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged would not make the
            // pager rebuild any page.
            return super.getItemPosition(object);
        }

    };

}
