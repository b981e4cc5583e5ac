/*
 * Lets the user enter a new shipping address and send it to the server. On start, a message to the
 * main-thread handler starts a worker thread that parses a province, city and district list from a
 * JSON asset. When parsing ends, a success message marks the lists as loaded, and only then does
 * tapping the province row open a three-level picker. The picker fills the region fields. Save
 * validates the inputs, asks for confirmation in a dialog and, on acceptance, posts the address
 * with the session and closes the screen on success.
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
 * 收货地址添加界面
 */
public class NewInsertAddressActivity extends BaseActivity {

    /**
     * Prefix for the per-city debug log lines written while parsing.
     */
    private static final String TAG = "NewInsertAddressActivity";

    //收货人，联系电话，省市区，详细地址，是否默认
    private String mReceiver, mContactNum, mProvinceStr, mAddress, mIsDefault = "0";
    private String mProvince, mCity, mDistrict;
    private String mConsignee, mMobile;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.et_edit_consignee)
    EditText etConsignee;
    @BindView(R.id.et_edit_mobile)
    EditText etMobile;
    @BindView(R.id.tv_edit_province)
    TextView tvProvince;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;
    @BindView(R.id.sw_default_address)
    Switch swDefaultAddress;

    /**
     * Handler message codes: 1 starts parsing, 2 marks the lists ready, and 3 is sent by parseData
     * when the JSON cannot be read.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Set once this instance has parsed its lists; the picker opens only once it is true.
     */
    private boolean isLoaded = false;

    /**
     * Three parallel lists for the picker: index i in each refers to the same province, and
     * options3Items.get(i).get(j) holds the districts of city j in province i.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Non-null once parsing has started, so a repeated MSG_LOAD_DATA never starts a second parse.
     */
    private Thread thread;
    private AddressBean addressBean = new AddressBean();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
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
    protected void initToolbar() {
        super.initToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleTv.setText(getString(R.string.add_address));
        // The toolbar's navigation arrow behaves like the back button.
        mToolbar.setNavigationOnClickListener(bv -> onBackPressedSupport());

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initUI() {
        // Parsing starts here so the lists are usually ready by the time the user reaches the
        // province row.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Names are capped at 20 characters and addresses at 60, and both drop input rejected by
        // EmojiFilter.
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
                // The remaining count is the 60-character cap minus the current length, e.g. 15
                // typed characters show 45.
                int inputNum = 60 - etAddress.getText().length();
                tvAddressTips.setText("还可以输入" + inputNum + "个字");
            }
        });
        // Starts unchecked, matching the initial "0" in mIsDefault.
        swDefaultAddress.setChecked(false);
        swDefaultAddress.setSwitchTextAppearance(this, R.style.s_false);
        swDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is kept as the string "1" or "0" for the request, and the switch text
                // style follows the state.
                if (b) {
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
    protected int getLayoutId() {
        return R.layout.act_insert_address;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending messages keeps a late MSG_LOAD_SUCCESS or MSG_LOAD_DATA from
            // reaching the handler after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.tv_save, R.id.ll_select_province})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // The confirmation dialog opens only when every check passes, because a failed
                // check has already shown its own toast.
                if (validateUserInput()) {
                    showConfirmDialog(mContext, "是否保存本次的编辑结果", "");
                }
                break;
            case R.id.ll_select_province:
                // The keyboard is hidden so it does not cover the picker, and until parsing
                // finishes the tap does nothing else.
                Utils.hideSystemKeyBoard(mContext, tvProvince);
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    /**
     * 验证用户输入的信息
     */
    private boolean validateUserInput() {
        // Every space is removed, not only the ends, so "a b c" is checked and sent as "abc".
        mReceiver = etConsignee.getText().toString().trim().replace(" ", "");
        mContactNum = etMobile.getText().toString().trim().replace(" ", "");
        mAddress = etAddress.getText().toString().trim().replace(" ", "");

        // Checks run in this order and stop at the first failure, so the user sees one toast per
        // save attempt.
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
        // mProvinceStr is set only by the picker, so this check fails until a region has been
        // chosen.
        if (mProvinceStr == null || "".equals(mProvinceStr)) {
            ToastHelper.showShortToast(mContext, getString(R.string.address_province));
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
     * 保存地址确认框
     */
    private void showConfirmDialog(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog_mid_style);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_updat_address_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText(content);
        contentView.findViewById(R.id.tv_dialog_refused).setOnClickListener(bv -> dialog.dismiss());
        // Accepting sends the request and closes the dialog at once, without waiting for the
        // response; cancel, a tap outside or back only closes it.
        contentView.findViewById(R.id.tv_dialog_accept).setOnClickListener(bv -> {
            submitAddress();
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * 提交地址信息
     */
    private void submitAddress() {
        // The request carries the stored session plus the picker values and the space-stripped
        // inputs. On success it shows a toast and ends the screen through animatFinish, while
        // failures are left to the base task's onFail.
        new ProtoRequestTask<Void>(
                new NewAddAddressInfoProto(mContext, WalletPreferences.getSession(mContext), mProvinceStr, mCity,
                        mDistrict, mAddress, mIsDefault, mContactNum, mReceiver)) {

            @Override
            public void onSuccess(Void aVoid) {
                ToastHelper.showShortToast(NewInsertAddressActivity.this.mContext, "地址添加成功");
                animatFinish();
            }

            @Override
            public void onFail(DaqianResponse daqianResponse) {
                super.onFail(daqianResponse);
            }
        }.execute();
    }

    /**
     * 选择地址
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                String province = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                // A province with no cities gives an empty city; district lists are never empty,
                // because parsing stores "" for cities without districts.
                String city = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2)
                        : "";
                String area = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3)
                        : "";
                // The field shows the three parts on separate lines, e.g. province, city and an
                // empty third line when that city has no districts.
                tvProvince.setText(tx + "\n" + city + "\n" + area);
                mProvinceStr = province;
                mCity = city;
                mDistrict = area;
                // Focus moves on to the street address, the next field to fill.
                etAddress.requestFocus();
            }
        }).setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(getResources().getColor(R.color.yellow))
                .setTextColorCenter(Color.LTGRAY)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // These must be the parallel lists built by initJsonData, so every index pair the picker
        // offers has a matching entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Runs on the worker thread started by the handler, so reading and parsing the asset does
        // not block the UI.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据
        Logger.json(JsonData);
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //添加省份数据
        options1Items = jsonBean;
        int size = jsonBean.size();
        // Example: a province with city A (districts x, y) and city B (none) adds ["A","B"] to
        // options2Items and [["x","y"],[""]] to options3Items.
        for (int index = 0; index < size; index++) {
            ArrayList<String> cityArray = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaArray = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int cityIndex = 0; cityIndex < jsonBean.get(index).getCityList().size(); cityIndex++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(index).getCityList().get(cityIndex).getName();
                cityArray.add(cityName);//添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(index).getCityList().get(cityIndex).getArea() == null
                        || jsonBean.get(index).getCityList().get(cityIndex).getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(jsonBean.get(index).getCityList().get(cityIndex).getArea());
                }
                areaArray.add(cityAreaList);//添加该省所有地区数据
                Logger.d(TAG + "  " + cityName + " 第三级:" + cityAreaList.size());
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityArray);

            /**
             * 添加地区数据
             */
            options3Items.add(areaArray);
        }

        // The success message hands control back to the main thread, where isLoaded is set and the
        // picker becomes available.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }


    /**
     * Converts each array element into a JsonBean with Gson. On any exception it returns the beans
     * read so far, possibly none, after sending MSG_LOAD_FAILED to the handler.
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

}
