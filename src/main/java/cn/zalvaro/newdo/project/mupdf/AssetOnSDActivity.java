/*
 * onCreate either draws every page into the pdf_pages container or only counts pages, then writes
 * the file name and count into pdf_info, e.g. "test.pdf  共3页". A failure anywhere in render falls
 * back to counting. Counting reports 0 when the file can't be read, so a missing file still yields
 * a line. The back button only finishes.
 */
package cn.zalvaro.newdo.project.mupdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.zalvaro.newdo.R;

/**
 * Shows the PDF the details screen downloaded to MyMobileDownlod/test.pdf: its pages drawn by the
 * platform's PdfRenderer where it runs (API 21+), else only the file's name and page count.
 */
public class AssetOnSDActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_on_sd);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/MyMobileDownlod/test.pdf");
        int pageCount;
        try {
            // Pages already added before a render failure stay on screen above the fallback count.
            pageCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? render(file) : countPages(file);
        } catch (Throwable e) {
            // No renderer here (or the file is unreadable to it): the plain stand-in.
            e.printStackTrace();
            pageCount = countPages(file);
        }
        ((TextView) findViewById(R.id.pdf_info)).setText(file.getName() + "  共" + pageCount + "页");
    }

    private int render(File file) throws Exception {
        // A missing file makes this open throw, which lands in onCreate's catch.
        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        LinearLayout pages = (LinearLayout) findViewById(R.id.pdf_pages);
        int count = renderer.getPageCount();
        for (int i = 0; i < count; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            // Each page becomes a bitmap at its own size in points, one pixel per point, held
            // whole in memory.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // White first, since the renderer draws only the page content onto the bitmap and
            // unpainted areas would stay transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Closed before the next openPage, as the renderer allows one open page at a time.
            page.close();
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            view.setImageBitmap(bitmap);
            pages.addView(view);
        }
        renderer.close();
        return count;
    }

    /** The page objects in the file's text. */
    private static int countPages(File file) {
        int count = 0;
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole file into memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // ISO-8859-1 turns each byte into one char, so binary streams decode without error.
            // The lookahead counts "/Type /Page" and "/Type/Page" but not "/Type /Pages", the
            // page-tree nodes.
            Matcher page = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text.toString("ISO-8859-1"));
            while (page.find()) {
                count++;
            }
        } catch (Exception e) {
            // Any read failure returns the count so far, which is 0 when the file never opened.
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
