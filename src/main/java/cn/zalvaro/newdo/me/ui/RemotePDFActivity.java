/*
 * Downloads a PDF from a fixed address and shows it in a page viewer, with a progress dialog while
 * it loads. onCreate binds the container and back button and calls loadPdf, which builds a
 * RemotePDFViewPager with this activity as its download listener. On success, onSuccess creates a
 * PDFPagerAdapter and places the pager in the container; on failure, onFailure reports the error
 * instead. The static start method opens the screen from any Context.
 */
package cn.zalvaro.newdo.me.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zalvaro.newdo.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class RemotePDFActivity extends AppCompatActivity implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener{

    RemotePDFViewPager pdfViewPager;
    PDFPagerAdapter pdfAdapter;
    Button backButton;
    LinearLayout pageContainer;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_pdf);
        progressDialog = new ProgressDialog(this);
        // Touches outside the dialog do not close it. It stays until onSuccess, onFailure or
        // onDestroy dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        pageContainer = (LinearLayout)findViewById(R.id.remote_pdf_root);
        backButton = (Button) findViewById(R.id.leftBtn);
        loadPdf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window is released with the screen. The adapter is null
        // here if the download never succeeded, hence the check before closing it.
        progressDialog.dismiss();
        if(pdfAdapter != null) pdfAdapter.close();
    }

    protected void loadPdf() {
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        pdfViewPager = new RemotePDFViewPager(this, app.net.ApiUrls.at("http://nfs.example/pdf/report_20160308[1].pdf"), this);
        // The pager is created in code rather than inflated, so it gets its id from resources
        // here.
        pdfViewPager.setId(R.id.pdfViewPager);

        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Called when the PDF is loaded
     */
    @Override
    public void onSuccess(String url, String documentPath) {
        // The adapter opens the downloaded file by the name taken from the URL and uses the
        // pager's offscreen page limit.
        pdfAdapter = new PDFPagerAdapter(this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url), pdfViewPager.getOffscreenPageLimit());
        pdfViewPager.setAdapter(pdfAdapter);
        showPdfView();
    }

    @Override
    public void onProgressUpdate(int current, int maxPage) {}

    /**
     * A failure is logged, closes the loading dialog and says so.
     */
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    public void showPdfView() {
        // Removes anything already in the container before adding the pager at full width.
        pageContainer.removeAllViewsInLayout();
        pageContainer.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.dismiss();
    }

    public static void start(Context c) {
        Intent i = new Intent(c, RemotePDFActivity.class);
        c.startActivity(i);
    }
}
