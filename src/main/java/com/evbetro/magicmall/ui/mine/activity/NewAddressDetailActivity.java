/*
 * Lets the user enter a new delivery address and send it to the server. initUI posts MSG_LOAD_DATA
 * to mHandler, which starts one background thread to parse province.json into three index-aligned
 * lists and then posts MSG_LOAD_SUCCESS, setting isLoaded. Only after that does tapping the region
 * row open the three-column picker, which fills mProvinceStr, mCity and mDistrict. Save runs
 * validateUserInput and then submitAddress, which finishes on success. Back, from the toolbar or
 * the key, calls validateAddressInfoChange and asks whether to save when anything has been
 * entered.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.data.mine.NewAddAddressInfoProto;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.JsonBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.evbetro.magicmall.utils.EmojiFilter;
import com.evbetro.magicmall.utils.GetJsonDataUtil;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.evbetro.magicmall.utils.app.ValidatorUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的-新增收货地址
 */
public class NewAddressDetailActivity extends BaseActivity  {


    private static final String TAG = "AddressDetailActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;

    @BindView(R.id.et_edit_consignee)
    EditText etConsignee;
    @BindView(R.id.et_edit_mobile)
    EditText etMobile;
    @BindView(R.id.tv_edit_province)
    TextView tvProvince;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_default_address)
    Switch swDefaultAddress;

    //接口中的参数
    private String mProvince; //省
    private String mCity; //市
    private String mDistrict; //区
    private String mReceiver; //		收货人
    private String mContactNum; //	联系方式
    /**
     * Sent to the server as it is; only the switch listener changes it, to "1" when on and "0"
     * when off.
     */
    private String mIsDefault = "0"; //	1:默认，其他非默认
    private String mAddress; //具体地址、门牌号等信息

    private String mConsignee;
    private String mMobile;
    /**
     * Province chosen in the picker; null until the first selection, and both validators treat
     * null or empty as nothing chosen.
     */
    private String mProvinceStr; //选中的省

    /**
     * Created at most once, by the MSG_LOAD_DATA handler; a non-null value means parsing has
     * already started.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Held per instance, so each opening of this activity waits for its own parsing.
     * Only MSG_LOAD_SUCCESS sets it.
     */
    private boolean isLoaded = false; //解析数据是否加载完成

    /**
     * Province beans, replaced by the parsed list; index i here matches index i in the two lists
     * below.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the order the JSON lists them.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) holds the districts of city j in province i; a city without
     * districts holds one empty string, so every column has at least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private AddressBean addressBean = new AddressBean();



    @Override
    protected int getLayoutId() {
        return R.layout.act_address_detail;
    }

    /**
     * Reports whether the form holds any input, reading the raw untrimmed text, so even one typed
     * space in the name counts as an edit. Fields are checked in order and the first non-empty one
     * returns true. With everything blank and the switch off it returns false, and back simply
     * closes. It also overwrites mReceiver, mContactNum and mAddress with the raw text.
     */
    private boolean validateAddressInfoChange() {
        mReceiver = etConsignee.getText().toString();
        mContactNum = etMobile.getText().toString();
        mAddress = etAddress.getText().toString();

        if (!TextUtils.isEmpty(mReceiver)){
            return true;
        }

        if (!TextUtils.isEmpty(mContactNum)){
            return true;
        }

        if (mProvinceStr!=null && !"".equals(mProvinceStr)){
            return true;
        }

        if (!TextUtils.isEmpty(mAddress)){
            return true;
        }

        if (!"0".equals(mIsDefault)){
            return true;
        }

        return false;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);

        //标题居中
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTitleTv.setText(getString(R.string.add_address));
        // Uses the same decision as the back key in onKeyDown, so both exits behave alike.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateAddressInfoChange()){
                    showConfirmDialog(mContext,"是否保存本次的编辑结果","");
                }else{
                    animatFinish();
                }
            }
        });
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (validateAddressInfoChange()){
                showConfirmDialog(mContext,"是否保存本次的编辑结果","");
            }else{
                animatFinish();
            }
            // Returning true consumes the back key so the default finish does not also run; other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 解析json文件
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Starts the province parse before wiring the fields, so it can run while the user types.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Emoji are filtered and the consignee is capped at 20 characters; the address cap of 60
        // matches the counter below.
        etConsignee.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(20)});
        etAddress.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(60)});
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count from the 60 cap: 12 characters typed shows 48. The length filter
                // keeps it from going negative.
                int len = 60 - etAddress.getText().length();
                tvAddressTips.setText("还可以输入"+len+"个字");
            }
        });
        // Starts unchecked to match the initial mIsDefault of "0".
        swDefaultAddress.setChecked(false);
        swDefaultAddress.setSwitchTextAppearance(this,R.style.s_false);
        swDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsDefault = "1";
                    swDefaultAddress.setSwitchTextAppearance(mContext,R.style.s_true);
                } else {
                    mIsDefault = "0";
                    swDefaultAddress.setSwitchTextAppearance(mContext,R.style.s_false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so a late MSG_LOAD_DATA or MSG_LOAD_SUCCESS is not handled
            // after destruction; the parsing thread itself is not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @OnClick({R.id.ll_select_province,R.id.tv_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_province:// 选择省市区
                // The keyboard is hidden first so it does not cover the picker.
                Utils.hideSystemKeyBoard(mContext, tvProvince);
                // Taps before parsing finishes are ignored without feedback.
                if (isLoaded) {
                    showPickerView();
                }
                break;

            case R.id.tv_save: // 保存到服务器
                if (validateUserInput()){
                    submitAddress();
                }
                break;
        }
    }

    private boolean validateUserInput() {
        // Every space is removed, not just those at the ends, before the checks: " a b " becomes
        // "ab", which passes the two-character minimum. submitAddress sends these cleaned values.
        mReceiver = etConsignee.getText().toString().trim().replace(" ","");
        mContactNum = etMobile.getText().toString().trim().replace(" ","");
        mAddress = etAddress.getText().toString().trim().replace(" ","");

        // 姓名校验
        if (TextUtils.isEmpty(mReceiver)) {
            ToastHelper.showShortToast(mContext,getString(R.string.hint_input_consignee));
            return false;
        }

        if (mReceiver.length() < 2) {
            ToastHelper.showShortToast(mContext,getString(R.string.hint_input_to_short));
            return false;
        }

        // 电话号码校验
        if (TextUtils.isEmpty(mContactNum)) {
            ToastHelper.showShortToast(mContext,getString(R.string.hint_input_mobile));
            return false;
        }

        // The format check belongs to ValidatorUtils.isMobile. Checks run in field order and stop
        // at the first failure, with a toast.
        if (!ValidatorUtils.isMobile(mContactNum)) {
            ToastHelper.showShortToast(mContext,getString(R.string.toast_mobile_format_error));
            return false;
        }

        //省市区选择
        if (mProvinceStr == null || "".equals(mProvinceStr)) {
            ToastHelper.showShortToast(mContext,getString(R.string.address_province_tips));
            return false;
        }

        if (TextUtils.isEmpty(mAddress)) {
            ToastHelper.showShortToast(mContext,"请输入详细地址");
            return false;
        }

        if (mAddress.length() < 2) {
            ToastHelper.showShortToast(mContext,"街道地址不能少于2个字");
            return false;
        }

        return true;
    }

    private void showConfirmDialog(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog_mid_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialog_view = inflater.inflate(R.layout.dialog_updat_address_confirm, null);
        TextView tvTitle = dialog_view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = dialog_view.findViewById(R.id.tv_content);
        String str = content + "";

        tvContent.setText(str);
        //点击了拒绝按钮

        dialog_view.findViewById(R.id.tv_dialog_refused).setOnClickListener(v -> {
            // Declining discards the input and closes without saving.
            dialog.dismiss();
            animatFinish();

        });
        //点击了接受按钮
        dialog_view.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            // Accepting validates first, and the dialog closes either way; on invalid input the
            // user stays on the form with a toast explaining the problem.
            if (validateUserInput()){
                submitAddress();
            }
            dialog.dismiss();
        });

        // Cancelling by back or by an outside tap only closes the dialog and keeps the form.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(dialog_view);
        dialog.show();
    }

    private void submitAddress() {

        // Sends the cleaned fields with the stored session from WalletPreferences. The constructor
        // takes province, city, district, address, default flag, phone and receiver, in that
        // order.
        new ProtoRequestTask<Void>(
                new NewAddAddressInfoProto(mContext, WalletPreferences.getSession(mContext),
                        mProvinceStr,
                        mCity,
                        mDistrict,
                        mAddress,
                        mIsDefault,
                        mContactNum,
                        mReceiver)) {
            @Override
            public void onSuccess(Void data) {
                ToastHelper.showShortToast(mContext,"地址添加成功");
                // Only success closes the screen; a failure goes to the base handler, and this
                // method leaves the form as it is.
                animatFinish();
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);

            }
        }.execute();

    }


    /**
     * 弹出选择器
     */
    private void showPickerView() {// 弹出选择器

        // Some builder settings repeat and the later calls win, so the content text is 20, and the
        // dividers and centre text are black.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";
                // Shows the three levels on separate lines, then stores them for submitAddress.
                tvProvince.setText(opt1tx+"\n"+opt2tx+"\n"+opt3tx);
                mProvinceStr = opt1tx;
                mCity = opt2tx;
                mDistrict = opt3tx;

                // Moves focus to the street field as the next input.
                etAddress.requestFocus();

            }
        })
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)//分割线颜色
                .setCancelColor(Color.GRAY)//取消按钮
                .setSubmitColor(getResources().getColor(R.color.yellow))//确定按钮
                .setTextColorCenter(Color.LTGRAY)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Passing all three aligned lists links the columns, so changing the province refreshes
        // its cities and districts.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 解析省市区 json 数据
     */
    private void initJsonData() {
        // Runs on the background thread started by mHandler and reads province.json through
        // GetJsonDataUtil.
        String json = new GetJsonDataUtil().getJson(mContext, "province.json");
        Logger.json(json);

        ArrayList<JsonBean> jsonBeans = parseData(json);

        options1Items = jsonBeans;

        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districts = new ArrayList<>();

            for (int j = 0; j < jsonBeans.get(i).getCityList().size(); j++) {
                String cityName = jsonBeans.get(i).getCityList().get(j).getName();
                cities.add(cityName);
                ArrayList<String> tmpArea = new ArrayList<>();

                // A null or empty area list becomes [""] so options3Items keeps one inner list per
                // city, aligned with options2Items.
                if (jsonBeans.get(i).getCityList().get(j).getArea() == null
                        || jsonBeans.get(i).getCityList().get(j).getArea().size() == 0) {
                    tmpArea.add("");
                } else {
                    tmpArea.addAll(jsonBeans.get(i).getCityList().get(j).getArea());
                }
                districts.add(tmpArea);

                Logger.d(TAG +"  "+cityName + " 第三级:" + tmpArea.size());
            }
            options2Items.add(cities);
            options3Items.add(districts);
        }
        // Sent only after all three lists are complete, so the picker never reads half-built data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is mapped to a JsonBean separately: org.json supplies the
                // array and Gson maps each object.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // mHandler has no case for this message. Parsing still returns the entries read so
            // far, and initJsonData goes on to send MSG_LOAD_SUCCESS.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


}
