package com.evbetro.magicmall.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.model.mine.AddressBean;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * App-wide helpers: navigation, login state, money and phone formatting, images, keyboard.
 */
public class Utils {

    public static void toActivity(Context context, Class<?> cls) {
        toActivity(context, new Intent(context, cls));
    }

    /**
     * A context that is not an activity (the application) starts the screen in a new task.
     */
    public static void toActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void saveLoginState(Context context, String sId, String mobile, String customerId) {
        WalletPreferences.saveSession(context, sId);
        WalletPreferences.saveUserMobile(context, mobile);
        WalletPreferences.saveCustomerId(context, customerId);
    }

    /**
     * Clears the session, which is what WalletPreferences.isLogin reads.
     */
    public static void saveNoLoginState(Context context) {
        WalletPreferences.saveSession(context, "");
    }

    public static void saveAddress(Context context, AddressBean addressBean) {
        WalletPreferences.saveAddressBean(context, addressBean);
    }

    public static String amountUnitFenToYuan(String fen) {
        return amountUnitFenToYuan(fen, false);
    }

    /**
     * Amount in fen to yuan with two decimals: "1990" gives "19.90", or "¥19.90" with the symbol.
     * An empty or unreadable amount counts as 0.
     */
    public static String amountUnitFenToYuan(String fen, boolean withSymbol) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(fen.trim());
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        String yuan = amount.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return withSymbol ? "¥" + yuan : yuan;
    }

    public static void showImageOnImageView(ImageView imageView, String url) {
        Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }

    public static void gotoDialPage(Context context, String phoneNumber) {
        toActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * "13812345678" gives "138****5678"; other input is returned as it is.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Groups the digits 3-4-4 with spaces: "13812345678" gives "138 1234 5678".
     */
    public static String getMobileFormat(String mobile) {
        if (mobile == null) {
            return "";
        }
        String digits = mobile.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * An 11-digit mobile number is grouped as getMobileFormat does; other numbers stay as they are.
     */
    public static String formatePhone(String phone) {
        return phone != null && phone.length() == 11 ? getMobileFormat(phone) : phone;
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void HideKeyboard(View view) {
        hideSystemKeyBoard(view.getContext(), view);
    }

    /**
     * The device's first non-loopback IPv4 address, or the loopback address when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no readable interface: fall back to loopback
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
