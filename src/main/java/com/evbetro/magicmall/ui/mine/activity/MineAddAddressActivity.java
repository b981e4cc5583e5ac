/*
 * Form for adding a delivery address: receiver name, mobile number, a province, city and district
 * chosen from a three-level picker, a street address and a default-address switch. initUI posts a
 * message that makes mHandler start a background thread. That thread reads province.json from
 * assets, builds three index-aligned option lists, and posts MSG_LOAD_SUCCESS so the main thread
 * sets isLoaded. Tapping the region row opens the picker only after that. Saving runs
 * validateUserInput, which also copies the fields into members, and then submitAddress, which
 * sends them with the stored session and closes the screen on success.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class MineAddAddressActivity extends BaseActivity {

    private static final String TAG = "AddressDetailActivity";
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_edit_province)
    TextView tvProvince;
    @BindView(R.id.et_edit_consignee)
    EditText etConsignee;
    @BindView(R.id.et_edit_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_default_address)
    Switch swDefaultAddress;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;


    /**
     * handleMessage has cases only for MSG_LOAD_DATA and MSG_LOAD_SUCCESS. MSG_LOAD_FAILED, posted
     * by parseData, falls to the default branch and changes nothing.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Per instance, so it becomes true only after this instance's parse thread has finished.
     */
    private boolean isLoaded = false;
    /**
     * Created at most once, under the null check in handleMessage. It is read and written only on
     * the handler's thread.
     */
    private Thread thread;
    /**
     * Sent to the server as "1" or "0". The switch listener keeps it in step with the switch,
     * starting at "0".
     */
    private String mIsDefault = "0";

    private String mReceiver;
    private String mContactNum;
    private String mAddress;
    private String mConsignee;
    private String mMobile;

    /**
     * Filled only by the picker callback. validateUserInput rejects a null or empty mProvinceStr,
     * so saving needs a picker choice first.
     */
    private String mProvinceStr;
    private String mProvince;
    private String mCity;
    private String mDistrict;


    /**
     * The three lists are index-aligned: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of that province's
     * city j.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private AddressBean addressBean = new AddressBean();
    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_add_address;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.add_address));
        mToolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initUI() {

        // Only queues the load. The parse thread itself is created in handleMessage.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);


        // Emoji input is blocked, and the receiver is capped at 20 characters and the street
        // address at 60.
        etConsignee.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(20)});
        etAddress.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(60)});
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from the same cap of 60 that the length filter applies, e.g. 15
                // characters typed shows 45 left. The filter keeps the count from going negative.
                int remain = 60 - etAddress.getText().length();
                tvAddressTips.setText("还可以输入" + remain + "个字");
            }
        });

        // Set before the listener is attached, so this first change doesn't run the listener and
        // mIsDefault stays "0".
        swDefaultAddress.setChecked(false);
        swDefaultAddress.setSwitchTextAppearance(this, R.style.s_false);
        swDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsDefault = "1";
                    swDefaultAddress.setSwitchTextAppearance(mContext, R.style.s_true);
                } else {
                    mIsDefault = "0";
                    swDefaultAddress.setSwitchTextAppearance(mContext, R.style.s_false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages, such as a MSG_LOAD_SUCCESS posted by a parse thread that is still
        // running. The thread itself keeps running.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.ll_select_province, R.id.tv_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_province:
                Utils.hideSystemKeyBoard(mContext, tvProvince);
                // Taps before parsing has finished do nothing. There is no retry or message.
                if (isLoaded) {
                    // 弹出选择器
                    showPickerView();
                }
                break;

            case R.id.tv_save:
                // validateUserInput also fills mReceiver, mContactNum and mAddress, which
                // submitAddress reads, so it must run first.
                if (!validateUserInput()) {
                    return;
                }
                submitAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. The name and
     * street address are trimmed, but the mobile number is not. For example, a name typed as " 张 "
     * trims to one character and fails the two-character minimum.
     */
    private boolean validateUserInput() {
        //收货人
        mReceiver = etConsignee.getText().toString().trim();

         //手机号
        mContactNum = etMobile.getText().toString();

        //详细地址
        mAddress = etAddress.getText().toString().trim();

        if (TextUtils.isEmpty(mReceiver)) {
            ToastHelper.showShortToast(mContext, getString(R.string.hint_input_consignee));
            return false;
        }
        if (mReceiver.length() < 2) {
            ToastHelper.showShortToast(mContext, getString(R.string.hint_input_to_short));
            return false;
        }

        if (TextUtils.isEmpty(mContactNum)) {
            ToastHelper.showShortToast(mContext, getString(R.string.hint_input_mobile));
            return false;
        }

        if (!ValidatorUtils.isMobile(mContactNum)) {
            ToastHelper.showShortToast(mContext, getString(R.string.toast_mobile_format_error));
            return false;
        }


        // the province must have been chosen in the picker
        if (mProvinceStr==null||"".equals(mProvinceStr)) {
            ToastHelper.showShortToast(mContext, getString(R.string.address_province_tips));
            return false;
        }

        if (TextUtils.isEmpty(mAddress)) {
            ToastHelper.showShortToast(mContext, "请输入详细地址");
            return false;
        }
        if (mAddress.length() < 2) {
            ToastHelper.showShortToast(mContext, "街道地址不能少于2个字");
            return false;
        }

        return true;
    }

    /**
     * msg becomes the dialog title and btnString the body text. Accept submits and dismisses,
     * refuse only dismisses, and touching outside cancels.
     */
    private void showConfirmDialog(Context context, String msg, String btnString) {
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.dialog_mid_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_updat_address_confirm, null);
        ((TextView) layout.findViewById(R.id.tv_title)).setText(msg);

        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);

        contentTv.setText(btnString);

        // Copied to a final local so the click lambdas can capture it.
        final Dialog finalDialog = dialog;
        layout.findViewById(R.id.tv_dialog_refused).setOnClickListener(v ->{
            if (finalDialog != null) {
                finalDialog.dismiss();
            }
        });

        layout.findViewById(R.id.tv_dialog_accept).setOnClickListener(v -> {
            submitAddress();
            if (finalDialog != null) {
                finalDialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Sends the session, the picked region, street address, default flag, mobile and receiver, in
     * that argument order. On success it shows a toast and finishes with animatFinish. Failures go
     * only to the base onFail.
     */
    private void submitAddress() {
        ProtoRequestTask<Void> requestTask = new ProtoRequestTask<Void>(
                new NewAddAddressInfoProto(
                        mContext,
                        WalletPreferences.getSession(mContext),
                        mProvinceStr,
                        mCity,
                        mDistrict,
                        mAddress,
                        mIsDefault,
                        mContactNum,
                        mReceiver) )
        {
            @Override
            public void onSuccess(Void result) {
                    ToastHelper.showShortToast(mContext, "地址添加成功");
                    animatFinish();
            }

            @Override
            public void onFail(DaqianResponse ex) {
                super.onFail(ex);

            }
        };
        requestTask.execute();
    }


    /**
     * Maps the three wheel positions back to strings in the aligned lists. It stores them in
     * mProvinceStr, mCity and mDistrict and shows them in tvProvince, one level per line.
     */
    private void showPickerView() {// 弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String optionStr;
                // Empty lists fall back to "" instead of indexing out of range.
                if (options1Items.size() > 0) {
                    optionStr  = options1Items.get(options1).getPickerViewText();
                } else {
                    optionStr  = "";
                }
                String cityStr;
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    cityStr  = options2Items.get(options1).get(options2);
                } else {
                    cityStr = "";
                }

                String thirdLevelStr;
                // options2Items and options3Items get one entry each per province in the same
                // loop, so checking options2Items' size also covers options3Items.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    // A city with no districts holds a single "" entry, so this yields "" for it.
                    thirdLevelStr = options3Items.get(options1).get(options2).get(options3);
                } else {
                    thirdLevelStr = "";
                }

                // For example, a choice of province A, city B and district C shows as "A\nB\nC".
                String tx = optionStr+ "\n" + cityStr+ "\n" + thirdLevelStr;

                tvProvince.setText(tx);
                mProvinceStr = optionStr;
                mCity = cityStr;
                mDistrict = thirdLevelStr;

                // Moves focus straight to the street address after a region is chosen.
                etAddress.requestFocus();
            }
        })
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(ContextCompat.getColor(this, R.color.yellow))
                .setTextColorCenter(Color.LTGRAY)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Needs the index alignment built in initJsonData, because the picker reads the second and
        // third lists by the first list's positions.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    //解析数据
    private void initJsonData() {//解析数据
        // Runs on the background thread that handleMessage starts. It fills options2Items and
        // options3Items in place and replaces options1Items.
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(mContext, "province.json");//获取assets目录下的json文件数据

        Logger.json(JsonData);

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // The picker reads this list only after MSG_LOAD_SUCCESS has set isLoaded on the main
        // thread.
        options1Items = jsonBean;
        int size = options1Items.size();

        for (int i = 0; i < size; i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
                Logger.d(TAG + "  " + cityName + " 第三级:" + city_AreaList.size());
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

        }

        // Sent even when parseData hit an exception. The picker then opens with whatever entries
        // were parsed before the failure, or none.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned back into JSON text and mapped onto JsonBean by Gson. Any
     * exception stops the loop, whether a malformed array or a non-object element for which
     * optJSONObject returns null. Entries parsed before it are kept and returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created during the activity's construction, so its messages are handled on that thread's
     * looper. Both thread and isLoaded are changed only here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A repeated MSG_LOAD_DATA does not start a second parse while the first
                    // thread exists.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Read by onClick, which checks it before opening the picker.
                    isLoaded = true;
                    break;

                default:
                    break;

            }
        }
    };

}
