/*
 * Opens a pager holding a single image. The URL comes from the intent extra "dor1Url" and is put
 * into a one-element list. The adapter turns each list entry into an ImageDetailFragment page.
 */
package cn.zalvaro.newdo.me.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.me.utils.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends AppCompatActivity {

	private String imageUrl;
	private HackyViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);

		// If the extra is absent, this is null, yet the pager still gets one page with a null URL.
		imageUrl = getIntent().getStringExtra("dor1Url");

		pager = (HackyViewPager) findViewById(R.id.pager);
		ArrayList<String> urls = new ArrayList<>();
		urls.add(imageUrl);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
		pager.setAdapter(mAdapter);
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> urls;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages. The list built in onCreate always has exactly one
			// entry.
			return (urls == null ? 0 :urls.size());
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(urls.get(position));
		}

	}
}
