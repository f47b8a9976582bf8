/*
 * Collects project filter conditions and hands them back to the activity that started this one for
 * a result. initViews reads the current filter codes and their display labels from the launching
 * intent's extras. It shows each label, or "全部" when the label is empty. It then replays the two
 * band codes through the matching select or reset method, so the highlight matches the code. Taps
 * on band images call those same select methods, which keep the code fields and the highlight in
 * step. The six category rows open picker activities for a result, and onActivityResult copies
 * each returned code and label back. Confirm packs every code and label into a result intent under
 * the keys initViews reads, and the top-right button returns everything to "0" and "全部".
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import utils.Logger;

/**
 * 设置筛选条件（项目输出）
 */
public class OutputActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tag passed to Logger by the state-saving and lifecycle callbacks at the end of the class.
     */
    private static final String logTag = OutputActivity.class.getSimpleName();
    /**
     * Back button; onClick finishes on it without setting a result.
     */
    private Button leftButton;
    /**
     * Summary label for the price-spread band. It shows "全部范围" when no band is chosen and the
     * chosen band's range text otherwise.
     */
    TextView  spreadRateText;
    /**
     * Boundary labels of the seven price-spread segments: oneText plus seven value texts give
     * eight labels. Each select method colors the two labels that bound its segment with colormain
     * and all other labels with colortext.
     */
    TextView oneText, oneValueText, twoValueText, threeValueText, fourValueText, fiveValueText, sixValueText, sevenValueText;
    /**
     * One image per price-spread segment, in the order of priceSubRate codes 1 to 7. Each image is
     * a click target routed through onClick.
     */
    ImageView oneCheckboxImage, twoCheckboxImage, threeCheckboxImage, fourCheckboxImage, fiveCheckboxImage, sixCheckboxImage, sevenCheckboxImage;
    /**
     * Summary label for the raise-amount band, "全部范围" when none is chosen.
     */
    TextView rangeText;
    /**
     * Seven boundary labels around the six raise-amount segments. Segment k is bounded by label k
     * and label k+1, so selectRaise0To10 colors rangeOneText and rangeTwoText with colormain.
     */
    TextView rangeOneText, rangeTwoText, rangeThreeText, rangeFourText, rangeFiveText, rangeSixText, rangeSevenText;
    /**
     * Images for the raise-amount segments, matching raiseAmount codes 1 to 6 in order.
     */
    ImageView rangeOneImage, rangeTwoImage, rangeThreeImage, rangeFourImage, rangeFiveImage, rangeSixImage;
    /**
     * The rightBtn view is cast to TextView; clicking it clears every filter through the rightBtn
     * case in onClick.
     */
    private TextView rightText;
    private Button sureButton;
    /**
     * Six tappable rows, each opening one picker activity for a result under its own request code
     * from 100 to 600.
     */
    private LinearLayout projectLayout;
    private LinearLayout businessLayout;
    private LinearLayout locatedLayout;
    private LinearLayout shareholderLayout;
    private LinearLayout pointLayout;
    private LinearLayout propertiesLayout;

    /**
     * Checked by the confirm button, which refuses to finish while either value is not "0". Every
     * select and reset method in this class writes "0" to the value for its own group. Both fields
     * are package-private, so other classes in this package can set them.
     */
    String spreadRateCode = "0", raiseAmountCode = "0";
    /**
     * Display labels for the six picked categories. Their trimmed text is what confirm returns
     * under "progress", "business", "address", "shareholder", "object" and "nature_tv".
     */
    private TextView progressText, businessText, addressText, shareholderText, objectText, natureText;
    private LinearLayout rootLayout;

    //价差率：0~20%=2，20%~40%=3，40%~60%=4，60%~80%=5，80%~100%=6，>100%=7
    private String priceSubRate = "0";
    //价募集资金规模：0-10亿=1，10－20亿=2，20-30亿=3，30-40亿=4，40-50亿=5，>50亿=6
    private String raiseAmount = "0";
    //项目进度
    private String projectProcess = "0";
    //所属行业
    private String sectorClass = "0";
    //所属地域
    private String city = "0";
    //主要参股人
    private String majorParticipate = "0";
    //附加投向
    private String additionalObject = "0";
    //项目性质
    private String nature = "0";
    /**
     * Group checkbox for the price-spread band. Every selectSpread method checks it and the reset
     * button unchecks it; each real change of its checked state is passed to checkListener.
     */
    CheckBox crossCheckBox;
    /**
     * Group checkbox for the raise-amount band, checked by every selectRaise method and unchecked
     * by the reset button; changes go to checkListener as well.
     */
    CheckBox rangeAllCheckBox;
    /**
     * Set to true by each selectSpread and selectRaise method; nothing in this class sets it back
     * to false. It is package-private, so other code in this package can read it.
     */
    boolean hasSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);

        // initViews runs after setContentView because its findViewById calls need the inflated
        // activity_output layout. Before that, the lookups would return null and the listener
        // setup would fail.
        initViews();
    }

    /**
     * Precondition: the launching intent must carry extras, including "planPriceSubRate" and
     * "raiseAmout". getExtras() returns null when there are no extras, and a switch on a null
     * String throws NullPointerException. Label extras may be missing or empty. The six category
     * code extras are stored as given, even when null.
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Each category arrives as a pair: a label for display (progress, business and so on) and
        // a code kept in a field (projectProcess, swClass and so on). These keys are the same ones
        // confirm writes back.
        String progress = bundle.getString("progress");
        projectProcess = bundle.getString("projectProcess");
        String business = bundle.getString("business");
        sectorClass = bundle.getString("swClass");
        String address = bundle.getString("address");
        city = bundle.getString("city");
        String shareholder = bundle.getString("shareholder");
        majorParticipate = bundle.getString("majorParticipate");
        String object = bundle.getString("object");
        additionalObject = bundle.getString("additionalObject");
        String natureTv = bundle.getString("nature_tv");
        nature = bundle.getString("nature");
        priceSubRate = bundle.getString("planPriceSubRate");
        // The key is spelled "raiseAmout" both here and in the result intent, so both sides must
        // keep exactly that spelling.
        raiseAmount = bundle.getString("raiseAmout");

        rightText = (TextView) findViewById(R.id.rightBtn);
        leftButton = (Button) findViewById(R.id.leftBtn);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        projectLayout = (LinearLayout) findViewById(R.id.project_Liner);
        businessLayout = (LinearLayout) findViewById(R.id.business_Liner);
        locatedLayout = (LinearLayout) findViewById(R.id.located_Liner);
        shareholderLayout = (LinearLayout) findViewById(R.id.shareholder_Liner);
        pointLayout = (LinearLayout) findViewById(R.id.point_Liner);
        propertiesLayout = (LinearLayout) findViewById(R.id.properties_Liner);
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);

        progressText = (TextView) findViewById(R.id.progress_tv);
        businessText = (TextView) findViewById(R.id.business_tv);
        addressText = (TextView) findViewById(R.id.address_Tv);
        shareholderText = (TextView) findViewById(R.id.all_shareholder_tv);
        objectText = (TextView) findViewById(R.id.object_tv);
        natureText = (TextView) findViewById(R.id.nature_tv);

        // An empty or missing label falls back to "全部", the same text the reset button writes. The
        // matching code field keeps whatever value was passed in.
        if (!TextUtils.isEmpty(progress)) {
            progressText.setText(progress);
        } else {
            progressText.setText("全部");
        }

        if (!TextUtils.isEmpty(business)) {
            businessText.setText(business);
        } else {
            businessText.setText("全部");
        }

        if (!TextUtils.isEmpty(address)) {
            addressText.setText(address);
        } else {
            addressText.setText("全部");
        }

        if (!TextUtils.isEmpty(shareholder)) {
            shareholderText.setText(shareholder);
        } else {
            shareholderText.setText("全部");
        }

        if (!TextUtils.isEmpty(object)) {
            objectText.setText(object);
        } else {
            objectText.setText("全部");
        }

        if (!TextUtils.isEmpty(natureTv)) {
            natureText.setText(natureTv);
        } else {
            natureText.setText("全部");
        }

        // crossCheckBox gets checkListener before any select method runs at the end of this
        // method. That way, replaying priceSubRate already reports its setChecked(true) to the
        // listener.
        crossCheckBox = (CheckBox) findViewById(R.id.jiaocha_chex_box);
        oneCheckboxImage = (ImageView) findViewById(R.id.one_checkbox_jc);
        twoCheckboxImage = (ImageView) findViewById(R.id.two_checkbox_jc);
        threeCheckboxImage = (ImageView) findViewById(R.id.three_checkbox_jc);
        fourCheckboxImage = (ImageView) findViewById(R.id.four_checkbox_jc);
        fiveCheckboxImage = (ImageView) findViewById(R.id.five_checkbox_jc);
        sixCheckboxImage = (ImageView) findViewById(R.id.six_checkbox_jc);
        sevenCheckboxImage = (ImageView) findViewById(R.id.seven_checkbox_jc);
        spreadRateText = (TextView)findViewById(R.id.Spread_rate_text);

        // checkListener is set by an instance field initializer, so it already exists when
        // onCreate runs, even though it is declared further down.
        crossCheckBox.setOnCheckedChangeListener(checkListener);
        oneText = (TextView) findViewById(R.id.one_text_jc);
        oneValueText = (TextView) findViewById(R.id.one_tv);
        twoValueText = (TextView) findViewById(R.id.two_tv);
        threeValueText = (TextView) findViewById(R.id.three_tv);
        fourValueText = (TextView) findViewById(R.id.four_tv);
        fiveValueText = (TextView) findViewById(R.id.five_tv);
        sixValueText = (TextView) findViewById(R.id.six_tv);
        sevenValueText = (TextView) findViewById(R.id.seven_tv);

        // The seven spread images and the six raise images all share this activity's onClick,
        // which tells them apart by view id.
        oneCheckboxImage.setOnClickListener(this);
        twoCheckboxImage.setOnClickListener(this);
        threeCheckboxImage.setOnClickListener(this);
        fourCheckboxImage.setOnClickListener(this);
        fiveCheckboxImage.setOnClickListener(this);
        sixCheckboxImage.setOnClickListener(this);
        sevenCheckboxImage.setOnClickListener(this);

        rangeText = (TextView)findViewById(R.id.mujizj_text);
        rangeAllCheckBox = (CheckBox)findViewById(R.id.all_mjizj_box);
        rangeOneText = (TextView)findViewById(R.id.one_mjzj);
        rangeTwoText = (TextView)findViewById(R.id.two_mjzj);
        rangeThreeText = (TextView)findViewById(R.id.three_mjzj);
        rangeFourText = (TextView)findViewById(R.id.four_mjzj);
        rangeFiveText = (TextView)findViewById(R.id.five_mjzj);
        rangeSixText = (TextView)findViewById(R.id.six_mjzj);
        rangeSevenText = (TextView)findViewById(R.id.seven_mjzj);
        rangeOneImage = (ImageView)findViewById(R.id.one_img);
        rangeTwoImage = (ImageView)findViewById(R.id.two_img);
        rangeThreeImage = (ImageView)findViewById(R.id.three_img);
        rangeFourImage = (ImageView)findViewById(R.id.four_img);
        rangeFiveImage = (ImageView)findViewById(R.id.five_img);
        rangeSixImage = (ImageView)findViewById(R.id.six_img);
        // Attached before the raiseAmount replay below, for the same reason as crossCheckBox.
        rangeAllCheckBox.setOnCheckedChangeListener(checkListener);
        rangeOneImage.setOnClickListener(this);
        rangeTwoImage.setOnClickListener(this);
        rangeThreeImage.setOnClickListener(this);
        rangeFourImage.setOnClickListener(this);
        rangeFiveImage.setOnClickListener(this);
        rangeSixImage.setOnClickListener(this);

        // The reset text, confirm button, back button and six picker rows also route through
        // onClick.
        rightText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        locatedLayout.setOnClickListener(this);
        shareholderLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        propertiesLayout.setOnClickListener(this);

        //根据传入的值恢复选中状态
        switch (priceSubRate) {
            // Replays the incoming band code through the same method a tap would call, so images,
            // label colors and summary text match the code. Example: "3" runs selectSpread20To40,
            // which highlights the third image and colors twoValueText and threeValueText. A code
            // outside "0" to "7" matches no case: the layout keeps its initial look while
            // priceSubRate keeps the unknown value.
            case "0":
                resetSpreadRate();
                break;
            case "1":
                selectSpreadInverted();
                break;
            case "2":
                selectSpread0To20();
                break;
            case "3":
                selectSpread20To40();
                break;
            case "4":
                selectSpread40To60();
                break;
            case "5":
                selectSpread60To80();
                break;
            case "6":
                selectSpread80To100();
                break;
            case "7":
                selectSpreadAbove100();
                break;
        }
        switch (raiseAmount) {
            // The same replay for the raise amount. Codes run from "0" to "6", and "0" restores
            // the all-range look through resetRaiseAmount.
            case "0":
                resetRaiseAmount();
                break;
            case "1":
                selectRaise0To10();
                break;
            case "2":
                selectRaise10To20();
                break;
            case "3":
                selectRaise20To30();
                break;
            case "4":
                selectRaise30To40();
                break;
            case "5":
                selectRaise40To50();
                break;
            case "6":
                selectRaiseAbove50();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Band images update state in place, picker rows
        // start child activities, and only the back and confirm branches finish this activity.
        switch (v.getId()) {
            case R.id.leftBtn:  //返回按钮
                // Finishing without setResult gives the caller RESULT_CANCELED and no data, so
                // selections made on this screen are dropped.
                finish();
                break;

            // Clears both bands and all six categories. The checkboxes are unchecked first, and
            // their listener runs synchronously inside setChecked. The repaint and assignments
            // below therefore run after it and override any of the same views or fields it
            // touched. hasSelection, spreadRateCode and raiseAmountCode are not changed in this
            // branch.
            case R.id.rightBtn:
                rangeAllCheckBox.setChecked(false);
                crossCheckBox.setChecked(false);
                spreadRateText.setText("全部范围");
                spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                oneCheckboxImage.setImageResource(R.mipmap.tiao_h);
                twoCheckboxImage.setImageResource(R.mipmap.tiao_h);
                threeCheckboxImage.setImageResource(R.mipmap.tiao_h);
                fourCheckboxImage.setImageResource(R.mipmap.tiao_h);
                fiveCheckboxImage.setImageResource(R.mipmap.tiao_h);
                sixCheckboxImage.setImageResource(R.mipmap.tiao_h);
                sevenCheckboxImage.setImageResource(R.mipmap.tiao_h);
                oneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                // The raise-amount group is repainted to the same look resetRaiseAmount produces.
                rangeText.setText("全部范围");
                rangeOneImage.setImageResource(R.mipmap.tiao_h);
                rangeTwoImage.setImageResource(R.mipmap.tiao_h);
                rangeThreeImage.setImageResource(R.mipmap.tiao_h);
                rangeFourImage.setImageResource(R.mipmap.tiao_h);
                rangeFiveImage.setImageResource(R.mipmap.tiao_h);
                rangeSixImage.setImageResource(R.mipmap.tiao_h);
                rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));

                // Labels go back to "全部" and every code goes back to "0", matching what initViews
                // shows for empty extras.
                progressText.setText("全部");
                businessText.setText("全部");
                addressText.setText("全部");
                shareholderText.setText("全部");
                objectText.setText("全部");
                natureText.setText("全部");

                priceSubRate = "0";
                raiseAmount = "0";
                projectProcess = "0";
                sectorClass = "0";
                city = "0";
                majorParticipate = "0";
                additionalObject = "0";
                nature = "0";
                break;

            case R.id.Sure_Btn: //设置筛选条件页面中确定按钮
                // Either check stops confirm with a toast, leaving the screen open and no result
                // set.
                if(!spreadRateCode.equals("0")){
                    showToast("请选择价差率");
                    break;
                }
                if(!raiseAmountCode.equals("0")){
                    showToast("请选择价募集资金规模");
                    break;
                }

                // Labels are read back from the TextViews, so the caller receives whatever a
                // picker returned as its "date" text, or "全部".
                String getProgress = progressText.getText().toString().trim();
                String getBusiness = businessText.getText().toString().trim();
                String getAddress = addressText.getText().toString().trim();
                String getShareholder = shareholderText.getText().toString().trim();
                String getObject = objectText.getText().toString().trim();
                String getNatureTv = natureText.getText().toString().trim();

                Bundle bundle = new Bundle();
                bundle.putString("progress", getProgress);
                bundle.putString("business", getBusiness);
                bundle.putString("address", getAddress);
                bundle.putString("shareholder", getShareholder);
                bundle.putString("object", getObject);
                bundle.putString("nature_tv", getNatureTv);
                // The intent only carries the result. It is handed to setResult and never started,
                // so naming MainActivity launches nothing. Codes go in directly as extras and
                // labels go in through the bundle; putExtras merges both into one set of extras.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("planPriceSubRate", priceSubRate);
                intent.putExtra("raiseAmout", raiseAmount);
                intent.putExtra("projectProcess", projectProcess);
                intent.putExtra("swClass", sectorClass);
                intent.putExtra("city", city);
                intent.putExtra("majorParticipate", majorParticipate);
                intent.putExtra("additionalObject", additionalObject);
                intent.putExtra("nature", nature);
                intent.putExtras(bundle);
                // The caller receives result code 4000 in its onActivityResult. The keys match
                // those initViews reads, so the same extras can reopen this screen in the same
                // state.
                setResult(4000, intent);

                finish();
                break;
            // Each spread image maps to one band, from one_checkbox_jc for code 1 (价格倒挂) up to
            // seven_checkbox_jc for code 7.
            case R.id.one_checkbox_jc:
                selectSpreadInverted();
                break;
            case R.id.two_checkbox_jc:
                selectSpread0To20();
                break;
            case R.id.three_checkbox_jc:
                selectSpread20To40();
                break;
            case R.id.four_checkbox_jc:
                selectSpread40To60();
                break;
            case R.id.five_checkbox_jc:
                selectSpread60To80();
                break;
            case R.id.six_checkbox_jc:
                selectSpread80To100();
                break;
            case R.id.seven_checkbox_jc:
                selectSpreadAbove100();
                break;
            // Each picker row opens its activity with a distinct request code from 100 to 600.
            // onActivityResult uses that code to route the returned code and label to the right
            // field.
            case R.id.project_Liner: //项目进度
                Intent progressIntent = new Intent(this, ProgressActivity.class);
                // Only the progress picker receives the "Flag" extra.
                progressIntent.putExtra("Flag", "Flag");
                startActivityForResult(progressIntent, 100);
                break;
            case R.id.business_Liner:  //所属行业
                Intent businessIntent = new Intent(this, SectorActivity.class);
                startActivityForResult(businessIntent, 200);
                break;
            case R.id.located_Liner: //所在地域
                Intent locatedIntent = new Intent(this, CompanyActivity.class);
                startActivityForResult(locatedIntent, 300);
                break;

            case R.id.shareholder_Liner: //主要参股人
                Intent shareholderIntent = new Intent(this, ShareholderActivity.class);
                startActivityForResult(shareholderIntent, 400);
                break;
            case R.id.point_Liner: //附加投向
                Intent pointIntent = new Intent(this, PointActivity.class);
                startActivityForResult(pointIntent, 500);
                break;
            case R.id.properties_Liner: //项目性质
                Intent propertiesIntent = new Intent(this, PropertyActivity.class);
                startActivityForResult(propertiesIntent, 600);
                break;
            // Raise images one_img to six_img map to raiseAmount codes 1 to 6.
            case R.id.one_img:
                selectRaise0To10();
                break;
            case R.id.two_img:
                selectRaise10To20();
                break;
            case R.id.three_img:
                selectRaise20To30();
                break;
            case R.id.four_img:
                selectRaise30To40();
                break;
            case R.id.five_img:
                selectRaise40To50();
                break;
            case R.id.six_img:
                selectRaiseAbove50();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing uses requestCode only; resultCode is not checked. Any picker result that carries
        // data updates its field, while a null data intent changes nothing. Each picker returns
        // "position", the code sent back on confirm, and "date", the label shown on this screen.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (data != null) {
                    // If the picker omits "position", getStringExtra returns null, and confirm
                    // sends that null as projectProcess. A missing "date" leaves the label empty
                    // instead of "全部".
                    String progressPosition = data.getStringExtra("position");
                    String progressDate = data.getStringExtra("date");
                    progressText.setText(progressDate);
                    projectProcess = progressPosition;
                }
                break;

            case 200:
                if (data != null) {
                    // Sector picker result: the code goes to sectorClass, which is returned under
                    // "swClass".
                    String businessPosition = data.getStringExtra("position");
                    String businessDate = data.getStringExtra("date");
                    businessText.setText(businessDate);
                    sectorClass = businessPosition;
                }
                break;

            case 300:
                if (data != null) {
                    // Region picker result: the code goes to city.
                    String addressPosition = data.getStringExtra("position");
                    String addressDate = data.getStringExtra("date");
                    addressText.setText(addressDate);
                    city = addressPosition;
                }
                break;

            case 400:
                if (data != null) {
                    // Shareholder picker result: the code goes to majorParticipate.
                    String shareholderPosition = data.getStringExtra("position");
                    String shareholderDate = data.getStringExtra("date");
                    shareholderText.setText(shareholderDate);
                    majorParticipate = shareholderPosition;
                }
                break;

            case 500:
                if (data != null) {
                    // Investment picker result: the code goes to additionalObject.
                    String objectPosition = data.getStringExtra("position");
                    String objectDate = data.getStringExtra("date");
                    objectText.setText(objectDate);
                    additionalObject = objectPosition;
                }
                break;
            case 600:
                if (data != null) {
                    // Nature picker result: the code goes to nature and the label to natureText,
                    // which is returned under "nature_tv".
                    String natureTvPosition = data.getStringExtra("position");
                    String natureTvDate = data.getStringExtra("date");
                    natureText.setText(natureTvDate);
                    nature = natureTvPosition;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Created during construction, before onCreate, so initViews can attach it to both checkboxes.
     * It receives this activity, through which it can reach the package-private fields and the two
     * reset methods.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new OutputCheckedChangeListener(this);

    /**
     * Returns the raise-amount group to no band. Both codes become "0" and the summary becomes
     * "全部范围". All six images become tiao_h, and all seven labels plus the checkbox text become
     * colormain. rangeAllCheckBox's checked state and hasSelection are left unchanged. The method
     * is package-private, so other classes in this package can call it.
     */
    final void resetRaiseAmount() {
        raiseAmountCode = "0";
        rangeText.setText("全部范围");//全部
        raiseAmount = "0";
        rangeOneImage.setImageResource(R.mipmap.tiao_h);
        rangeTwoImage.setImageResource(R.mipmap.tiao_h);
        rangeThreeImage.setImageResource(R.mipmap.tiao_h);
        rangeFourImage.setImageResource(R.mipmap.tiao_h);
        rangeFiveImage.setImageResource(R.mipmap.tiao_h);
        rangeSixImage.setImageResource(R.mipmap.tiao_h);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
    }

    /**
     * Selects code 6, the last segment. The code fields are written before rangeAllCheckBox is
     * checked, and the views are repainted after it. Only rangeSixImage stays tiao_h, and only its
     * bounding labels rangeSixText and rangeSevenText stay colormain.
     */
    private void selectRaiseAbove50() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "6";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("50亿～＞50亿");
        rangeOneImage.setImageResource(R.mipmap.tiao);
        rangeTwoImage.setImageResource(R.mipmap.tiao);
        rangeThreeImage.setImageResource(R.mipmap.tiao);
        rangeFourImage.setImageResource(R.mipmap.tiao);
        rangeFiveImage.setImageResource(R.mipmap.tiao);
        rangeSixImage.setImageResource(R.mipmap.tiao_h);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 5 with summary "40亿～50亿". rangeFiveImage stays tiao_h while the other five
     * become tiao, and rangeFiveText and rangeSixText keep colormain.
     */
    private void selectRaise40To50() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "5";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("40亿～50亿");
        rangeOneImage.setImageResource(R.mipmap.tiao);
        rangeTwoImage.setImageResource(R.mipmap.tiao);
        rangeThreeImage.setImageResource(R.mipmap.tiao);
        rangeFourImage.setImageResource(R.mipmap.tiao);
        rangeFiveImage.setImageResource(R.mipmap.tiao_h);
        rangeSixImage.setImageResource(R.mipmap.tiao);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 4. rangeFourImage is the highlighted segment, and rangeFourText and
     * rangeFiveText bound it in colormain.
     */
    private void selectRaise30To40() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "4";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("30亿～40亿");
        rangeOneImage.setImageResource(R.mipmap.tiao);
        rangeTwoImage.setImageResource(R.mipmap.tiao);
        rangeThreeImage.setImageResource(R.mipmap.tiao);
        rangeFourImage.setImageResource(R.mipmap.tiao_h);
        rangeFiveImage.setImageResource(R.mipmap.tiao);
        rangeSixImage.setImageResource(R.mipmap.tiao);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 3. rangeThreeImage is highlighted, bounded by rangeThreeText and rangeFourText.
     */
    private void selectRaise20To30() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "3";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("20亿～30亿");
        rangeOneImage.setImageResource(R.mipmap.tiao);
        rangeTwoImage.setImageResource(R.mipmap.tiao);
        rangeThreeImage.setImageResource(R.mipmap.tiao_h);
        rangeFourImage.setImageResource(R.mipmap.tiao);
        rangeFiveImage.setImageResource(R.mipmap.tiao);
        rangeSixImage.setImageResource(R.mipmap.tiao);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 2. rangeTwoImage is highlighted, bounded by rangeTwoText and rangeThreeText.
     */
    private void selectRaise10To20() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "2";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("10亿～20亿");
        rangeOneImage.setImageResource(R.mipmap.tiao);
        rangeTwoImage.setImageResource(R.mipmap.tiao_h);
        rangeThreeImage.setImageResource(R.mipmap.tiao);
        rangeFourImage.setImageResource(R.mipmap.tiao);
        rangeFiveImage.setImageResource(R.mipmap.tiao);
        rangeSixImage.setImageResource(R.mipmap.tiao);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 1, the first segment. rangeOneImage is highlighted, bounded by rangeOneText and
     * rangeTwoText, and the checkbox text turns colortext like every other band choice.
     */
    private void selectRaise0To10() {
        hasSelection = true;
        raiseAmountCode = "0";
        raiseAmount = "1";
        rangeAllCheckBox.setChecked(true);
        rangeText.setText("0亿～10亿");
        rangeOneImage.setImageResource(R.mipmap.tiao_h);
        rangeTwoImage.setImageResource(R.mipmap.tiao);
        rangeThreeImage.setImageResource(R.mipmap.tiao);
        rangeFourImage.setImageResource(R.mipmap.tiao);
        rangeFiveImage.setImageResource(R.mipmap.tiao);
        rangeSixImage.setImageResource(R.mipmap.tiao);
        rangeOneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeTwoText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        rangeThreeText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFourText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeFiveText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSixText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeSevenText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        rangeAllCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects price-spread code 7 with summary "100%～＞100%". The fields are written before
     * crossCheckBox is checked, then the views are repainted. sevenCheckboxImage stays tiao_h, and
     * its bounds sixValueText and sevenValueText keep colormain. The summary text stays colormain
     * in every spread selection.
     */
    private void selectSpreadAbove100() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "7";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("100%～＞100%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao_h);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 6 (80%～100%). sixCheckboxImage is highlighted, bounded by fiveValueText and
     * sixValueText.
     */
    private void selectSpread80To100() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "6";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("80%～100%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao_h);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 5 (60%～80%). fiveCheckboxImage is highlighted, bounded by fourValueText and
     * fiveValueText.
     */
    private void selectSpread60To80() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "5";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("60%～80%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao_h);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 4 (40%～60%). fourCheckboxImage is highlighted, bounded by threeValueText and
     * fourValueText.
     */
    private void selectSpread40To60() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "4";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("40%～60%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao_h);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 3 (20%～40%). threeCheckboxImage is highlighted, bounded by twoValueText and
     * threeValueText.
     */
    private void selectSpread20To40() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "3";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("20%～40%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao_h);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 2 (0%～20%). twoCheckboxImage is highlighted, bounded by oneValueText and
     * twoValueText.
     */
    private void selectSpread0To20() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "2";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("0%～20%");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao);
        twoCheckboxImage.setImageResource(R.mipmap.tiao_h);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Selects code 1, shown as "价格倒挂". It is the first segment, so its bounds are oneText and
     * oneValueText rather than two value texts.
     */
    private void selectSpreadInverted() {
        hasSelection = true;
        spreadRateCode = "0";
        priceSubRate = "1";
        crossCheckBox.setChecked(true);
        spreadRateText.setText("价格倒挂");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao_h);
        twoCheckboxImage.setImageResource(R.mipmap.tiao);
        threeCheckboxImage.setImageResource(R.mipmap.tiao);
        fourCheckboxImage.setImageResource(R.mipmap.tiao);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao);
        sixCheckboxImage.setImageResource(R.mipmap.tiao);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colortext));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colortext));
    }

    /**
     * Returns the spread group to no band. Both codes become "0" and the summary becomes "全部范围".
     * All seven images become tiao_h, and all eight labels plus the checkbox text become
     * colormain. crossCheckBox's checked state and hasSelection are left unchanged. The method is
     * package-private, so other classes in this package can call it.
     */
    final void resetSpreadRate() {
        spreadRateCode = "0";
        priceSubRate = "0";
        spreadRateText.setText("全部范围");
        spreadRateText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneCheckboxImage.setImageResource(R.mipmap.tiao_h);
        twoCheckboxImage.setImageResource(R.mipmap.tiao_h);
        threeCheckboxImage.setImageResource(R.mipmap.tiao_h);
        fourCheckboxImage.setImageResource(R.mipmap.tiao_h);
        fiveCheckboxImage.setImageResource(R.mipmap.tiao_h);
        sixCheckboxImage.setImageResource(R.mipmap.tiao_h);
        sevenCheckboxImage.setImageResource(R.mipmap.tiao_h);
        oneText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        oneValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        twoValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        threeValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fourValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        fiveValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sixValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        sevenValueText.setTextColor(ContextCompat.getColor(this, R.color.colormain));
        crossCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.info(logTag, "onSaveInstanceState");
        // Only the progress label is written to the bundle. The code fields are not saved, and
        // recreation reruns initViews on the original launch intent, so selections made since
        // launch are not rebuilt from here.
        savedInstanceState.putString("name", progressText.getText().toString());

        //必须调用父类的保存
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Logs, then delegates to the superclass, which Android calls after onStart on a recreated
        // activity.
        Logger.info(logTag, "onRestoreInstanceState");

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * This and the remaining lifecycle callbacks only log their event name under logTag and
     * delegate to the superclass.
     */
    @Override
    public void onStart() {
        Logger.error(logTag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.error(logTag, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Logger.error(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.error(logTag, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.error(logTag, "onDestroy");
        super.onDestroy();
    }
}
