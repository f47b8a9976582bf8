/*
 * Stand-in for the PDF pager library's page adapter (es.voghdev.pdfviewpager, not served here).
 * Its renderer is a plain stand-in: it reads the page count from the file and shows each page as
 * a white sheet with its number, where the library draws the page with the platform's renderer.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    final Context context;
    final List<Bitmap> pages = new ArrayList<>();

    /** pdfPath: a path, or a file name in the cache directory (where the remote pager stores it). */
    public PDFPagerAdapter(Context context, String pdfPath, int offScreenSize) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher page = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            while (page.find()) {
                pages.add(render(pages.size() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Bitmap render(int number) {
        Bitmap bitmap = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24);
        canvas.drawText(String.valueOf(number), 290, 820, paint);
        return bitmap;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(pages.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        for (Bitmap page : pages) {
            page.recycle();
        }
        pages.clear();
    }
}
