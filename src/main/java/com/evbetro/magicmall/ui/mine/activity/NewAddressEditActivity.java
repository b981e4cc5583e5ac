/*
 * Lets the user edit or delete one saved shipping address. A sticky AddressItemEvent, delivered
 * when initUI registers with EventBus, gives the address id; the presenter fetches that address,
 * and getAddressInfoOk fills the form and keeps the loaded bean as a snapshot. At the same time,
 * initUI posts MSG_LOAD_DATA, which starts a worker thread that parses province.json from assets
 * into three parallel lists for the region picker; the picker opens only once MSG_LOAD_SUCCESS
 * sets isLoaded. Save validates the input and sends it through the presenter. The back key and
 * toolbar navigation compare the input with the snapshot and offer to save when it differs. The
 * fetch results switch the placeholder group between its normal, empty and error states.
 */
package com.evbetro.magicmall.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.TTBaseRootActivity;
import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.model.mine.JsonBean;
import com.evbetro.magicmall.model.mine.address.QueryAddressInfoItemBean;
import com.evbetro.magicmall.model.shoppingcart.AddressItemEvent;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.ui.mine.contract.UpdateAddressContract;
import com.evbetro.magicmall.ui.mine.presenter.UpdateAddressPresenter;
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
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rx.Observer;

/**
 * 地址编辑
 */
