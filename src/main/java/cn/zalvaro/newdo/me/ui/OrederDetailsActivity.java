/*
 * Shows one order's details for the applicationId extra that the order list passes in. onCreate
 * builds the AQuery and ApiClient, then initViews binds every view, routes clicks to this activity
 * and calls loadOrderDetail, which hands detailListener and errorListener to
 * ApiClient.getOrderDetail. Later taps depend on fields held by the activity: priceState decides
 * whether the price dialog opens, projectId, stockShortName and stockCode go to DetailsActivity,
 * and dor1Url goes to the image preview. Cancelling the order first goes through a confirmation
 * dialog. The detail, price and cancel listener objects are each created once per activity and
 * keep a reference to it.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiClient;
import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.ui.DetailsActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.androidquery.AQuery;

import org.json.JSONObject;

import utils.dialog.InputDialog;

public class OrederDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = OrederDetailsActivity.class.getSimpleName();

    private Button backButton;
    Button sureButton;

    ImageView stateImage;
    TextView applicationStateText;
    TextView stateDescText;
    TextView orderPriceText;
    TextView stockShortNameText;
    TextView stockCodeText;
    TextView projectProcessText;
    private TextView createTimeView;
    TextView intentionAmountText;
    TextView createTimeText;
    TextView clNameText;
    TextView companyNameText;
    TextView clTitleText;
    TextView clMobilePhoneText;


    RelativeLayout priceLayout;
    String enteredPrice;
    private RelativeLayout projectLayout;
    String applicationSubState;
    ImageView dor1Image;
    AQuery queryClient;
    View lineView;
    LinearLayout commentLayout;
    TextView contentText;
    /**
     * The order number taken from the launching intent and sent with the detail request. It is
     * null if the activity was started without that extra.
     */
    String applicationId;
    /**
     * Read by onClick: "1" opens the price dialog, "0" shows a toast, and empty or any other value
     * does nothing.
     */
    String priceState;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;


    public String orderPrice;
    public String stockShortName;
    public String intentionAmount;
    public String applicationState;
    public String stateDesc;
    public String createTime;
    public String projectProcess;
    public String clName;
    public String companyId;
    public String dor1Url;
    public String doc2Url;
    public String doc3Url;
    public String doc4Url;
    public String doc5Url;
    public String companyName;
    public String clMobilePhoneNumber;
    public String clTitle;
    public String comment;
    public String applicationComm;
    ApiClient apiClient;

    public String stockCode;
    /**
     * These fields are passed to DetailsActivity exactly as they are, so they go out as null while
     * still unassigned.
     */
    public String projectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oreder_details);
        queryClient = new AQuery(this);
        apiClient = new ApiClient(this);
        applicationId = getIntent().getStringExtra("applicationId");

        initViews();

    }


    private void initViews() {

        // The loading dialog opens before any view is bound. Nothing in this method closes it.
        showLoadingDialog(this);
        backButton = (Button) findViewById(R.id.leftBtn);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        stateImage = (ImageView) findViewById(R.id.img_state_view);
        applicationStateText = (TextView) findViewById(R.id.applicationState_text);
        stateDescText = (TextView) findViewById(R.id.stateDesc_text_view);
        orderPriceText = (TextView) findViewById(R.id.orderPrice_text);
        stockShortNameText = (TextView) findViewById(R.id.stockShortName_text);
        stockCodeText = (TextView) findViewById(R.id.stockCode_text);
        projectProcessText = (TextView) findViewById(R.id.projectProcess_text);
        createTimeView = (TextView) findViewById(R.id.createTime_text_view);
        intentionAmountText = (TextView) findViewById(R.id.intentionAmount_text);
        createTimeText = (TextView) findViewById(R.id.createTime_text);
        clNameText = (TextView) findViewById(R.id.clName_text);
        companyNameText = (TextView) findViewById(R.id.companyName_text);
        clTitleText = (TextView) findViewById(R.id.clTitle_text);
        clMobilePhoneText = (TextView) findViewById(R.id.clMobilePhoneNumber_text);
        priceLayout = (RelativeLayout) findViewById(R.id.price_Rel);
        projectLayout = (RelativeLayout) findViewById(R.id.project_Rel);
        dor1Image = (ImageView) findViewById(R.id.dor1Url_img);
        lineView = findViewById(R.id.line_view);
        commentLayout = (LinearLayout) findViewById(R.id.applicationComm_line);
        contentText = (TextView) findViewById(R.id.content_text);

        // Forces the thumbnail to 200 by 200. LayoutParams sizes are in pixels, so its size on
        // screen changes with display density.
        ViewGroup.LayoutParams mParams = dor1Image.getLayoutParams();
        mParams.width = 200;
        mParams.height = 200;
        dor1Image.setLayoutParams(mParams);


        priceLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        projectLayout.setOnClickListener(this);
        dor1Image.setOnClickListener(this);

        // The request starts only after every view field is assigned and every click listener is
        // set.
        loadOrderDetail();


    }


    final void loadOrderDetail() {


        apiClient.getOrderDetail(applicationId, this.detailListener, this.errorListener);

    }


    /**
     * Field initializers run when the activity is constructed, before onCreate, so these listeners
     * get the activity before any of its views are bound.
     */
    Response.Listener<JSONObject> detailListener = new OrderDetailsResponseListener(this);

    Response.ErrorListener errorListener = new OrderDetailsErrorListener(this);


    @Override
    public void onClick(View v) {
        // Taps that RapidClickGuard judges too quick are dropped entirely. The soft keyboard is
        // hidden before any action runs.
        if (!utils.tools.RapidClickGuard.isRapidClick()) {
            utils.tools.ViewUtils.hideSoftInput(OrederDetailsActivity.this, v);
            switch (v.getId()) {

                case R.id.leftBtn:
                    OrederDetailsActivity.this.finish();
                    break;

                case R.id.Sure_Btn:
                    showCancelDialog();
                    break;

                case R.id.price_Rel: //修改价格

                    // The emptiness check also keeps null away from the string switch, which would
                    // throw on it.
                    if (!(TextUtils.isEmpty(priceState))) {
                        switch (priceState) {
                            case "1":
                                showPriceDialog();
                                break;
                            case "0":
                                showToast("当前无法修改输入报价");
                                break;
                        }

                    }
                    break;
                case R.id.project_Rel://打开我的项目界面

                    Intent intent = new Intent(OrederDetailsActivity.this, DetailsActivity.class);
                    intent.putExtra("ProjectId", projectId);
                    intent.putExtra("StockShortName", stockShortName);
                    intent.putExtra("StockCode", stockCode);
                    startActivity(intent);
                    break;

                case R.id.dor1Url_img: //打开相片

                    // The preview opens only when dor1Url holds a non-empty value.
                    if (!(TextUtils.isEmpty(dor1Url))) {
                        openImagePreview();
                    }

                    break;

            }
        }
    }

    private void openImagePreview() {
        // ImagePagerActivity receives only the single dor1Url, under the same key name.
        Intent intent = new Intent(OrederDetailsActivity.this, ImagePagerActivity.class);
        intent.putExtra("dor1Url", dor1Url);
        startActivity(intent);
    }

    private void showPriceDialog() {

        // The dialog's callback is bound to both this activity and this particular dialog
        // instance.
        InputDialog dialog = new InputDialog(OrederDetailsActivity.this, R.style.add_dialog, Gravity.CENTER, -1, 0.8, true);
        dialog.setCallback(new PriceInputListener(this, dialog));
        dialog.show();
    }

    /**
     * One instance per activity, created at construction in the same way as the detail listeners.
     */
    Response.Listener<JSONObject> priceListener = new PriceSubmitResponseListener(this);


    public void showCancelDialog() {

        utils.dialog.MessageDialog.Builder builder = new utils.dialog.MessageDialog.Builder(this);
        builder.setTitle("取消订单");
        builder.setMessage("取消订单后无法恢复，是否取消？?");
        // The positive slot carries the "否" label with CancelDialogListener, and the negative slot
        // carries "是" with ConfirmDialogListener. The confirming answer therefore sits in the
        // negative slot.
        builder.setPositiveButton("否", new CancelDialogListener(this));
        builder.setNegativeButton("是", new ConfirmDialogListener(this));
        builder.create().show();
    }

    Response.Listener<JSONObject> cancelListener = new CancelOrderResponseListener(this);

}
