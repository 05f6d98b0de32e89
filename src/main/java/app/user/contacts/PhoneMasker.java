/*
 * Masks a phone number for display by replacing its 4th to 7th characters with asterisks. A
 * "serial-number" input keeps its prefix. For example "86-13812345678" becomes "86-138****5678".
 */
package app.user.contacts;

import android.text.TextUtils;

import java.util.Arrays;

public class PhoneMasker {
    public static String maskPhone(String cellNumber) {
        String serial = "";
        String num = "";
        if(cellNumber.contains("-")) {
            String[] cont = cellNumber.split("-");
            serial = cont[0];
            if(cont.length>1) {
                num = cont[1];
            } else {
                num = cont[0];
                // A dash with nothing after it (such as "13812345678-") splits into one part, so
                // "86" is used as the prefix.
                serial = "86";
            }

        } else {
            num = cellNumber;
        }
        if(num.length() > 3) {
            char[] nums = num.toCharArray();
            // Math.min keeps the end index inside short numbers. For example "12345" becomes
            // "123**".
            Arrays.fill(nums, 3, Math.min(7, nums.length), '*');
            num = new String(nums);
        }
        if(TextUtils.isEmpty(serial)) {
            return num;
        } else {
            return serial + "-" + num;
        }
    }
}