public class NewAddressEditActivity extends TTBaseRootActivity<UpdateAddressPresenter>
		implements UpdateAddressContract.View {

	private static final String TAG = "NewAddressEditActivity";

	@BindView(R.id.common_toolbar_title_tv)
	TextView mTitleTv;
	@BindView(R.id.common_toolbar)
	Toolbar mToolbar;
	@BindView(R.id.et_edit_consignee)
	EditText etConsignee;
	@BindView(R.id.et_edit_mobile)
	EditText etMobile;
	@BindView(R.id.tv_edit_province)
	TextView tvProvince;
	@BindView(R.id.sw_default_address)
	Switch swDefaultAddress;
	@BindView(R.id.et_address)
	TextView etAddress;
	@BindView(R.id.tv_delete_address)
	TextView tvDeleteAddress;
	@BindView(R.id.tv_address_tips)
	TextView tvAddressTips;
	@BindView(R.id.default_view_group)
	RelativeLayout mDefaultViewGroup;
	@BindView(R.id.iv_default_image)
	ImageView mDefaultViewImg;
	@BindView(R.id.tv_default_text)
	TextView mDefaultViewText;
	@BindView(R.id.tv_default_function)
	TextView mDefaultFunction;

	/**
	 * Flag sent as isDefault: "1" when the switch is on, "0" otherwise. It is changed only by the
	 * switch listener and by refreshView.
	 */
	private String mIsDefault = "0";//默认选择不是默认地址
	/**
	 * Handles every fetch, save and delete request for this screen; this class implements the
	 * contract's view callbacks, such as getAddressInfoOk and deleteAddressOk.
	 */
	private UpdateAddressPresenter updateAddressPresenter = new UpdateAddressPresenter(this, mContext);

	/**
	 * Parallel picker data filled by initJsonData: options1Items[i] is a province,
	 * options2Items[i][c] is the name of city c in that province, and options3Items[i][c][a] is
	 * area a of that city, so all three lists share index i and the last two share index c.
	 */
	private List<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
	private AddressBean addressBean = new AddressBean();

	/**
	 * Set once this instance has parsed the province data. Province taps are ignored until it is
	 * true.
	 */
	private boolean isLoaded = false;
	/**
	 * mReceiver, mContactNum and mAddress are overwritten from the edit texts each time either
	 * validation method runs; mProvinceStr, mCity and mDistrict come from refreshView or from a
	 * picker selection.
	 */
	private String mReceiver;
	private String mMobile;
	private String mProvince;
	private String mCity;
	private String mProvinceStr;
	private String mDistrict;
	private String mAddress;
	private String mAddressId;
	private String mContactNum;
	/**
	 * Server copy of the address, kept for change detection on back navigation; it stays null
	 * until getAddressInfoOk runs.
	 */
	private QueryAddressInfoItemBean mQueryAddressInfoItemBean;

	/**
	 * Message codes handled by mHandler: start parsing, parsing finished, and parsing threw.
	 */
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;

	/**
	 * Worker that parses the region data; the MSG_LOAD_DATA case creates it only while this field
	 * is null, so there is at most one per instance.
	 */
	private Thread thread;


	/**
	 * Sticky, so an event posted before this activity existed is delivered when initUI registers;
	 * it records the id for later save or delete calls and requests the full address.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onGetAddressItem(AddressItemEvent event) {
		if (event != null) {
			mAddressId = event.dataList.addressId;
			updateAddressPresenter.getAddressInfo(event.dataList.addressId);
		}
	}

	/**
	 * The snapshot is stored even when null. The delete button is shown in both cases, and a null
	 * result switches to the empty placeholder.
	 */
	@Override
	public void getAddressInfoOk(QueryAddressInfoItemBean dataList) {
		if (dataList != null) {
			refreshView(dataList);
		}
		mQueryAddressInfoItemBean = dataList;
		tvDeleteAddress.setVisibility(View.VISIBLE);
		if (dataList != null) {
			showNormal();
		}else {
			showEmpty();
		}


	}

	/**
	 * Hides delete, because there is no loaded address to remove, then shows the matching error
	 * placeholder.
	 */
	@Override
	public void getAddressInfoErr(DaqianResponse response) {
		tvDeleteAddress.setVisibility(View.GONE);
		showError(response);
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		//生成actionbar显示
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mTitleTv.setText(getString(R.string.mine_edit_address));
		// Same flow as the back key in onKeyDown: it builds a bean from the trimmed input and asks
		// whether to save only when validateAddressInfoChange reports an edit; otherwise the
		// screen closes.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryAddressInfoItemBean queryAddressInfoItemBean = new QueryAddressInfoItemBean(
						etConsignee.getText().toString().trim(), etMobile.getText().toString().trim(),
						mProvinceStr, mCity, mDistrict, etAddress.getText().toString().trim(), mIsDefault);
				if (validateAddressInfoChange(queryAddressInfoItemBean)) {

					showConfirmDialog(mContext, "是否保存本次的编辑结果", "");
				} else {
					animatFinish();
				}
			}
		});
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
		// Registering here delivers any pending sticky AddressItemEvent, which starts the address
		// fetch.
		EventBus.getDefault().register(this);
		// Starts the background parse of the region data; the province row does nothing until
		// MSG_LOAD_SUCCESS arrives.
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);

		// Limits the consignee to 20 characters and the detailed address to 60, with emoji
		// filtered out of both.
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

				// Remaining characters are 60 minus the current length, matching the 60-character
				// filter; for example, 45 typed characters show "还可以输入15个字".
				int length = 60 - etAddress.getText().length();
				tvAddressTips.setText("还可以输入" + length + "个字");

			}
		});

		// The starting style s_false matches the default mIsDefault of "0"; the listener below
		// always changes the flag and the style together.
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

	/**
	 * Copies the region fields and id into state, so a save without a new picker choice sends the
	 * server's values. The three region names share one text view, separated by line breaks.
	 */
	private void refreshView(QueryAddressInfoItemBean dataList) {
		mProvinceStr = dataList.getProvince();
		mCity = dataList.getCity();
		mDistrict = dataList.getDistrict();
		mAddressId = dataList.getAddressId();

		etConsignee.setText(dataList.receiver);
		etMobile.setText(dataList.getContactNum());
		tvProvince.setText(dataList.getProvince() + "\n" + dataList.getCity() + "\n" + dataList.getDistrict());
		etAddress.setText(dataList.getAddress());

		// An isDefault value other than "0" or "1" leaves the switch and mIsDefault as they were.
		if ("0".equals(dataList.getIsDefault())) {
			swDefaultAddress.setChecked(false);
			mIsDefault = "0";
		} else if ("1".equals(dataList.getIsDefault())) {
			swDefaultAddress.setChecked(true);
			mIsDefault = "1";
		}
		// Uses the same 60-minus-length formula as the text watcher, so the counter matches the
		// loaded address.
		int length = 60 - etAddress.getText().length();
		tvAddressTips.setText("还可以输入" + length + "个字");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops handler messages that are still queued, so a queued load result is not handled
		// after destroy.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		// Pairs with the register call in initUI.
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.ll_select_province, R.id.tv_delete_address, R.id.tv_save})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_select_province:
				//收起软键盘
				Utils.hideSystemKeyBoard(mContext, tvProvince);
				// A tap before the region data has loaded only hides the keyboard.
				if (isLoaded) {
					showPickerView();
				}
				break;
			case R.id.tv_save:
				// Submits only after every input check passes; success comes back through
				// getUpdateAddressOk.
				if (validateUserInput()) {
					submitAddress();

				}
				break;
			case R.id.tv_delete_address:
				showDeleteDialog(mContext, "确认删除该地址吗？", "");
				break;
			default:
				break;
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing its toast. The consignee
	 * must be present and at least 2 characters long, the phone must be present and pass
	 * ValidatorUtils.isMobile, a province must have been chosen, and the detailed address must not
	 * be empty.
	 */
	private boolean validateUserInput() {
		mReceiver = etConsignee.getText().toString();
		mContactNum = etMobile.getText().toString();
		mAddress = etAddress.getText().toString();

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

		if (mProvinceStr == null || "".equals(mProvinceStr)) {
			ToastHelper.showShortToast(mContext, getString(R.string.address_province_tips));
			return false;
		}

		if (TextUtils.isEmpty(mAddress)) {
			ToastHelper.showShortToast(mContext, "请输入详细地址");
			return false;
		}
		return true;
	}

	/**
	 * Runs the same checks as validateUserInput, and any failure returns false. Otherwise it
	 * returns true only when receiver, contactNum, province, city, address or isDefault differs
	 * from the loaded snapshot. For example, turning only the switch from "0" to "1" returns true,
	 * and callers then show the save prompt.
	 */
	private boolean validateAddressInfoChange(QueryAddressInfoItemBean queryAddressInfoItemBean) {
		mReceiver = etConsignee.getText().toString();
		mContactNum = etMobile.getText().toString();
		mAddress = etAddress.getText().toString();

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

		if (mProvinceStr == null || "".equals(mProvinceStr)) {
			ToastHelper.showShortToast(mContext, getString(R.string.address_province_tips));
			return false;
		}

		if (TextUtils.isEmpty(mAddress)) {
			ToastHelper.showShortToast(mContext, "请输入详细地址");
			return false;
		}

		// The candidate holds trimmed text, while the snapshot holds the server values as loaded.
		if (!queryAddressInfoItemBean.receiver.equals(mQueryAddressInfoItemBean.receiver)
				|| !queryAddressInfoItemBean.contactNum.equals(mQueryAddressInfoItemBean.contactNum)
				|| !queryAddressInfoItemBean.province.equals(mQueryAddressInfoItemBean.province)
				|| !queryAddressInfoItemBean.city.equals(mQueryAddressInfoItemBean.city)
				|| !queryAddressInfoItemBean.address.equals(mQueryAddressInfoItemBean.address)
				|| !queryAddressInfoItemBean.isDefault.equals(mQueryAddressInfoItemBean.isDefault)) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * The screen closes only after the save succeeds.
	 */
	@Override
	public void getUpdateAddressOk() {
		ToastHelper.showShortToast(mContext, "保存成功");
		animatFinish();
	}

	@Override
	public void deleteAddressOk() {
		ToastHelper.showShortToast(mContext, "删除成功");
		animatFinish();
	}

	@Override
	public void deleteAddressErr() {
		ToastHelper.showShortToast(mContext, "删除失败");
	}


	/**
	 * Returning true consumes the back key, so the screen closes only through animatFinish or
	 * after the save prompt; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			QueryAddressInfoItemBean queryAddressInfoItemBean = new QueryAddressInfoItemBean(
					etConsignee.getText().toString().trim(), etMobile.getText().toString().trim(),
					mProvinceStr, mCity, mDistrict, etAddress.getText().toString().trim(), mIsDefault);
			if (validateAddressInfoChange(queryAddressInfoItemBean)) {

				showConfirmDialog(mContext, "是否保存本次的编辑结果", "");
			} else {
				animatFinish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Shown only after validateAddressInfoChange has passed its input checks and found an edit.
	 * Refusing discards the edits and closes the screen. Accepting submits, and the screen then
	 * closes in getUpdateAddressOk.
	 */
	private void showConfirmDialog(Context context, String title, String content) {
		Dialog _mDialog = new Dialog(context, R.style.dialog_mid_style);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_updat_address_confirm
				, null);
		TextView tvTitle = contentView.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		TextView tvContent = contentView.findViewById(R.id.tv_content);
		tvContent.setText("" + "" + content);
		TextView tvRefused = contentView.findViewById(R.id.tv_dialog_refused);
		tvRefused.setOnClickListener(v -> {
			_mDialog.dismiss();
			animatFinish();
		});
		TextView tvAccept = contentView.findViewById(R.id.tv_dialog_accept);
		tvAccept.setOnClickListener(v -> {
			submitAddress();
			_mDialog.dismiss();
		});

		// Back or an outside touch only dismisses the dialog and leaves the edit screen open.
		_mDialog.setCancelable(true);
		_mDialog.setCanceledOnTouchOutside(true);
		_mDialog.setContentView(contentView);
		_mDialog.show();
	}

	/**
	 * Only the accept button deletes; the result arrives in deleteAddressOk or deleteAddressErr.
	 */
	private void showDeleteDialog(Context context, String title, String content) {
		Dialog _mDialog = new Dialog(context, R.style.dialog_mid_style);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_address
				, null);
		TextView tvTitle = contentView.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		TextView tvContent = contentView.findViewById(R.id.tv_content);
		tvContent.setText("" + "" + content);
		TextView tvRefused = contentView.findViewById(R.id.tv_dialog_refused);
		tvRefused.setOnClickListener(v -> _mDialog.dismiss());
		TextView tvAccept = contentView.findViewById(R.id.tv_dialog_accept);
		tvAccept.setOnClickListener(v -> {
			deleteAddress();
			_mDialog.dismiss();
		});

		_mDialog.setCancelable(true);
		_mDialog.setCanceledOnTouchOutside(true);
		_mDialog.setContentView(contentView);
		_mDialog.show();
	}

	/**
	 * Removes every space, not just the outer ones, from receiver, phone and detailed address; for
	 * example "张 三" is sent as "张三". The region fields come from state, and the id comes from the
	 * event or the loaded address.
	 */
	private void submitAddress() {
		QueryAddressInfoItemBean queryAddressInfoItemBean = new QueryAddressInfoItemBean();
		queryAddressInfoItemBean.receiver = etConsignee.getText().toString().trim().replace(" ", "");
		queryAddressInfoItemBean.contactNum = etMobile.getText().toString().trim().replace(" ", "");
		queryAddressInfoItemBean.province = mProvinceStr;
		queryAddressInfoItemBean.city = mCity;
		queryAddressInfoItemBean.district = mDistrict;
		queryAddressInfoItemBean.address = etAddress.getText().toString().trim().replace(" ", "");
		queryAddressInfoItemBean.isDefault = mIsDefault;
		queryAddressInfoItemBean.addressId = mAddressId;
		updateAddressPresenter.getTransactionListData(queryAddressInfoItemBean);
	}

	private void deleteAddress() {
		updateAddressPresenter.deleteAddress(mAddressId);
	}

	/**
	 * Three-level province, city and area picker over the parallel option lists.
	 */
	private void showPickerView() {// 弹出选择器
		OptionsPickerView pvOptions = new OptionsPickerBuilder(NewAddressEditActivity.this,
				new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						//返回的分别是三个级别的选中位置
						String tx;
						// Each level falls back to "" when its list is empty. Otherwise the three
						// positions index the parallel lists; for example, 2, 0 and 3 read
						// options3Items.get(2).get(0).get(3).
						tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "");

						String city;
						city = (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
								options2Items.get(options1).get(option2) : "");

						String dist;
						dist = (options2Items.size() > 0 && options3Items.get(options1).size() > 0
								&& options3Items.get(options1).get(option2).size() > 0 ?
								options3Items.get(options1).get(option2).get(options3) : "");

						tvProvince.setText(tx + "\n" + city + "\n" + dist);
						mProvinceStr = tx;
						mCity = city;
						mDistrict = dist;
						// After a region is picked, focus moves to the detailed address field.
						etAddress.requestFocus();

					}
				})
				.setContentTextSize(16)
				.setDividerColor(Color.LTGRAY)
				.setCancelColor(Color.GRAY)
				.setSubmitColor(getResources().getColor(R.color.yellow))
				.setTextColorCenter(Color.LTGRAY)
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.build();

		// The three lists must keep the same shape per province and city, or the picker's indices
		// fall out of step.
		pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
		pvOptions.show();
	}

	/**
	 * Built on the main thread during field setup, so messages posted from the worker thread are
	 * handled on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_LOAD_DATA: {
					if (thread == null) {//如果已创建就不再重新创建子线程了

						thread = new Thread(new Runnable() {
							@Override
							public void run() {
								// 子线程中解析省市区数据
								initJsonData();
							}
						});
						thread.start();
					}
					break;
				}

				case MSG_LOAD_SUCCESS: {
					isLoaded = true;
					break;
				}

				// After a failure isLoaded stays as it was, so taps on the province row stay
				// ignored unless a success message also arrives.
				case MSG_LOAD_FAILED: {
					break;
				}

			}
		}
	};

	/**
	 * Runs on the worker thread. It reads province.json from assets, converts it to JsonBean
	 * entries, and builds the city and area lists in step with the provinces.
	 */
	private void initJsonData() {//解析数据

		/**
		 * 关键逻辑在于循环体
		 */
		String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据
		Logger.json(JsonData);
		ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

		/**
		 * 添加省份数据
		 *
		 * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
		 * PickerView会通过getPickerViewText方法获取字符串显示出来。
		 */
		options1Items = jsonBean;

		// Worked case: a province with two cities, where the second has no areas, yields
		// options2Items[i] = [c0, c1] and options3Items[i] = [[areas of c0], [""]].
		for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
			ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
			ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

			for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCityList().get(c).getName();
				cityList.add(CityName);//添加城市
				ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

				//如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
				if (jsonBean.get(i).getCityList().get(c).getArea() == null
						|| jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
					city_AreaList.add("");
				} else {

					city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
				}
				province_AreaList.add(city_AreaList);//添加该省所有地区数据
				Logger.d(TAG + "  " + CityName + " 第三级:" + city_AreaList.size());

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
		// Sent after all three lists are filled; the handler sets isLoaded on the main thread.
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	/**
	 * Parses the text as a JSON array and converts each element to a JsonBean with Gson. Any
	 * exception posts MSG_LOAD_FAILED and returns the entries converted so far, which may be none.
	 * An element that is not an object makes optJSONObject return null, and the resulting
	 * exception lands in the same catch.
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
	 * The null checks let this run even when a placeholder view is not bound.
	 */
	@Override
	public void showNormal() {
		if (mDefaultViewGroup != null) {
			mDefaultViewGroup.setVisibility(View.GONE);
		}

	}

	/**
	 * Each call adds another throttled click subscription to the button; throttleFirst ignores
	 * taps within 3 seconds of an accepted one. An accepted tap opens MineAddAddressActivity.
	 */
	@Override
	public void showEmpty() {
		if (mDefaultViewGroup != null) {
			mDefaultViewGroup.setVisibility(View.VISIBLE);
		}

		if (mDefaultViewImg != null) {
			mDefaultViewImg.setImageResource(R.mipmap.ic_empty_address);
		}

		if (mDefaultViewText != null) {
			mDefaultViewText.setText("您还没有任何收货地址，请新增");
		}

		if (mDefaultFunction != null) {
			mDefaultFunction.setText("新增地址");
			RxView.clicks(mDefaultFunction)
					.throttleFirst(3, TimeUnit.SECONDS)
					.subscribe(new Observer<Void>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(Void aVoid) {
							Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
							Intent intent = new Intent(mContext, MineAddAddressActivity.class);
							startActivity(intent);

						}
					});
			mDefaultFunction.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void showError(DaqianResponse error) {

		// Error code 20001 shows a refresh button that fetches mAddressId again, and 20000 shows a
		// login button with a 2-second throttle. Any other code only changes the image and text,
		// leaving the button as it was. In every case the group is then shown and the server's
		// message is toasted.
		if (error.getErrorCode() == 20001) {

			//网络错误
			mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
			mDefaultViewText.setText("加载出错，请检查网络设置！");
			mDefaultFunction.setText("刷新");
			RxView.clicks(mDefaultFunction)
					.throttleFirst(3, TimeUnit.SECONDS)
					.subscribe(new Observer<Void>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(Void aVoid) {
							Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
							updateAddressPresenter.getAddressInfo(mAddressId);
						}
					});
			mDefaultFunction.setVisibility(View.VISIBLE);


		} else if (error.getErrorCode() == 20000) {
			//未登录
			mDefaultViewImg.setImageResource(R.mipmap.ic_not_login);
			mDefaultViewText.setText("您还未登录");
			mDefaultFunction.setText("去登录");
			RxView.clicks(mDefaultFunction)
					.throttleFirst(2, TimeUnit.SECONDS)
					.subscribe(new Observer<Void>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(Void aVoid) {
							Logger.t(TAG).d("点击事件  " + System.currentTimeMillis());
							Utils.toActivity(NewAddressEditActivity.this, LoginPhoneActivity.class);
						}
					});
			mDefaultFunction.setVisibility(View.VISIBLE);

		} else {
			mDefaultViewImg.setImageResource(R.mipmap.ic_network_error);
			mDefaultViewText.setText("加载失败了╮(╯_╰)╭");
		}
		mDefaultViewGroup.setVisibility(View.VISIBLE);

		ToastHelper.showShortToast(this, error.getErrorMsg());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_address_mine_edit;
	}

	@Override
	protected void initData() {

	}
}
