package net.sollavan.zhitong.authorization;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident ID number: 18 characters, 17 digits holding a real birth date (yyyyMMdd from
 * the 7th character) and the ISO 7064 MOD 11-2 check character (0-9 or X) last.
 */
public final class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdentifyCardValidate() {
    }

    /**
     * Gives back the number itself when it is valid, and otherwise a message saying what is wrong.
     */
    public static String validate_effective(String idNo) {
        if (idNo == null || idNo.length() != 18) {
            return "ID number must have 18 characters";
        }
        String body = idNo.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "ID number must start with 17 digits";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(body.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(body.substring(6, 10)) < 1900) {
                return "ID number holds no valid birth date";
            }
        } catch (ParseException e) {
            return "ID number holds no valid birth date";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        if (idNo.charAt(17) != CHECK_CODES[sum % 11]) {
            return "ID number check character is wrong";
        }
        return idNo;
    }
}
