/*
 * Static helpers with no shared state: ARGB color arithmetic, dial, browser and Play Store
 * intents, network type and app metadata lookups, credit-card and email string checks, whole-file
 * reads and JWT expiry checks. Each method reads what it needs from the Context or arguments it is
 * given. isValidEmail splits an address at an '@' and passes the two halves to isValidLocalPart
 * and isValidDomain. isExpired only delegates to isTokenExpired.
 */
package com.ixmedex.modules.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.modules.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class AppUtils {

    /**
     * Scales only the alpha channel and keeps RGB; alpha 255 with ratio 0.5 gives
     * Math.round(127.5) = 128, ratio 1 leaves the color unchanged and 0 makes it fully
     * transparent.
     */
    public static int withAlpha(int color, float ratio) {
        int newColor;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    /**
     * Initiate a phone call to a given number.
     *
     * @param number The number to call.
     */
    public static void dialPhone(Context context, String number, DialogHelper2 dialogHelper) {
        PackageManager pm = context.getPackageManager();
        // Devices without telephony get the alert, whatever the number holds; an empty or null
        // number only gets a message.
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (TextUtils.isEmpty(number)) {
                dialogHelper.showMessage(context.getString(ResourceIds.phoneNumberMissingMessage));
            } else {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                context.startActivity(intent);
            }
        } else {
            dialogHelper.showAlert(context.getString(ResourceIds.telephonyUnavailableTitle),
                    context.getString(ResourceIds.telephonyUnavailableMessage), false, null, null,
                    context.getString(ResourceIds.telephonyUnavailableButton), null, null, null);
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // Looks only at the active network: null when there is none, WIFI or MOBILE_DATA for those
        // two types, OTHER for any other type.
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connec.getActiveNetworkInfo();
        NetworkType networkType = null;
        if (wifi != null && (wifi.getType() == ConnectivityManager.TYPE_WIFI)) {
            networkType = NetworkType.WIFI;
        } else if (wifi != null && (wifi.getType() == ConnectivityManager.TYPE_MOBILE)) {
            networkType = NetworkType.MOBILE_DATA;
        } else if (wifi != null) {
            networkType = NetworkType.OTHER;
        }
        return networkType;
    }

    public static String pageOffset(int page, int pageSize) {
        // Turns a one-based page into a one-based item offset: page 1 with pageSize 20 gives "1",
        // page 3 gives "41", page 0 gives "-19".
        int offsetInt = ((page - 1) * pageSize) + 1;
        return String.valueOf(offsetInt);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Checks only a prefix and a minimum count of digits per pattern, not a checksum; spaces or
     * dashes make every pattern fail, and null throws NullPointerException.
     */
    public static boolean isCreditCardNumber(String creditCardNumber) {
        List<String> regexList = new ArrayList<String>();
        // Visa
        regexList.add("^4[0-9]{6,}$");
        // MasterCard
        regexList.add("^5[1-5][0-9]{5,}$");
        // American Express
        regexList.add("^3[47][0-9]{5,}$");
        // Diners Club
        regexList.add("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$");
        // Discover
        regexList.add("^6(?:011|5[0-9]{2})[0-9]{3,}$");
        regexList.add("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$");

        // Check to see if the number matches one of the regular expressions
        String numberOnlyCreditCardNumber = creditCardNumber.toString();
        // "4111111" matches the first pattern (a 4 and six digits) and returns true; "411111" has
        // five digits after the 4 and fails all six.
        for (String creditCardRegex : regexList) {
            if (numberOnlyCreditCardNumber.matches(creditCardRegex)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(final String email) {

        Pattern EMAIL_PATTERN =
                Pattern.compile("^\\s*?(.+)@(.+?)\\s*$");
        boolean result = true;
        if (email == null) {
            result = false;
        } else if (email.endsWith(".")) {
            result = false;
        } else {
            Matcher emailMatcher = EMAIL_PATTERN.matcher(email);
            // The || short-circuit reads group(1) and group(2) only after matches() succeeded.
            if (!emailMatcher.matches() || !isValidLocalPart(emailMatcher.group(1)) || !isValidDomain(
                    emailMatcher.group(2))) {
                result = false;
            }
        }
        return result;
    }

    protected static boolean isValidDomain(String domain) {
        boolean result = true;
        Pattern IP_DOMAIN_PATTERN =
                Pattern.compile("^\\[(.*)\\]$");
        Matcher ipDomainMatcher = IP_DOMAIN_PATTERN.matcher(domain);
        if (ipDomainMatcher.matches()) {
            commons.validator.routines.InetAddressValidator validator = commons.validator.routines.InetAddressValidator.getInstance();
            result = validator.isValid(ipDomainMatcher.group(1));
        } else {
            commons.validator.routines.DomainValidator validator = commons.validator.routines.DomainValidator.getInstance(false);

            // A string that fails the full-domain check still passes when it is accepted as a
            // top-level domain by itself, so "user@com" can be valid.
            if (!validator.isValid(domain)) {
                if (!validator.isValidTld(domain)) {
                    result = false;
                }
            }
        }

        return result;
    }

    protected static boolean isValidLocalPart(String localPart) {
        Pattern LEAD_TRAIL_DOT_PATTERN =
                Pattern.compile("^\\s*(([^\\s\\p{Cntrl}\\(\\)<>@,;:'\\\\\\\"\\.\\[\\]]|')+|(\"[^\"]*\"))(\\.(([^\\s\\p{Cntrl}\\(\\)<>@,;:'\\\\\\\"\\.\\[\\]]|')+|(\"[^\"]*\")))*$");
        Matcher emailMatcher = LEAD_TRAIL_DOT_PATTERN.matcher(localPart);
        boolean result = emailMatcher.matches();

        return result;
    }

    public static int lightenColor(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenChannel(red, fraction);
        green = lightenChannel(green, fraction);
        blue = lightenChannel(blue, fraction);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int lightenChannel(int color, double fraction) {
        // 200 with fraction 0.5 gives 300, clamped to 255; 101 gives 151.5, truncated to 151; 0
        // stays 0, so black never lightens.
        return (int) Math.min(color + (color * fraction), 255);
    }

    @SneakyThrows
    public static byte[] readFileBytes(File file) {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            long longlength = f.length();
            int length = (int) longlength;
            // A length that changes when cast to int, such as 3,000,000,000 becoming negative, is
            // refused before allocating.
            if (length != longlength) throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length];
            f.readFully(data);
            return data;
        } finally {
            f.close();
        }
    }

    public static void openPlayStoreListing(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri playStore = Uri.parse("https://play.google.com/store/apps/details");
        Uri.Builder builder = playStore.buildUpon();
        builder.appendQueryParameter("id", context.getPackageName());
        builder.appendQueryParameter("launch", "true");
        intent.setData(builder.build());
        // setPackage limits the intent to the Play Store app; without it, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** versionName of the app's package; "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        return com.ixmedex.commonutils.utils.DeviceUtils.getAppVersion(context);
    }

    /**
     * Whether an access token (a JWT, as oauth/token/project issues it) is past its "exp" time.
     * A token that cannot be read counts as expired, so a new one is fetched.
     */
    public static boolean isTokenExpired(String token) {
        try {
            // Null, a token with fewer than two segments, bad Base64, bad JSON or a missing "exp"
            // all throw and end in the catch, which returns true.
            String[] parts = token.split("\\.");
            String payload = new String(android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING), "UTF-8");
            long exp = new org.json.JSONObject(payload).getLong("exp");
            // exp is in seconds: exp 100 becomes 100000 ms, and a token at exactly that
            // millisecond already counts as expired.
            return exp * 1000L <= System.currentTimeMillis();
        } catch (Exception e) {
            return true;
        }
    }

    /** Same check as isTokenExpired, for the stored access token. */
    public static boolean isExpired(String token) {
        return isTokenExpired(token);
    }

}
